/*
 * Captures device memory context at construction. It keeps the activity service and the display
 * metrics, wrapped in a TaskDispatcher with kind 1. On low-RAM devices it drops scaleFactor from
 * its default of 1 to 0.
 */
package app.cache3;

import android.app.ActivityManager;
import android.content.Context;

public final class MemoryConfig {
    public float scaleFactor = 1;
    public final ActivityManager activityManager;
    public final Context context;
    public final TaskDispatcher screenMetrics;

    public MemoryConfig(Context ctx) {
        this.context = ctx;
        Object service = ctx.getSystemService("activity");
        this.activityManager = (ActivityManager) service;
        TaskDispatcher holder = new TaskDispatcher(ctx.getResources().getDisplayMetrics(), 1);
        this.screenMetrics = holder;
        ActivityManager am = (ActivityManager) service;
        if (am.isLowRamDevice()) {
            this.scaleFactor = 0.0f;
        }
    }
}
