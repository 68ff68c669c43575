/*
 * Shows a dialog where the user picks a new brush from tabbed pages, fed by a local brush list
 * from NewBrushes and a cloud brush list that NewBrushes requests when the dialog is built.
 * onCreateDialog wires the BrushesPagerAdapter, tabs, layout and pager listeners and the
 * NewBrushes listener, and onDetach clears the pager and NewBrushes listeners again.
 * onActivityResult handles results from other screens: it can close the dialog, resend the cloud
 * request, or turn a picked ".bs" script file into a brush for the target fragment.
 * posToLocalBrushIndex converts a pager position into a local brush index.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.model.NewBrushes;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.PaintUtils;
import com.brivoro.android.paint.tablet.util.ViewUtils;
import com.brivoro.drive.api.json.resources.Brush;

import java.util.ArrayList;
import java.util.List;

/**
 * 新規ブラシを作成するダイアログ
 */
public class NewBrushDialogFragment extends DialogFragment {

    /**
     * 親Fragmentに公開するコールバック
     */
    public interface NewBrushDialogListener {
        /**
         * ブラシが選択されたときに呼ばれる
         *
         * @param brush 選択されたブラシ
         */
        void onNewBrushSelected(com.brivoro.android.paint.tablet.model.Brush brush);

        /**
         * 画像が必要なブラシが選択されたときに呼ばれる
         */
        void onImageRequiredBrushSelected(int pos);

        /**
         * 複数ブラシが選択されたときに呼ばれる
         */
        void onMultiBrushSelected(int pos);
    }

    final static String TAG = NewBrushDialogFragment.class.getSimpleName();

    /**
     * 新規ブラシ（ペン）を選択したとき
     */
    public static final int LISTVIEW_INDEX_PEN = 0;
    /** 新規ブラシ（鉛筆）を選択したとき */
    public static final int LISTVIEW_INDEX_PENCIL = 1;
    /** 新規ブラシ（エアブラシ）を選択したとき */
    public static final int LISTVIEW_INDEX_AIR_BRUSH = 2;
    /** 新規ブラシ（水彩）を選択したとき */
    public static final int LISTVIEW_INDEX_WATER_COLOR = 3;
    /** 新規ブラシ（画像）を選択したとき */
    public static final int LISTVIEW_INDEX_BITMAP = 4;
    /** 新規ブラシ（ばらつき）を選択したとき */
    public static final int LISTVIEW_INDEX_SCATTER = 5;
    /** 新規ブラシ（水彩ばらつき）を選択したとき */
    public static final int LISTVIEW_INDEX_SCATTER_WC = 6;
    /** 新規ブラシ（ぼかし）を選択したとき */
    public static final int LISTVIEW_INDEX_BLUR = 7;
    /** 新規ブラシ（指）を選択したとき */
    public static final int LISTVIEW_INDEX_FINGER = 8;
    /** 新規ブラシ（エッジ）を選択したとき */
    public static final int LISTVIEW_INDEX_EDGE = 9;
    /** 新規ブラシ（画像水彩）を選択したとき */
    public static final int LISTVIEW_INDEX_BITMAP_WC = 10;
    /** 新規ブラシ（パターン）を選択したとき */
    public static final int LISTVIEW_INDEX_PATTERN = 11;
    /** 新規ブラシ（複数筆）を選択したとき */
    public static final int LISTVIEW_INDEX_MULTI = 12;
    /** 新規ブラシ（複数筆水彩）を選択したとき */
    public static final int LISTVIEW_INDEX_MULTI_WC = 13;
    /** 新規ブラシ（ばらつき複数筆）を選択したとき */
    public static final int LISTVIEW_INDEX_MULTI_SCATTER = 14;
    /** 新規ブラシ（ばらつき複数筆水彩）を選択したとき */
    public static final int LISTVIEW_INDEX_MULTI_SCATTER_WC = 15;
    /** 新規ブラシ（スクリプト）を選択したとき */
    public static final int LISTVIEW_INDEX_SCRIPT = 16;

    /**
     * Built in onCreateDialog from the activity; it belongs to this dialog instance.
     */
    ProgressDialog mProgressDialog;

