/*
 * Sends the user to this app's details page in the system settings when the dialog button is
 * pressed, whatever its button index.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * OK of a permission dialog: opens this app's page in the system settings.
 */
public final class SettingsOpenListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public SettingsOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package URI built from the activity's own package name picks this app's page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
