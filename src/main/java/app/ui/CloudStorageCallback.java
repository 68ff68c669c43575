/*
 * Receives the outcomes of a cloud storage operation for a cloud storage fragment and turns each
 * into UI: a toast on completion or failure, a permission request, or an activity launch for
 * account picking or auth recovery. Each handler works on the fragment passed at construction, so
 * that fragment must still have an activity when a callback fires. The distinct numeric request
 * codes let the fragment tell apart which of these requests a later result belongs to.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import app.cloud2.ProgressCallback;
import app.cloud2.SyncManager;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.io.FileNotFoundException;

/**
 * Every callback hides the progress first, except onProgress before the last item, so the indicator
 * never outlives the operation, whatever the outcome.
 */
public final class CloudStorageCallback implements ProgressCallback {
    public final CloudStorageFragment fragment;

    public CloudStorageCallback(CloudStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int current, int total, boolean savedToExternal) {
        // Intermediate progress is ignored and only current >= total finishes: 3 of 3 shows the
        // toast, while 2 of 3 returns at once.
        if (current < total) {
            return;
        }
        CloudStorageFragment fragment = this.fragment;
        fragment.dismissProgressDialog();

        String message = fragment.getString(R.string.message_finished_processing);
        // A save to external storage appends the directory path on a new line, and the longer
        // message is shown with Toast.LENGTH_LONG instead of LENGTH_SHORT.
        if (savedToExternal) {
            String text = AppUtils.getExternalDirectoryPath(fragment.getActivity());
            message = message + "\n" + text;
        }

        if (savedToExternal) {
            Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPermissionsNeeded(String[] pString) {
        CloudStorageFragment fragment = this.fragment;
        fragment.dismissProgressDialog();
        fragment.requestPermissions(pString, 896);
    }

    @Override
    public void onAccountPicker(Intent pIntent) {
        CloudStorageFragment fragment = this.fragment;
        fragment.dismissProgressDialog();
        fragment.startActivityForResult(pIntent, 1056);
    }

    @Override
    public void onRecoverableAuth(Intent pIntent) {
        CloudStorageFragment fragment = this.fragment;
        fragment.dismissProgressDialog();
        fragment.startActivityForResult(pIntent, 1280);
    }

    @Override
    public void onFailure(Throwable pThrowable) {
        CloudStorageFragment fragment = this.fragment;
        fragment.dismissProgressDialog();
        // A missing file shows the exception's own message; any other error is mapped by
        // SyncManager to a string resource id.
        if (pThrowable instanceof FileNotFoundException) {
            Toast.makeText(fragment.getActivity().getApplicationContext(), pThrowable.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            String message = fragment.getString(SyncManager.getErrorMessage(pThrowable));
            Toast.makeText(fragment.getActivity().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
