/*
 * Maintenance screen offering a bulk export of local files plus a set of buttons each wired to a
 * DebugActionListener. onCreate binds the views with ButterKnife, locks orientation, checks
 * external storage, shows the export destination suited to the Android version, and attaches
 * listeners to the toolbar and buttons. startExport runs an ExportOrUploadTask over the local file
 * list in MDP format and shows a progress dialog the user cannot cancel.
 * onRequestPermissionsResult starts that export only after the request with
 * PERMISSION_REQUEST_CODE is granted, and onDestroy releases the bindings.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ExportFormat;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.util.AppUtils;

/**
 * メンテナンス用Activity
 */

public class MaintenanceActivity extends BaseActivity {
    /**
     * An instance field, not static; the permission callback compares the incoming request code
     * against it.
     */
    public final int PERMISSION_REQUEST_CODE = 1000;
    /**
     * Holds the dialog shown by startExport, which the user cannot cancel.
     */
    public ProgressDialog progressDialog;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.message_local_file_export_bulk) TextView mTxtLocalFileExportBulk;
    @BindView(R.id.text_export_file_path) TextView textExportFilePath;
    @BindView(R.id.button_local_file_copy) Button buttonLocalFileCopy;
    @BindView(R.id.button_local_file_clear) Button buttonLocalFileClear;

    @BindView(R.id.button_reset_no_ad_item) Button mButtonResetNoAdItem;
    @BindView(R.id.button_reset_post_artwork_date) Button mButtonResetPostArtworkDate;
    @BindView(R.id.button_launch_web_view) Button mButtonLaunchWebView;
    @BindView(R.id.button_launch_web_view_tab) Button mButtonLaunchWebViewTab;
    @BindView(R.id.button_launch_web_view_info) Button mButtonLaunchWebViewInfo;
    @BindView(R.id.button_launch_notification_create) Button mButtonLaunchNotificationCreate;

    @BindView(R.id.button_reset_last_announces_popup_date) Button mButtonResetLastAnnouncesPopupDate;
    @BindView(R.id.button_reset_last_announces_read_date) Button mButtonResetLastAnnouncesReadDate;
    @BindView(R.id.button_reset_last_in_app_review) Button mButtonResetLastInAppReview;

    public Unbinder unbinder;
    /**
     * Holds the most recently started export task.
     */
    public ExportOrUploadTask exportTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maintenance);

        // Binding precedes every use of the annotated fields below, which stay null until this
        // call.
        unbinder = ButterKnife.bind(this);
        mToolbar.setTitle(getString(R.string.initialize));

        // SCREEN_ORIENTATION_LOCKED keeps the current orientation, so turning the device does not
        // recreate the activity while this screen is open.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

        // finish() only schedules the close, so the setup below still runs in this call.
        if (!AppUtils.checkExternalStorage(getApplicationContext(), R.string.message_externalstorage_not_found)) {
            finish();
        }

        // From Android 10 the path label is hidden and the message text switches to the export
        // destination string; older versions show the absolute public Downloads path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textExportFilePath.setVisibility(View.GONE);
            mTxtLocalFileExportBulk.setText(R.string.mdp_export_destination);
        } else {
            String path =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .getAbsolutePath();
            textExportFilePath.setText(path);
        }

        mToolbar.setNavigationOnClickListener(new MaintenanceClickListener(this, 1));
        buttonLocalFileCopy.setOnClickListener(new MaintenanceClickListener(this, 0));
        buttonLocalFileClear.setOnClickListener(new MaintenanceClickListener(this, 2));
        // Each DebugActionListener is built from an integer alone, with no reference to this
        // activity.
        mButtonResetNoAdItem.setOnClickListener(new DebugActionListener(3));
        mButtonResetPostArtworkDate.setOnClickListener(new DebugActionListener(4));
        mButtonLaunchWebView.setOnClickListener(new DebugActionListener(5));
        mButtonLaunchWebViewTab.setOnClickListener(new DebugActionListener(6));
        mButtonLaunchWebViewInfo.setOnClickListener(new DebugActionListener(7));
        mButtonLaunchNotificationCreate.setOnClickListener(new DebugActionListener(8));
        mButtonResetLastAnnouncesPopupDate.setOnClickListener(new DebugActionListener(0));
        mButtonResetLastAnnouncesReadDate.setOnClickListener(new DebugActionListener(1));
        mButtonResetLastInAppReview.setOnClickListener(new DebugActionListener(2));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Export starts only for this request code with a first result of granted; a denial, an
        // empty result array or any other request code shows the permission toast.
        if (requestCode == PERMISSION_REQUEST_CODE
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startExport();
        } else {
            AppUtils.showToast(R.string.message_permission_reqired);
        }
    }

    /**
     * ローカルファイルへのエクスポート開始
     */
    public final void startExport() {
        exportTask = new ExportOrUploadTask(new ActivityRef(this, 17));
        exportTask.useSubfolder = true;
        // Arguments are the app context, the local file list, the files directory with a trailing
        // slash, and MDP; a files directory ending in files becomes files/.
        exportTask.execute(getApplicationContext(),
                AppUtils.getLocalFileList(getApplicationContext()),
                getFilesDir().toString() + "/",
                ExportFormat.MDP);
        // Shown after execute returns; with indeterminate false and cancelable false it stays
        // until code dismisses it.
        progressDialog = ProgressDialog.show(MaintenanceActivity.this,
                null,
                getString(R.string.message_processing),
                false,
                false);
    }
}
