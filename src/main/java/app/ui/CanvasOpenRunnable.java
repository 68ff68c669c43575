package app.ui;

import android.content.Intent;

/**
 * Opens the canvas chosen on the home main tab, once nothing (such as an ad) holds the launch.
 */
public final class CanvasOpenRunnable implements Runnable {
    public final HomeFragment2 fragment;
    public final Intent intent;

    public CanvasOpenRunnable(HomeFragment2 fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.startActivity(intent);
        }
    }
}
