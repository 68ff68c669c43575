package com.brivoro.android.paint.tablet.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import com.brivoro.android.paint.tablet.R;

/**
 * Close of the "data left on external storage" notice: shows the progress dialog and copies the
 * old folder into the app, asking for storage access first (request 769) where it is needed.
 */
public final class MigrationClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Context context;

    public MigrationClickListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage(activity.getString(R.string.migrate_ext_storage));
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 769);
            return;
        }
        activity.migrateExternalStorageData(context);
    }
}
