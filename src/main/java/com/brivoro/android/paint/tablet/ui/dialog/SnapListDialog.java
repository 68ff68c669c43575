/*
 * Lists the saved snaps read from the native paint layer and then loads or deletes the one the
 * user taps, depending on the action type given to newInstance. Each snap becomes an IndexedTitle
 * that pairs an icon chosen by its snap mode with its name, and SnapAdapter renders those rows.
 * Type 0 loads the snap and then informs the target fragment, type 1 deletes it, and the dialog
 * then closes.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.IndexedTitle;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 「読み込む」「削除」の選択時に出現するスナップ選択ダイアログ
 */
public final class SnapListDialog extends DialogFragment {

    /**
     * Action type 0 means load and 1 means delete; any other value shows the list, and a tap on it
     * only closes the dialog.
     */
    public static DialogFragment newInstance(int actionType) {
        Bundle args = new Bundle();
        args.putInt("action_type", actionType);
        DialogFragment dialog = new SnapListDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity().getApplicationContext();

        // スナップ数を取得
        int snapCount;
        snapCount = PaintActivity.nGetSnapCount();

        // リスト作成
        List<IndexedTitle> list = new ArrayList<IndexedTitle>();
        for (int i = 0; i < snapCount; i++) {
            int snapMode = PaintActivity.nGetSavedSnapMode(i);
            String name = PaintActivity.nGetSnapName(i);
            // A snap whose name is null or empty is listed under the no_name string.
            if (StringUtils.isEmpty(name)) {
                name = context.getString(R.string.no_name);
            }
            // Modes 2 and 3 share the circle icon; any other mode adds no row.
            switch (snapMode) {
                case 0:
                    list.add(new IndexedTitle(R.drawable.ic_snap_para, name));
                    break;
                case 1:		// 集中線
                    list.add(new IndexedTitle(R.drawable.ic_snap_radial, name));
                    break;
                case 2:		// 同心円
                    list.add(new IndexedTitle(R.drawable.ic_snap_circle, name));
                    break;
                case 3:
                    list.add(new IndexedTitle(R.drawable.ic_snap_circle, name));
                    break;
                case 4:		// 四重対称
                    list.add(new IndexedTitle(R.drawable.ic_snap_four, name));
                    break;
                default:
                    break;
            }
        }

        SnapAdapter adapter = new SnapAdapter(context, list);
        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                switch (getArguments().getInt("action_type")) {
                    case 0:
                        // The list position is passed on as the native snap index, so rows must
                        // stay in native order with one row per snap.
                        PaintActivity.nLoadSnap(position);
                        ((OnSnapSelectedListener) SnapListDialog.this.getTargetFragment()).onSnapSelected(position);
                        break;
                    case 1:
                        PaintActivity.nDeleteSnap(position);
                        break;
                }

                // Dismissal follows either action, and also any unknown action type.
                SnapListDialog.this.dismiss();
            }
        });

        String title = "";
        // The title follows the same action type that the click handler reads.
        switch (getArguments().getInt("action_type")) {
            case 0:
                title = getString(R.string.load_snap);
                break;
            case 1:
                title = getString(R.string.delete_snap);
                break;
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(listView)
                .show();
    }

    /**
     * ListViewに表示するためのアダプター
     */
    static final class SnapAdapter extends ArrayAdapter<IndexedTitle> {

        /**
         * The layout given here matches the one getView inflates for new rows.
         */
        public SnapAdapter(Context context, List<IndexedTitle> list) {
            super(context, R.layout.list_item_snap, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Recycled rows are reused as they are, so getView must set the icon and the text on
            // every call.
            if (convertView == null) {
                view = View.inflate(getContext(), R.layout.list_item_snap, null);
            } else {
                view = convertView;
            }

            // The index field holds a drawable resource id, not a position.
            IndexedTitle item = getItem(position);
            ((ImageView) view.findViewById(R.id.imageView_snap_icon))
                    .setImageResource(item.index);
            ((TextView) view.findViewById(R.id.textView_snap_title))
                    .setText(item.title);

            return view;
        }
    }

    /**
     * The target fragment of a load dialog implements this; it receives the list position that was
     * just loaded.
     */
    public interface OnSnapSelectedListener {
        public void onSnapSelected(int position);
    }
}
