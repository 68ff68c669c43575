/*
 * Forwards a click to the EmptyView's listener: mode 0 calls onConfirm and any other mode calls
 * onCancel. When the view has no listener, the click is ignored.
 */
package app.paint.listeners;

import android.view.View;

import com.brivoro.android.paint.tablet.ui.widget.EmptyView;

public final class EmptyViewClickListener implements View.OnClickListener {

    public final EmptyView view;
    public final int mode;

    public EmptyViewClickListener(EmptyView emptyView, int mode) {
        this.mode = mode;

        this.view = emptyView;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                // The listener is read from the view on each click, so one set after construction
                // is still used.
                if (this.view.listener != null) {
                    this.view.listener.onConfirm();
                }
                break;

            default:
                if (this.view.listener != null) {
                    this.view.listener.onCancel();
                }
                break;
        }
    }
}
