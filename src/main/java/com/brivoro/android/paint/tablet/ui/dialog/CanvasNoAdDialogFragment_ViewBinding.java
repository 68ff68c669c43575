/*
 * Binds the single ImageView of CanvasNoAdDialogFragment by id in the inflated view and clears it
 * again on unbind.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class CanvasNoAdDialogFragment_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by the first unbind.
     */
    public CanvasNoAdDialogFragment target;

    @UiThread
    public CanvasNoAdDialogFragment_ViewBinding(CanvasNoAdDialogFragment canvasNoAdDialogFragment, View view) {
        this.target = canvasNoAdDialogFragment;
        // Fails at bind time when the id is absent from the view or the view found is not an
        // ImageView.
        canvasNoAdDialogFragment.mImageViewSubscribePremium = Utils.findRequiredViewAsType(view, R.id.imageViewSubscribePremium, "field 'mImageViewSubscribePremium'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        CanvasNoAdDialogFragment canvasNoAdDialogFragment = this.target;
        if (canvasNoAdDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw IllegalStateException; the fragment
        // nulls its unbinder after one call, so its own onDestroyView does not call this twice.
        this.target = null;
        canvasNoAdDialogFragment.mImageViewSubscribePremium = null;
    }
}
