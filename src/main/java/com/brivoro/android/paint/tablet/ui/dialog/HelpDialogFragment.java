/*
 * Builds a two-level help browser inside an AlertDialog, where a ViewAnimator holds a top category
 * list, a detail list and a WebView. The top list shows five fixed categories, and
 * getHelpItemListDetail turns a category position into its topic items. The click listeners are
 * built with this fragment and work through its package-visible fields. The dialog opens on the
 * top list with an empty detail adapter.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.HelpItem;

import java.util.ArrayList;
import java.util.List;

public class HelpDialogFragment extends DialogFragment {

    public static String TAG = "help_fragment";
    /**
     * Child indices for mViewAnimator.setDisplayedChild; onCreateDialog uses SCREEN_TOP to open on
     * the first child.
     */
    int SCREEN_TOP = 0;
    int SCREEN_DETAIL = 1;
    int SCREEN_WEB = 2;
    Toolbar mToolbar;
    ViewAnimator mViewAnimator;
    WebView mWebView;
    private ListView mListViewTop;
    private ListView mListViewDetail;
    ArrayAdapter<HelpItem> mTopAdapter;
    ArrayAdapter<HelpItem> mDetailAdapter;

    /**
     * Maps a top-list position to its detail items. The case numbers follow the order of
     * getHelpItemListTop, so position 2 (レイヤー) yields four items. Any other value returns an empty
     * list, and every item uses the page index.html.
     */
    final List<HelpItem> getHelpItemListDetail(int parent) {
        ArrayList<HelpItem> results = new ArrayList<HelpItem>();

        switch (parent) {
            case 4: // その他
                results.add(new HelpItem("画面回転", "index.html"));
                results.add(new HelpItem("変形", "index.html"));
                results.add(new HelpItem("スポイト", "index.html"));
                break;
            case 3: // 素材
                results.add(new HelpItem("タイル", "index.html"));
                results.add(new HelpItem("パターン", "index.html"));
                results.add(new HelpItem("トーン", "index.html"));
                results.add(new HelpItem("アイテム", "index.html"));
                break;
            case 2: // レイヤー
                results.add(new HelpItem("レイヤー選択", "index.html"));
                results.add(new HelpItem("レイヤー追加", "index.html"));
                results.add(new HelpItem("並び替え", "index.html"));
                results.add(new HelpItem("表示切り替え", "index.html"));
                break;
            case 1: // ブラシ
                results.add(new HelpItem("ブラシ選択", "index.html"));
                results.add(new HelpItem("ブラシ変更", "index.html"));
                results.add(new HelpItem("カラー変更", "index.html"));
                break;
            case 0: // ツール
                results.add(new HelpItem("ペン", "index.html"));
                results.add(new HelpItem("消しゴム", "index.html"));
                results.add(new HelpItem("移動", "index.html"));
                results.add(new HelpItem("塗りつぶし", "index.html"));
                results.add(new HelpItem("バケツ", "index.html"));
                results.add(new HelpItem("グラデーション", "index.html"));
                results.add(new HelpItem("選択", "index.html"));
                results.add(new HelpItem("自動選択", "index.html"));
                results.add(new HelpItem("選択ペン", "index.html"));
                results.add(new HelpItem("選択消しゴム", "index.html"));
                results.add(new HelpItem("コマ割り", "index.html"));
                results.add(new HelpItem("操作", "index.html"));
                results.add(new HelpItem("テキスト", "index.html"));
        }

        return results;
    }

    /**
     * Category entries carry an empty page string. Their positions 0 to 4 are the keys
     * getHelpItemListDetail expects, so reordering this list means reordering its cases.
     */
    private List<HelpItem> getHelpItemListTop() {
        ArrayList<HelpItem> results = new ArrayList<HelpItem>();

        results.add(new HelpItem("ツール", ""));
        results.add(new HelpItem("ブラシ", ""));
        results.add(new HelpItem("レイヤー", ""));
        results.add(new HelpItem("素材", ""));
        results.add(new HelpItem("その他", ""));

        return results;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_help, null);

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setNavigationOnClickListener(new BgColorViewClickListener(this, 4));
        mToolbar.setTitle("ヘルプ");
        // Clearing the icon hides the navigation button on the opening screen, even though its
        // click listener is already attached.
        mToolbar.setNavigationIcon(null);

        mViewAnimator = (ViewAnimator) view.findViewById(R.id.viewanimator_help);
        mWebView = (WebView) view.findViewById(R.id.webview_help);
        WebSettings settings = mWebView.getSettings();
        // Wide viewport with overview mode scales pages to fit the dialog width. Zoom controls are
        // off, and LOAD_CACHE_ELSE_NETWORK serves cached copies, even expired ones, before
        // fetching from the network.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);

        List<HelpItem> helpItemListTop = getHelpItemListTop();
        mTopAdapter =
                new ArrayAdapter<HelpItem>(getActivity(), android.R.layout.simple_list_item_1,
                        helpItemListTop);
        // Starts empty, so the detail list has no rows until items are added to this adapter.
        mDetailAdapter =
                new ArrayAdapter<HelpItem>(getActivity(), android.R.layout.simple_list_item_1,
                        new ArrayList<HelpItem>());

        mListViewTop = (ListView) view.findViewById(R.id.listview_help_top);
        mListViewTop.setAdapter(mTopAdapter);
        mListViewTop.setOnItemClickListener(new HelpTopItemClickListener(this));

        mListViewDetail = (ListView) view.findViewById(R.id.listview_help_detail);
        mListViewDetail.setAdapter(mDetailAdapter);
        mListViewDetail.setOnItemClickListener(new HelpDetailItemClickListener(this));

        // Makes the dialog open on the category list whichever child the layout would show first.
        mViewAnimator.setDisplayedChild(SCREEN_TOP);

        return new AlertDialog.Builder(getActivity()).setView(view).show();
    }

}
