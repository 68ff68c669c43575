/*
 * Base fragment that shows a non-cancelable modal progress dialog and locks screen orientation
 * while it is up. dismissProgress releases both.
 */
package app.ui;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ProgressFragment extends Fragment {
    public ProgressDialog progressDialog;

    public final void dismissProgress() {
        // Only a dialog that is currently showing is dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            // Any exception is swallowed. If requireActivity throws because the fragment is
            // detached, the orientation reset and the dismiss are both skipped.
            try {
                FragmentActivity act = requireActivity();
                act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    public final void showProgress(int messageId) {
        FragmentActivity act = requireActivity();
        // Orientation is locked on every call, even when a dialog is already showing.
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        // An existing showing dialog is reused, so repeated calls don't stack dialogs.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this.getActivity(), null, this.getString(messageId),
                false, false);
            progressDialog.show();
        }
    }
}
