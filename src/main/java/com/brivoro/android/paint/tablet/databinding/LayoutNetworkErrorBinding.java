/*
 * Keeps the retry button and the message text of the network error layout and tracks only whether
 * a rebind is pending.
 */
package com.brivoro.android.paint.tablet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivoro.android.paint.tablet.R;

/**
 * Binding of layout_network_error (included in the content list and comment screens): the error
 * message and the retry button. It has no variables or expressions.
 */
public class LayoutNetworkErrorBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots of the view array: the message text is 1 and the retry button is 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_error_description, 1);
        sViewsWithIds.put(R.id.button_network_error, 2);
    }

    @NonNull
    public final Button buttonRetry;

    @NonNull
    public final TextView messageText;

    /**
     * -1 sets every bit, so a new binding reports pending work until executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public LayoutNetworkErrorBinding(@Nullable Object bindingComponent, @NonNull View root,
            Button buttonRetry, TextView messageText) {
        // 0 observable fields: nothing here can change after binding.
        super(bindingComponent, root, 0);
        this.buttonRetry = buttonRetry;
        this.messageText = messageText;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll() until executeBindings() resets the flag to
            // 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as set without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
