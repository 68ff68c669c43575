/*
 * Looks up the palette ListView in the inflated view and stores it on the fragment; unbind clears
 * that field and may run only once.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class ColorListDialogFragment_ViewBinding implements Unbinder {
    public ColorListDialogFragment target;

    @UiThread
    public ColorListDialogFragment_ViewBinding(ColorListDialogFragment target, View source) {
        this.target = target;

        target.mListColorPalette = Utils.findRequiredViewAsType(source, R.id.list_color_palette, "field 'mListColorPalette'", ListView.class);
    }

    @Override
    public final void unbind() {
        ColorListDialogFragment target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListColorPalette = null;
    }
}
