package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.brivoro.android.paint.tablet.model.SortInfo;

/**
 * A tap on a page of GetTargetDialogFragment hands its sort order (the SortInfo id) to the target
 * fragment, which must be a GetTargetDialogListener, and closes the dialog.
 */
public final class GetTargetItemClickListener implements AdapterView.OnItemClickListener {

    public final GetTargetDialogFragment dialog;

    public GetTargetItemClickListener(GetTargetDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SortInfo sortInfo = dialog.mAdapter.getItem(position);
        GetTargetDialogFragment.GetTargetDialogListener listener =
                (GetTargetDialogFragment.GetTargetDialogListener) dialog.getTargetFragment();
        if (listener != null) {
            listener.copy(sortInfo.id);
        }
        dialog.dismiss();
    }
}
