/*
 * Routes sync progress and outcome events to SdStorageFragment. Completion, permission, account,
 * auth and failure events each dismiss the fragment's progress dialog first. The fragment then
 * shows a toast, requests permissions, or starts an activity for result, each redirect with its
 * own request code. Progress short of completion only shows a "done / total" toast and leaves the
 * dialog up.
 */
package app.ui;

import android.content.Intent;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import app.cloud2.ProgressCallback;
import app.cloud2.SyncManager;

public final class SdStorageCallback implements ProgressCallback {
    public final SdStorageFragment fragment;

    @Override
    public void onProgress(int done, int total, boolean cached) {
        SdStorageFragment f = fragment;
        // Counts done >= total as complete. For example, 3/3 shows the save-complete message, and
        // 0/0 also counts as complete. The cached flag is not used.
        if (done >= total) {
            f.dismissProgressDialog();
            Toast.makeText(f.getActivity().getApplicationContext(), R.string.message_file_save_complete,
                Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(f.getActivity().getApplicationContext(), done + " / " + total, Toast.LENGTH_SHORT)
            .show();
    }

    @Override
    public void onPermissionsNeeded(String[] permissions) {
        SdStorageFragment f = fragment;
        f.dismissProgressDialog();
        // The grant result returns to the fragment's onRequestPermissionsResult under code 896.
        f.requestPermissions(permissions, 896);
    }

    @Override
    public void onAccountPicker(Intent intent) {
        SdStorageFragment f = fragment;
        f.dismissProgressDialog();
        // Code 1056 keeps the account picker's result apart from the auth-recovery result (1280)
        // in onActivityResult.
        f.startActivityForResult(intent, 1056);
    }

    @Override
    public void onRecoverableAuth(Intent intent) {
        SdStorageFragment f = fragment;
        f.dismissProgressDialog();
        f.startActivityForResult(intent, 1280);
    }

    @Override
    public void onFailure(Throwable error) {
        SdStorageFragment f = fragment;
        f.dismissProgressDialog();
        // SyncManager turns the throwable into the user-facing text.
        Toast.makeText(f.getActivity().getApplicationContext(),
            SyncManager.getErrorMessage(error), Toast.LENGTH_SHORT).show();
    }

    public SdStorageCallback(SdStorageFragment target) {
        fragment = target;
    }
}
