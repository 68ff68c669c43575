/*
 * Handles the result of writing a backup. A failure only forwards its message to the controller's
 * fragment. A success stamps the save time, persists the last-paint info, stores the backup name
 * in the "pref_last_backup" preference and notifies the fragment. It then trims the backup folder
 * down to the count held in "pref_auto_backup_count".
 */
package annotation;

import android.content.Context;
import android.content.Intent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.SaveResultListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintSaveCallbacks;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public final class BackupResultCallback implements SaveResultListener {
    /**
     * The context supplies the files directory, the preferences and the finish-backup string.
     */
    public final Context context;
    public final PaintDocumentController controller;
    public final Intent resultIntent;
    public final int resultCode;
    public final boolean showResult;

    public BackupResultCallback(PaintDocumentController controller, Context context, boolean showResult, Intent resultIntent, int resultCode) {
        this.controller = controller;
        this.context = context;
        this.showResult = showResult;
        this.resultIntent = resultIntent;
        this.resultCode = resultCode;
    }

    @Override
    public final void onFailure(String message) {
        PaintSaveCallbacks paintSaveCallbacks = this.controller.fragment;
        if (paintSaveCallbacks != null) {
            paintSaveCallbacks.onSaveFailed(message);
        }
    }

    @Override
    public final void onSuccess(String backupName) {
        PaintDocumentController paintDocumentController = this.controller;
        // The info is stamped before saveLastPaintInfo, so the persisted record carries this
        // save's time.
        paintDocumentController.info.lastSaveTime = System.currentTimeMillis();
        Context context = this.context;
        paintDocumentController.saveLastPaintInfo(context, false);
        AppUtils.setStringPref(context, "pref_last_backup", backupName);
        PaintSaveCallbacks paintSaveCallbacks = paintDocumentController.fragment;
        if (paintSaveCallbacks != null) {
            // With showResult set, the stored resultCode and resultIntent go to
            // startActivityWithSave, and the finish-backup message is not sent.
            if (this.showResult) {
                paintSaveCallbacks.startActivityWithSave(this.resultCode, this.resultIntent);
            } else {
                paintSaveCallbacks.onSaveSuccess(context.getString(R.string.message_finish_backup));
            }
        }
        // The count comes from the same listing that is used again below, rebuilt from the files
        // directory plus "/backup/".
        int backupCount = MaterialUtils.listMdpFilesSortedByDate(context.getFilesDir().toString() + "/backup/").size();
        // The limit defaults to 10. A preference string that does not parse, such as "abc", leaves
        // it at 10.
        int maxBackups = 10;
        String stringPref = AppUtils.getStringPref(context, "pref_auto_backup_count", String.valueOf(10));
        try {
            maxBackups = Integer.parseInt(stringPref);
        } catch (NumberFormatException unused) {
        }
        // Delete the oldest backups beyond the configured count
        if (backupCount > maxBackups) {
            // Example: with 13 listed backups and a limit of 10, deleteCount is 3.
            int deleteCount = backupCount - maxBackups;
            String backupDir = context.getFilesDir().toString() + "/backup/";
            ArrayList arrayList = MaterialUtils.listMdpFilesSortedByDate(backupDir);
            if (arrayList != null) {
                // Each listed entry must be a String for this cast of the array to succeed.
                String[] names = (String[]) arrayList.toArray(new String[0]);
                // Names are re-sorted lexicographically and the first deleteCount are deleted. A
                // failed delete still counts toward deleteCount.
                Arrays.sort(names);
                int nameCount = names.length;
                int deleted = 0;
                for (int i = 0; i < nameCount; i++) {
                    new File(backupDir, names[i]).delete();
                    deleted++;
                    // The return ends onSuccess once deleteCount files have been attempted.
                    // Nothing in the method runs after the loop.
                    if (deleted >= deleteCount) {
                        return;
                    }
                }
            }
        }
    }
}
