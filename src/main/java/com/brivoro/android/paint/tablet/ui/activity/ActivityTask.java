package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.util.MaterialUtils;

/**
 * Worker of the timelapse list's swipe delete (DialogClickListener): removes the folder of the
 * timelapse at index, then, on the UI thread, rescans the list and closes the loading dialog the
 * click opened. type 1 is the delete, the only kind built.
 */
public final class ActivityTask implements Runnable {
    public final TimelapseListActivity activity;
    public final int index;
    public final int type;

    public ActivityTask(TimelapseListActivity activity, int index, int type) {
        this.activity = activity;
        this.index = index;
        this.type = type;
    }

    @Override
    public final void run() {
        ArtworkPostInfo item = (ArtworkPostInfo) activity.timelapses.get(index);
        MaterialUtils.deleteRecursively(item.file);
        activity.runOnUiThread(() -> {
            activity.loadTimelapses();
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
        });
    }
}
