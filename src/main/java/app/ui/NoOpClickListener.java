/*
 * Click listener whose onClick does nothing, so setting it gives a view a click handler with no
 * effect.
 */
package app.ui;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener() {
        super();
    }

    @Override
    public final void onClick(View view) {
    }
}
