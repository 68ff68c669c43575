package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Commits the title on EditorInfo.IME_ACTION_DONE, or on an Enter key press.
 * Without a brush it returns false so default handling continues.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final BrushDetailFragment owner;

    public EditorActionListener(BrushDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        BrushDetailFragment fragment = this.owner;
        if (fragment.brush == null) {

        } else {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Only ACTION_DOWN commits, so one Enter press does not commit twice.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    } else {
                        return fragment.commitTitle();
                    }

                }

            } else {
                return fragment.commitTitle();
            }

        }
        return false;
    }

}
