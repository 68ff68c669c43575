/*
 * Fills a draft grid with an adapter once the grid has been laid out, so that the grid's real
 * width can size the items. Mode 0 serves a DraftExportDialog and any other mode a
 * DraftImportDialogFragment, each listing the files from MaterialUtils.listMdpFilesSortedByName.
 * The item height is derived from the grid width. The listener removes itself after its first
 * call, so later layout passes do not rebuild the adapter. The import case shows an empty view
 * instead of the grid when there are no files.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import app.adapter.MaterialListAdapter;

import java.util.ArrayList;

public final class DraftListLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int mode;
    public final DialogFragment fragment;

    public DraftListLayoutListener(DialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        switch(this.mode){
            case 0:
                DraftExportDialog draftExportDialog = (DraftExportDialog) this.fragment;
                ArrayList data = MaterialUtils.listMdpFilesSortedByName(draftExportDialog.getActivity());
                // The width is read inside a global layout callback because getWidth() returns 0
                // before layout.
                int frameWidth = draftExportDialog.draftGrid.getWidth();

                MaterialListAdapter listAdapter = new MaterialListAdapter(draftExportDialog.getActivity().getApplicationContext(),
                        R.layout.list_item_draft_import, data, 1);
                // 画素密度を取得し、縦横幅を計算する
                Resources resources = listAdapter.getContext().getResources();
                double density = resources.getDisplayMetrics().density;
                int columns = resources.getInteger(R.integer.num_columns_draft_import);
                // Each item's height is the column width minus columns × 4 dp, scaled by 1.414,
                // and frameWidth / columns is integer division. With a width of 1200, 3 columns
                // and density 2.0: 400 − 24 = 376, and 376 × 1.414 = 531.66, stored as 531.
                listAdapter.frameHeight = (int) ((frameWidth / columns - (int) (columns * 4 * density)) * 1.414);
                draftExportDialog.draftAdapter = listAdapter;
                draftExportDialog.draftGrid.setAdapter(listAdapter);

                // removeGlobalOnLayoutListener is deprecated.
                draftExportDialog.draftGrid.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                break;
            default:
                DraftImportDialogFragment draftImportDialogFragment = (DraftImportDialogFragment)this.fragment;

                ArrayList data2 = MaterialUtils.listMdpFilesSortedByName(draftImportDialogFragment.getActivity());
                // With no files, child 2 of the empty view is shown in place of the grid and no
                // adapter is set. The listener is still removed below.
                if (data2.isEmpty()) {
                    draftImportDialogFragment.emptyView.setDisplayedChild(2);
                    draftImportDialogFragment.draftGrid.setVisibility(View.GONE);
                    draftImportDialogFragment.emptyView.setVisibility(View.VISIBLE);
                } else {
                    draftImportDialogFragment.emptyView.setVisibility(View.GONE);
                    draftImportDialogFragment.draftGrid.setVisibility(View.VISIBLE);

                    int frameWidth2 = draftImportDialogFragment.draftGrid.getWidth();

                    MaterialListAdapter listAdapter2 = new MaterialListAdapter(draftImportDialogFragment.getActivity().getApplicationContext(),
                            R.layout.list_item_draft_import, data2, 2);
                    // 画素密度を取得し、縦横幅を計算する
                    Resources resources2 = listAdapter2.getContext().getResources();
                    double density2 = resources2.getDisplayMetrics().density;
                    int columns2 = resources2.getInteger(R.integer.num_columns_draft_import);
                    listAdapter2.frameHeight = (int) ((frameWidth2 / columns2 - (int) (columns2 * 4 * density2)) * 1.414);
                    draftImportDialogFragment.draftAdapter = listAdapter2;
                    draftImportDialogFragment.draftGrid.setAdapter(listAdapter2);
                }

                // removeGlobalOnLayoutListener is deprecated.
                draftImportDialogFragment.draftGrid.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                break;
        }
    }

}
