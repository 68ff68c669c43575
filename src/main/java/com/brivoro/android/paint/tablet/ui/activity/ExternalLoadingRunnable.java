/*
 * Runnable with three actions chosen by actionType. Case 1 imports the activity's contentUri and
 * hands the outcome back through runOnUiThread, so it can run off the main thread. Cases 0 and 2
 * finish the activity or show a toast and need the main thread.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;

import java.io.IOException;

public final class ExternalLoadingRunnable implements Runnable {
    public final int actionType;
    public final ExternalLoadingActivity activity;

    public ExternalLoadingRunnable(ExternalLoadingActivity externalLoadingActivity, int actionType) {
        this.actionType = actionType;
        this.activity = externalLoadingActivity;
    }

    @Override
    public final void run() {
        ExternalLoadingActivity externalLoadingActivity = this.activity;
        switch (this.actionType) {
            case 0:
                externalLoadingActivity.finish();
                return;
            case 1:
                try {
                    // Returns the path of the imported copy; the next step receives it together
                    // with the app's files directory.
                    String path = ExternalLoadingActivity.importContentToMdp(externalLoadingActivity, externalLoadingActivity.contentUri);
                    externalLoadingActivity.runOnUiThread(new BackgroundTask(0, externalLoadingActivity, path, externalLoadingActivity.getFilesDir().toString()));
                    return;
                } catch (IOException e) {
                    // On an I/O failure, a case-0 instance is posted, which finishes the activity.
                    externalLoadingActivity.runOnUiThread(new ExternalLoadingRunnable(externalLoadingActivity, 0));
                    return;
                }
            default:
                Toast.makeText(externalLoadingActivity, R.string.message_complete_logout, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
