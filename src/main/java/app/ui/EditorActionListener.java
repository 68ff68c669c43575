package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Commits the title on IME action 6 (EditorInfo.IME_ACTION_DONE), or on an Enter key (66) press.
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
            if (actionId != 6) {
                if (event != null && event.getKeyCode() == 66) {
                    // Only ACTION_DOWN (0) commits, so one Enter press does not commit twice.
                    if (event.getAction() != 0) {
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
