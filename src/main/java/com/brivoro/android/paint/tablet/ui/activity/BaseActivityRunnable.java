/*
 * Runnable that defers one action on a BaseActivity, picked by mode: modes 0 to 3 treat the
 * activity as a MainActivity (pending-check timeout, ads and billing setup, home refresh, clearing
 * the "review" pending key), and any other mode treats it as a LauncherActivity and calls proceed.
 */
package com.brivoro.android.paint.tablet.ui.activity;

public final class BaseActivityRunnable implements Runnable {
    public final int mode;
    public final BaseActivity activity;

    public BaseActivityRunnable(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        // Each case casts the activity, so a mode paired with the wrong subclass fails here with a
        // ClassCastException.
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                MainActivity.onPendingCheckTimeout(mainActivity);
                break;
            case 1:
                ((MainActivity) activity).initAdsAndBilling();
                break;
            case 2:
                MainActivity.updateHomeFragment((MainActivity) activity);
                break;
            case 3:
                ((MainActivity) activity).removePendingKey("review");
                break;
            default:
                ((LauncherActivity) activity).proceed();
                break;
        }
    }
}
