/*
 * Handles the positive button of two dialogs, chosen by the action code. Action 0 turns the first
 * chosen language label into the app locale. Any other action reads a frame rate, shows a progress
 * dialog and starts a timelapse export on a background thread.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.brivoro.android.paint.tablet.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExportDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final BaseActivity activity;
    public final Object target;
    public final Serializable data;

    public ExportDialogListener(int action, BaseActivity baseActivity, Serializable serializable, Object target) {
        this.action = action;
        this.activity = baseActivity;
        this.target = target;
        this.data = serializable;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // The target holds the chosen indexes and data the labels; only the first index is
                // used, and an empty choice does nothing.
                ArrayList arrayList = (ArrayList) this.target;
                if (arrayList.size() > 0) {
                    String label = ((String[]) this.data)[((Integer) arrayList.get(0)).intValue()];
                    Context context = (MainActivity) this.activity;
                    // Labels are compared with the localized strings. An empty locale list makes
                    // the app follow the system, and an unknown label changes nothing.
                    if (label.equals(context.getString(R.string.system_default))) {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
                        return;
                    }
                    if (label.equals(context.getString(R.string.japanese))) {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("ja"));
                        return;
                    } else if (label.equals(context.getString(R.string.english))) {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("en"));
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                // Falls back to 30 when the input is empty, invalid or zero
                int frameRate = 30;
                try {
                    int parseInt = Integer.parseInt(((EditText) this.target).getText().toString());
                    if (parseInt != 0) {
                        // Example: "24" gives 24 frames per second, while "0" keeps 30.
                        frameRate = parseInt;
                    }
                } catch (NumberFormatException unused) {
                }
                TimelapseActivity timelapseActivity = (TimelapseActivity) this.activity;
                timelapseActivity.progressDialog = new ProgressDialog(timelapseActivity);
                timelapseActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // The maximum is the number of entries in the data folder, one step per file.
                timelapseActivity.progressDialog.setMax(timelapseActivity.dataDir.list().length);
                timelapseActivity.progressDialog.setProgress(0);
                timelapseActivity.progressDialog.setMessage(timelapseActivity.getString(R.string.message_processing));
                // The dialog can't be dismissed, so the export runs until the task ends.
                timelapseActivity.progressDialog.setCancelable(false);
                timelapseActivity.progressDialog.setCanceledOnTouchOutside(false);
                timelapseActivity.progressDialog.show();
                // The task gets the frame count, frame rate, source folder and output file.
                FrameExportTask frameExportTask = new FrameExportTask(timelapseActivity, timelapseActivity.dataDir.list().length, frameRate, timelapseActivity.dataDir, (File) this.data);
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                executorService.submit(frameExportTask);
                // shutdown lets the submitted export finish, then the executor accepts no more
                // work.
                executorService.shutdown();
                return;
        }
    }
}
