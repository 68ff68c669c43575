/*
 * Handles the buttons of MaintenanceActivity by action. 0 starts a local file export once storage
 * access allows it, and 1 closes the screen. Any other value asks for confirmation before files
 * are deleted through DialogActionListener action 3.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

public final class MaintenanceClickListener implements View.OnClickListener {

    public final int action;
    public final MaintenanceActivity activity;
    public MaintenanceClickListener(MaintenanceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                MaintenanceActivity maintenanceActivity = this.activity;
                // Disabled at once so repeated taps cannot start a second export or permission
                // request; every path that does not export turns the button back on.
                maintenanceActivity.buttonLocalFileCopy.setEnabled(false);
                // From API 30 onward the legacy write permission is not checked, and the export
                // starts directly.
                if (Build.VERSION.SDK_INT >= 30 || ContextCompat.checkSelfPermission(
                        maintenanceActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    maintenanceActivity.startExport();
                    return;
                }
                boolean permissionDeniedPermanently = false;
                // The stored flag tells a first request apart from a later one. On the first tap
                // the flag is false, so it is set and the request is shown. On a later tap where
                // the flag is true and no rationale is offered, the denial is treated as permanent
                // and the app settings open instead.
                if (AppUtils.getBooleanPref(AppUtils.appContext, "is_write_storage_asked", false)) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            maintenanceActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionDeniedPermanently = true;
                    }
                } else {
                    AppUtils.setBooleanPref(AppUtils.appContext, "is_write_storage_asked", true);
                }
                if (permissionDeniedPermanently) {
                    AppUtils.showToast(R.string.permission_message_settings);
                    AppUtils.openAppSettings(maintenanceActivity);
                    maintenanceActivity.buttonLocalFileCopy.setEnabled(true);
                    return;
                }
                // The result goes to the activity's permission callback with
                // PERMISSION_REQUEST_CODE; the export is not started from here.
                ActivityCompat.requestPermissions(maintenanceActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, maintenanceActivity.PERMISSION_REQUEST_CODE);
                maintenanceActivity.buttonLocalFileCopy.setEnabled(true);
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                // The dialog cannot be cancelled, so only Delete or Cancel closes it. Delete
                // passes this listener so that action 3 can reach its activity.
                new AlertDialog.Builder(this.activity).setMessage(R.string.message_agree_delete).setPositiveButton(R.string.delete, new DialogActionListener(this, 3)).setNegativeButton(R.string.cancel, new DialogButtonClickListener(1)).setCancelable(false).show();
        }
    }
}
