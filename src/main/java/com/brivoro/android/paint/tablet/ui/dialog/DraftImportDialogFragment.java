/*
 * Shows a grid of drafts to import, with an empty view whose message is set and whose button is
 * hidden. Item clicks go to ColorItemClickListener with id 2, and layout passes of the grid go to
 * DraftListLayoutListener with id 1, each given this fragment. The dialog has no buttons.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;

import app.adapter.MaterialListAdapter;

/**
 * The type Draft import dialog fragment.
 */
public class DraftImportDialogFragment extends DialogFragment {

    public GridView draftGrid;
    /**
     * This adapter is not assigned anywhere in this class.
     */
    public MaterialListAdapter draftAdapter;
    public EmptyView emptyView;
    /**
     * Starts false and is not changed in this class.
     */
    public boolean initialized = false;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        View dView = View.inflate(getActivity(), R.layout.dialog_draft_import, null);

        draftGrid = (GridView) dView.findViewById(R.id.gridView_draft_import);
        draftGrid.setOnItemClickListener(new ColorItemClickListener(this, 2));

        // A global layout listener runs on each layout pass of the grid until it is removed, not
        // just the first.
        draftGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                new DraftListLayoutListener(this, 1));

        emptyView = (EmptyView) dView.findViewById(R.id.empty_view);
        emptyView.setNoItemMessage(R.string.brush_import_empty_file);
        emptyView.hideNoItemButton();

        return new AlertDialog.Builder(getActivity())
                .setView(dView)
                .create();
    }

}
