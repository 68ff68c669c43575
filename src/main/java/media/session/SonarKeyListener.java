/*
 * Passes key-down and key-up events to utilities.i and returns its answer as whether the key was
 * consumed.
 */
package media.session;

import android.view.KeyEvent;
import android.view.View;

import com.brarorix.sonarpen.SonarPenUtilities;

public final class SonarKeyListener implements View.OnKeyListener {
    public final SonarPenUtilities utilities;

    public SonarKeyListener(final SonarPenUtilities utilities) {
        this.utilities = utilities;
    }

    @Override
    public final boolean onKey(final View v, int keyCode, final KeyEvent event) {
        // Any other key action is not forwarded and returns false, leaving the event to the view's
        // normal handling.
        boolean sonarHandled = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            sonarHandled = this.utilities.i(event);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            sonarHandled = this.utilities.i(event);
        }

        return sonarHandled;
    }
}
