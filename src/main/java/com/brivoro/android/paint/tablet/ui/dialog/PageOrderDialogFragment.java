/*
 * Shows an editable page order as a drag-to-sort list inside an alert dialog. newInstance stores
 * the SortInfo list in the fragment arguments, and onCreateDialog reads it back, wraps it in a
 * PageOrderAdapter and attaches a drag controller and a drop listener to the list view. The
 * positive button is handled by PageOrderConfirmListener, and the negative button just closes the
 * dialog.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SortInfo;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

import java.io.Serializable;
import java.util.List;

/**
 * ページ順序編集ダイアログクラス
 */
public class PageOrderDialogFragment extends DialogFragment {

    /** ソート順情報のキー */
    private static final String ARG_SORT_INFOS = "sort_infos";

    /**
     * ソート情報を渡してインスタンスを作成します。
     *
     * @param sortInfos ソート情報
     * @return ページ順序編集ダイアログクラス
     */
    public static DialogFragment newInstance(List<SortInfo> sortInfos) {

        DialogFragment fragment = new PageOrderDialogFragment();

        Bundle args = new Bundle();
        // The cast requires the list implementation to be Serializable; a list that is not
        // Serializable throws here, before the fragment is created.
        args.putSerializable(ARG_SORT_INFOS, (Serializable) sortInfos);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * リストのドラッグ操作を扱うコントローラを返します。
     *
     * @param listView ページ順序編集する対象のリストビュー
     * @return ドラッグ操作のコントローラ
     */
    public DragSortController buildController(DragSortListView listView) {
        // Public so a subclass can supply a different controller; onCreateDialog always obtains
        // its controller through this method.
        return new PageDragSortController(listView);
    }

    /**
     * ページの順序編集をしたときに通知するためのリスナインタフェース
     */
    public interface PageOrderDialogListener {
        /**
         * ページ順序の変更内容を通知します。
         *
         * @param orders IDを順番に並べたリスト
         */
        void changeOrder(List<Long> orders);
    }

    /**
     * ページ一覧を入れるためのアダプタ
     */
    PageOrderAdapter mAdapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        List<SortInfo> sortInfos
                = (List<SortInfo>) getArguments().getSerializable(ARG_SORT_INFOS);

        // アダプタの設定
        Context context = getActivity().getApplicationContext();
        // The adapter is built with the application context, and its inflater is assigned
        // separately from the same context right after.
        PageOrderAdapter adapter = new PageOrderAdapter(context, R.layout.list_item_page_order, sortInfos);
        adapter.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAdapter = adapter;

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_page_order, null);

        DragSortListView listView = (DragSortListView) view.findViewById(R.id.drag_sort_listview);
        listView.setAdapter(mAdapter);
        // The same controller both draws the dragged row and reads the touches, so the two roles
        // stay in step.
        DragSortController controller = buildController(listView);
        listView.setFloatViewManager(controller);
        listView.setOnTouchListener(controller);
        // Drops are routed to PageDropListener, which receives this fragment.
        listView.setDropListener(new PageDropListener(this));

        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getResources().getString(R.string.ordering))
                .setView(view)
                .setPositiveButton(getActivity().getResources().getString(R.string.fix),
                        new PageOrderConfirmListener(this))
                .setNegativeButton(getActivity().getResources().getString(R.string.cancel), null)
                .create();
    }

}
