/*
 * Shows a titled dialog about the no-ad option, with a premium image that reacts to clicks and a
 * close button. The image view is bound with ButterKnife when the dialog is built and released
 * when the view is destroyed.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;

public class CanvasNoAdDialogFragment extends DialogFragment {

    /**
     * Null until onCreateDialog runs and again after onDestroyView, which checks it first, so a
     * repeated destroy does not unbind twice.
     */
    public Unbinder unbinder;

    @BindView(R.id.imageViewSubscribePremium)
    ImageView mImageViewSubscribePremium;

    @Override // androidx.fragment.app.DialogFragment
    public final void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
            this.unbinder = null;
        }
    }

    @Override // androidx.fragment.app.DialogFragment
    public final Dialog onCreateDialog(Bundle bundle) {
        View view = View.inflate(getActivity(), R.layout.dialog_canvas_no_ad, null);
        this.unbinder = ButterKnife.bind(this, view);
        // The click goes to a DialogButtonClickListener built with this fragment and the value 2.
        this.mImageViewSubscribePremium.setOnClickListener(new DialogButtonClickListener(this, 2));
        // show() is called here, so the dialog is already showing when it is returned to the
        // fragment.
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.no_ad_option).setView(view).setNegativeButton(R.string.close, null).show();
    }
}
