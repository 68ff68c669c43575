/*
 * Shows the given pages as a list of thumbnails with 1-based page numbers and reports the tapped
 * page to the target fragment. The page list travels in the arguments bundle from newInstance to
 * onCreateDialog, which wraps it in PageThumbnailAdapter. A row tap maps the position back to its
 * SortInfo, passes that entry's sortId to OnPageSelectedListener and closes the dialog; cancel
 * closes it with no callback.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SortInfo;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

/**
 * ページ複製モードでコピー先を選択するダイアログです。
 * Fragmentとして提供します。
 */
public final class CopyPageTargetDialog extends DialogFragment {

    /**
     * Created in onCreateDialog and read again by the click handler to turn a tapped position back
     * into its SortInfo.
     */
    private PageThumbnailAdapter adapter;

    /**
     * Fragmentを生成します。
     * @param sortInfoList ページリスト
     * @return 生成したFragment
     */
    public static DialogFragment newInstance(List<SortInfo> sortInfoList) {
        DialogFragment dialog = new CopyPageTargetDialog();
        Bundle args = new Bundle();
        // Storing the list in the arguments lets the fragment restore it; the cast needs the
        // caller's List implementation to be Serializable at runtime, otherwise it throws
        // ClassCastException.
        args.putSerializable("sort_infos", (Serializable) sortInfoList);
        dialog.setArguments(args);
        return dialog;
    }

    /** 選択ページを受け取るリスナです。 */
    public interface OnPageSelectedListener {
        /**
         * 選択ページIDを受け取ります。
         * @param id ページID
         */
        void onPageSelected(Long id);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Reads back the list stored by newInstance, so the dialog must be created through that
        // factory.
        List<SortInfo> sortInfoList =
                (List<SortInfo>) getArguments().getSerializable("sort_infos");
        // Rows are inflated with the application context rather than the activity.
        adapter = new PageThumbnailAdapter(getActivity().getApplicationContext(), sortInfoList);

        ListView listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The target fragment must implement OnPageSelectedListener, otherwise this cast
                // throws ClassCastException on the first tap.
                CopyPageTargetDialog.OnPageSelectedListener listener =
                        (CopyPageTargetDialog.OnPageSelectedListener) getTargetFragment();
                SortInfo sortInfo = adapter.getItem(position);
                // Only the page's sortId is passed back; the dialog then closes itself.
                listener.onPageSelected(sortInfo.sortId);
                dismiss();
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.message_select_copypage))
                .setView(listView)
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();

    }

    /**
     * Builds one row per SortInfo from list_item_get_target, reusing the row view the ListView
     * hands back when there is one.
     */
    static final class PageThumbnailAdapter extends ArrayAdapter<SortInfo> {
        public PageThumbnailAdapter(Context context, List<SortInfo> objects) {
            super(context, R.layout.list_item_get_target, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            if (convertView == null) {
                view = View.inflate(getContext(), R.layout.list_item_get_target, null);
            } else {
                view = convertView;
            }
            final SortInfo item = getItem(position);
            final ImageView pageImage = view.findViewById(R.id.image_thumbnail);
            // sortName is given to Picasso as the image source; when it is null or empty a
            // transparent colour resource is loaded instead, so a reused row does not keep the
            // previous page's thumbnail.
            if (!TextUtils.isEmpty(item.sortName)) {
                Picasso.get()
                        .load(item.sortName)
                        .into(pageImage);
            } else {
                Picasso.get()
                        .load(android.R.color.transparent)
                        .into(pageImage);
            }
            TextView text = view.findViewById(R.id.text_page_number);
            // Page numbers are 1-based: position 0 shows the page label followed by 1, position 4
            // shows 5; the pre-increment only changes the local parameter.
            text.setText(getContext().getResources().getString(R.string.page)
                    + " " + (++position));

            return view;
        }
    }
}
