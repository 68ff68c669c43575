/*
 * Handles the new canvas screen buttons: action 0 creates the canvas, 1 closes the screen and any
 * other value opens the size dialog. Creating locks the orientation, shows a processing dialog,
 * pushes the background choice into PaintActivity's static setters, saves the time-lapse choice,
 * logs analytics and starts PaintActivity with the chosen size and dpi under request code 400. The
 * canvas settings are read from the activity's fields, so they must be set before the click.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.drive.api.json.resources.enums.Type;

/**
 * Handles clicks on the buttons of the new canvas screen.
 */
public final class CreateNewCanvasClickListener implements View.OnClickListener {
    public final CreateNewCanvasActivity activity;

    public final int action;

    public CreateNewCanvasClickListener(CreateNewCanvasActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                Dialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.isShowing();
                }
                // Locks the current orientation before the paint screen is started.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                Dialog currentDialog = activity.progressDialog;
                // A dialog is made only when none is showing, so repeated clicks reuse the
                // existing one; it cannot be cancelled.
                if (currentDialog == null || !currentDialog.isShowing()) {
                    activity.progressDialog = ProgressDialog.show(activity, null,
                            activity.getString(R.string.message_processing), false, false);
                }
                // A checker background forces white as the default colour; otherwise the RGB parts
                // of bgColor are passed and alpha is dropped. For example, 0xFF3366CC gives 51,
                // 102, 204.
                if (activity.checkerBackground) {
                    PaintActivity.nSetCheckerBG(true);
                    PaintActivity.nSetDefaultBGColor(255, 255, 255, true);
                } else {
                    PaintActivity.nSetCheckerBG(false);
                    PaintActivity.nSetDefaultBGColor(Color.red(activity.bgColor),
                            Color.green(activity.bgColor), Color.blue(activity.bgColor), false);
                }
                AppUtils.setBooleanPreference(activity.getApplicationContext(), "pref_last_time_lapse_enabled",
                        activity.mChkEnableTimelapse.isChecked());
                int canvasWidth = activity.canvasWidth;
                int canvasHeight = activity.canvasHeight;
                int canvasDpi = activity.canvasDpi;
                try {
                    // The label joins width, height and dpi, for example 2048_1536_350. Any
                    // tracking exception is swallowed, so the canvas is still created.
                    String label = String.valueOf(canvasWidth) + "_" + String.valueOf(canvasHeight) + "_"
                            + String.valueOf(canvasDpi);
                    BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("CreateNewCanvasActivity")
                            .setAction("Click Create Canvas").setLabel(label).build());
                    AnalyticsTracker.trackEvent("CreateNewCanvasActivity", "Click Create Canvas", label);
                } catch (Exception e) {
                }
                // The canvas values are read again from the activity here, not taken from the
                // locals above.
                activity.startActivityForResult(PaintActivity.createIntent(activity, null, true, null, null,
                        Type.ILLUSTRATION, activity.canvasWidth, activity.canvasHeight, activity.canvasDpi), 400);
                break;

            case 1:
                activity.finish();
                break;
            default:
                // As in create, analytics exceptions are ignored, and the size dialog is shown
                // either way.
                try {
                    BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder().setCategory("CreateNewCanvasActivity")
                            .setAction("Click Size Change").build());
                    AnalyticsTracker.trackEvent("CreateNewCanvasActivity", "Click Size Change", "");
                } catch (Exception e) {
                }
                new CreateCanvasDialog().show(activity.getSupportFragmentManager(), null);
                break;
        }
    }
}
