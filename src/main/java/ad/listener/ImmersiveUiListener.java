/*
 * Whenever the system UI visibility changes, reapplies the fixed flag value 2822 to the window's
 * decor view, ignoring the visibility value reported in the event.
 */
package ad.listener;

import android.view.View;
import android.view.Window;

import com.five_corp.ad.AdReportDialogActivity;

public final class ImmersiveUiListener implements View.OnSystemUiVisibilityChangeListener {
public final Window window;

public ImmersiveUiListener(Window window) {
    this.window = window;
}

@Override
public final void onSystemUiVisibilityChange(int i) {
    int dialogValue = AdReportDialogActivity.a;
    this.window.getDecorView().setSystemUiVisibility(2822);
}
}