    /**
     * 新規ブラシ作成クラス
     */
    NewBrushes mNewBrushes;
    /** スワイプ操作でタブを切り替えるのに使用するViewPager */
    ViewPager mViewPager;
    /** ViewPagerのアダプター */
    BrushesPagerAdapter mAdapter;
    /** ページタブ */
    private TabLayout mTabs;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes are compared as raw numbers, so whatever started each request must use
        // the same values.
        if (requestCode == 256) {
            // ログイン成功の場合は自身も閉じる
            if (ApiUtils.isLogined(getActivity())) {
                dismiss();
                return;
            }
        } else if (requestCode == 1136) {
            // Request code 1136 sends the cloud brush request again, with the application context,
            // and leaves the dialog open.
            mNewBrushes.sendCloudBrushRequest(getActivity().getApplicationContext());

        } else if (requestCode == 1792) {
            // スクリプトファイルを選択したとき
            Context context = getActivity();
            // A missing context, intent or URI skips the file handling, but the dialog is still
            // dismissed below.
            if (context != null && data != null && data.getData() != null) {

                Uri uri = data.getData();

                // ファイル名を取得
                Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null, null);
                try {
                    // Only the first row of the query is read; a null or empty cursor creates no
                    // brush and shows no message.
                    if (returnCursor != null && returnCursor.moveToFirst()) {
                        String fileName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                        // The name must end in ".bs"; the brush name is the file name with that
                        // suffix removed, so "soft.bs" becomes "soft".
                        if (!fileName.isEmpty() && fileName.endsWith(".bs")) {
                            // The file text becomes a script brush that goes to the target
                            // fragment, which must implement NewBrushDialogListener; a failed read
                            // or cast lands in the catch below and shows the failure toast.
                            String script = FileUtils.readTextFromUri(context, uri);

                            ((NewBrushDialogListener) getTargetFragment()).onNewBrushSelected(PaintUtils.createScriptBrushFromLocalFile(BrivoroPaintApp.getContext(), script, fileName.replaceAll(".bs$", "")));

                        } else {
                            Toast.makeText(context, R.string.message_invalid_brush_script_file, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(context, R.string.message_failed_to_create_brush, Toast.LENGTH_SHORT).show();
                } finally {
                    // Closing in finally releases the cursor whether the brush was created,
                    // rejected or failed.
                    if (returnCursor != null) {
                        returnCursor.close();
                    }
                }
            }

            // The dialog closes after any script-file result, whether or not a brush was created.
            dismiss();
            return;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View contentView = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_new_brush, null);

        // A new NewBrushes is created each time the dialog is built; it supplies the local list
        // now and the cloud results later through its listener.
        mNewBrushes = new NewBrushes(getActivity());

        // ViewPagerの設定
        mViewPager = (ViewPager) contentView.findViewById(R.id.viewPager);
        List<Brush> list = mNewBrushes.getLocalBrushes();
        mProgressDialog = ViewUtils.createProgressDialog(getActivity());

        FragmentActivity activity = getActivity();
        // The cloud list starts empty with a page size of 100 and no further pages; the empty
        // local list is replaced by the NewBrushes list two lines later.
        BrushesPagerAdapter adapter = new BrushesPagerAdapter();
        adapter.brushes = new ArrayList<>();
        adapter.cloudBrushes = new ArrayList<>();
        adapter.pageSize = 100;
        adapter.loading = false;
        adapter.reconnectListener = null;
        adapter.cloudBrushListener = null;
        adapter.localBrushListener = null;
        adapter.scrollListener = null;
        adapter.hasMore = false;
        adapter.context = activity;
        adapter.brushes = list;
        mAdapter = adapter;
        mViewPager.setAdapter(mAdapter);
        mTabs = (TabLayout) contentView.findViewById(R.id.tabs);
        // Tabs are built from the adapter's pages, so the adapter has to be attached to the
        // ViewPager first.
        mTabs.setupWithViewPager(mViewPager);
        mTabs.addOnTabSelectedListener(new BrushTabSelectedListener());

        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new BrushLayoutListener(this));

        // The pager listener is set after the adapter exists and is cleared again in onDetach.
        mAdapter.pagerListener = new BrushPagerListener(this);

        // The listener is registered before the first cloud request is sent, so a result has
        // somewhere to go.
        mNewBrushes.setListener(new NewBrushesListener(this));
        mNewBrushes.sendCloudBrushRequest(getActivity().getApplicationContext());

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(contentView)
                .setNegativeButton(R.string.cancel, null)
                .show();
        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping both listeners keeps pager and NewBrushes callbacks from reaching this fragment
        // once it is detached.
        mAdapter.pagerListener = null;
        mNewBrushes.setListener(null);
    }

    // ViewPagerのposからローカルブラシのindexに変換する
    public int posToLocalBrushIndex(int pos) {
        // Positions 0 to 12 map to the same number, 13 maps to LISTVIEW_INDEX_SCRIPT (16), and 14
        // to 16 map to 17 to 19; any other position falls back to 0, the pen index.
        int imageIndex = 0;     // ローカルブラシのindex

        // ブラシのカテゴリーインデックスで処理を分岐
        if (pos == 0) { // ペン系
            imageIndex = LISTVIEW_INDEX_PEN;
        } else if (pos == 1) { // 鉛筆系
            imageIndex = LISTVIEW_INDEX_PENCIL;
        } else if (pos == 2) { // エアブラシ系
            imageIndex = LISTVIEW_INDEX_AIR_BRUSH;
        } else if (pos == 3) { // 水彩系
            imageIndex = LISTVIEW_INDEX_WATER_COLOR;
        } else if (pos == 4) { // 画像系
            imageIndex = LISTVIEW_INDEX_BITMAP;
        } else if (pos == 5) { // ばらつき系
            imageIndex = LISTVIEW_INDEX_SCATTER;
        } else if (pos == 6) {
            imageIndex = LISTVIEW_INDEX_SCATTER_WC;
        } else if (pos == 7) {
            imageIndex = LISTVIEW_INDEX_BLUR;
        } else if (pos == 8) {
            imageIndex = LISTVIEW_INDEX_FINGER;
        } else if (pos == 9) {
            imageIndex = LISTVIEW_INDEX_EDGE;
        } else if (pos == 10) {
            imageIndex = LISTVIEW_INDEX_BITMAP_WC;
        } else if (pos == 11) {
            imageIndex = LISTVIEW_INDEX_PATTERN;
        } else if (pos == 12) {
            imageIndex = LISTVIEW_INDEX_MULTI;
        } else if (pos == 13) {
            imageIndex = LISTVIEW_INDEX_SCRIPT;
        } else if (pos == 14) {
            imageIndex = 17;
        } else if (pos == 15) {
            imageIndex = 18;
        } else if (pos == 16) {
            imageIndex = 19;
        }

        return imageIndex;
    }
}
