/*
 * Routes the buttons of DraftExportDialog by mode. Mode 0 shows a message on where saved files can
 * be found, and mode 1 closes the dialog. Mode 2 and every other mode start an export, with
 * startExport's flag true for mode 2 and false otherwise. Modes other than 0 first send an
 * analytics event to both the tracker and AnalyticsTracker.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

public final class FileShareClickListener implements View.OnClickListener {
    public final int mode;
    public final DraftExportDialog dialog;

    public FileShareClickListener(DraftExportDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                new AlertDialog.Builder(dialog.getActivity())
                        .setMessage(R.string.message_how_to_see_saved_files)
                        .show();
                break;
            case 1:
                // Google Analytics Tracker
                try {
                    BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("MainActivity")
                            .setAction("Click FileShareCancel")
                            .build());
                    AnalyticsTracker.logSelectContent("MainActivity", "Click FileShareCancel", "");
                } catch (Exception e) {
                    // ignore
                }
                dialog.dismiss();
                break;
            case 2:
                // Logs "Click FileShare" and then exports with the flag set to true; a failed
                // event does not stop the export.
                try {
                    BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("MainActivity")
                            .setAction("Click FileShare")
                            .build());
                    AnalyticsTracker.logSelectContent("MainActivity", "Click FileShare", "");
                } catch (Exception e) {
                    // ignore
                }
                DraftExportDialog.startExport(dialog, true);
                break;
            default:
                // Logs "Click FileShareExport" and then exports with the flag set to false.
                try {
                    BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
                            .setCategory("MainActivity")
                            .setAction("Click FileShareExport")
                            .build());
                    AnalyticsTracker.logSelectContent("MainActivity", "Click FileShareExport", "");
                } catch (Exception e) {
                    // ignore
                }
                DraftExportDialog.startExport(dialog, false);
        }
    }
}
