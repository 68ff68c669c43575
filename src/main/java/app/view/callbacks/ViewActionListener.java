/*
 * Notified with an ExtendedViewCallback and the View that an action concerns.
 */
package app.view.callbacks;

import android.view.View;

public interface ViewActionListener {

    void onViewAction(ExtendedViewCallback callback, View view);
}
