/*
 * Binds and unbinds the two EditText fields of AutoSplitDialogFragment: the constructor looks both
 * up by id in the inflated view and unbind clears them again.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class AutoSplitDialogFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; the null check in unbind uses it to refuse a second
     * call.
     */
    public AutoSplitDialogFragment target;

    @UiThread
    public AutoSplitDialogFragment_ViewBinding(AutoSplitDialogFragment autoSplitDialogFragment, View view) {
        this.target = autoSplitDialogFragment;
        // findRequiredViewAsType fails when the id is absent from the view or is not an EditText,
        // naming the field in the message.
        autoSplitDialogFragment.mEdittextSplitVertical = Utils.findRequiredViewAsType(view, R.id.edittext_split_vertical, "field 'mEdittextSplitVertical'", EditText.class);
        autoSplitDialogFragment.mEdittextSplitHorizontal = Utils.findRequiredViewAsType(view, R.id.edittext_split_horizontal, "field 'mEdittextSplitHorizontal'", EditText.class);
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        AutoSplitDialogFragment autoSplitDialogFragment = this.target;
        if (autoSplitDialogFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind throws IllegalStateException
        // rather than clearing again.
        this.target = null;
        autoSplitDialogFragment.mEdittextSplitVertical = null;
        autoSplitDialogFragment.mEdittextSplitHorizontal = null;
    }
}
