/*
 * Serves as the callback hub for a GalleryFragment, handling sync progress and failures, the
 * panel's cancel, permission and account requests, and per-file actions chosen in the gallery.
 * Progress-type callbacks hide the fragment's progress before showing a toast or handing control
 * to another activity, whose result comes back to the fragment by request code. onItemAction
 * routes by view id to a delete confirmation, a copy to external storage or the local gallery, or
 * a cloud upload dialog. In each case it reads the file name from the fragment's adapter at the
 * given position.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.ConfirmDeleteListener;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;
import app.paint.listeners.PanelCallback;
import app.cloud2.ProgressCallback;
import app.cloud2.SyncManager;
import com.brivoro.android.paint.tablet.ui.dialog.CloudUploadDialog;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialog;

/**
 * {@link PanelCallback} 実装クラス
 *
 */
public final class FileActionListener implements PanelCallback, ProgressCallback {
    /**
     * The gallery this listener serves; every callback reaches its activity, adapter and progress
     * state through it at call time.
     */
    public final GalleryFragment fragment;

    /**
     * コンストラクタ
     *
     * @param fragment 親
     */
    public FileActionListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(int position, int length, boolean finished) {
        // Reports before the end are ignored, and the finished flag is not consulted. Only when
        // position reaches or passes length, for example 5 of 5, is the progress hidden and the
        // completion toast shown.
        if (position >= length) {
            fragment.hideProgress();
            Toast.makeText(fragment.getActivity().getApplicationContext(),
                    R.string.message_file_save_complete,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Left empty: a confirmation from the panel needs no action in the gallery.
     */
    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // Cancelling the panel opens the new-canvas dialog instead, with the gallery as its target
        // fragment.
        CreateCanvasDialog createCanvasDialog = new CreateCanvasDialog();
        createCanvasDialog.setTargetFragment(fragment, 0);
        createCanvasDialog.show(fragment.getParentFragmentManager(), null);
    }

    @Override
    public void onFailure(Throwable e) {
        // Progress is hidden before the toast so a failed sync does not leave it showing; the text
        // comes from SyncManager's mapping of the exception.
        fragment.hideProgress();
        Toast.makeText(fragment.getActivity().getApplicationContext(), SyncManager.getErrorMessage(e), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsNeeded(String[] permissions) {
        // These three callbacks hide the progress first because control passes to a permission
        // prompt or another activity. The result returns to the gallery under the request code
        // given here (896, 1056 or 1280), and the gallery must match that code.
        fragment.hideProgress();
        fragment.requestPermissions(permissions, 896);
    }

    @Override
    public void onAccountPicker(Intent intent) {
        fragment.hideProgress();
        fragment.startActivityForResult(intent, 1056);
    }

    @Override
    public void onRecoverableAuth(Intent intent) {
        fragment.hideProgress();
        fragment.startActivityForResult(intent, 1280);
    }

    /**
     * position is the adapter position of the file, and viewId is the clicked view or menu id. Ids
     * not listed are ignored.
     */
    public void onItemAction(int position, int viewId) {
        GalleryFragment activity = fragment;
        switch (viewId) {
            case R.id.button_delete:
                // Deletion only happens from the positive button, which carries the position on to
                // ConfirmDeleteListener.
                new AlertDialog.Builder(activity.getActivity())
                        .setMessage(activity.getActivity().getResources().getString(R.string.message_agree_delete))
                        .setPositiveButton(activity.getActivity().getResources().getString(R.string.delete), new ConfirmDeleteListener(activity, position, 1))
                        .setNegativeButton(activity.getActivity().getResources().getString(R.string.cancel), null)
                        .show();
                return;
            case R.id.popup_copy_external_gallery:
                // Both the external copy and the cloud upload are gated by
                // AppUtils.isRewardExpired, each with its own preference key. When it reports
                // expired, only an unlock message is shown and nothing is copied or uploaded.
                if (AppUtils.isRewardExpired(activity.getActivity().getApplicationContext(), 780, "pref_reward_external_storage_date")) {
                    new AlertDialog.Builder(activity.getActivity())
                            .setMessage(activity.getActivity().getApplicationContext().getResources().getString(R.string.message_unlock_function))
                            .setPositiveButton(activity.getActivity().getApplicationContext().getResources().getString(R.string.ok), null)
                            .show();
                } else {
                    String externalPath = AppUtils.getExternalStoragePath(activity.getActivity());
                    // showProgress and hideProgress bracket the copyFile call; the target name is
                    // a fresh one from FileUtil.newFileName with the .mdp extension.
                    activity.showProgress();
                    String path = GalleryFragment.getFolderPath(activity.getActivity().getApplicationContext(), activity.isBackup);
                    String mdp = FileUtil.newFileName(".mdp");
                    // The source is this gallery's folder and the target is external
                    // storage. The file name comes from the adapter at the given position.
                    FileUtil.copyFile(path + "/", externalPath + "/", (String) activity.adapter.getItem(position), mdp);
                    activity.hideProgress();
                    // The completion dialog appears while pref_file_copy_external_storage_confirm
                    // is true, which is the default when it is unset. Otherwise a long toast with
                    // the same text and target path replaces the dialog.
                    if (AppUtils.getBooleanPref(activity.getActivity().getApplicationContext(), "pref_file_copy_external_storage_confirm", true)) {
                        // The inflated layout shows a header image and a checkbox, and the
                        // checkbox is handed to ClickActionListener with kind 1 on the OK button.
                        View view = activity.getActivity().getLayoutInflater().inflate(R.layout.layout_dialog_with_checkbox, null);
                        TextView checkWithDialog = (CheckBox) view.findViewById(R.id.check_with_dialog);
                        checkWithDialog.setText(activity.getString(R.string.remember_text));
                        ImageView imageSample = view.findViewById(R.id.image_sample);
                        imageSample.setImageResource(R.drawable.external_storage_header);
                        imageSample.setVisibility(View.VISIBLE);
                        // The message is the completion text, a newline, then the external path.
                        new AlertDialog.Builder(activity.getActivity())
                                .setMessage(new StringBuilder().append(activity.getActivity().getApplicationContext().getResources().getString(R.string.message_file_copy_complete)).append("\n").append(externalPath).toString())
                                .setView(view)
                                .setPositiveButton(activity.getActivity().getApplicationContext().getResources().getString(R.string.ok),
                                        new ClickActionListener(1, activity, checkWithDialog))
                                .show();
                    } else {
                        Toast.makeText(activity.getActivity().getApplicationContext(),
                                new StringBuilder().append(activity.getString(R.string.message_file_copy_complete)).append("\n").append(externalPath).toString(),
                                Toast.LENGTH_LONG).show();
                    }
                }
                return;
            case R.id.popup_copy_local_gallery:
                // The file at the given position is copied from this gallery's folder into the local
                // gallery (the files directory) under a new name, as the external copy above does.
                FileUtil.copyFile(GalleryFragment.getFolderPath(activity.getActivity().getApplicationContext(), activity.isBackup),
                        GalleryFragment.getFolderPath(activity.getActivity().getApplicationContext(), false),
                        (String) activity.adapter.getItem(position), FileUtil.newFileName(".mdp"));
                // Unlike the external copy, this case has no reward gate, no progress display and
                // no confirmation preference.
                Toast.makeText(activity.getActivity().getApplicationContext(), R.string.message_file_copy_complete, Toast.LENGTH_SHORT).show();
                return;
            case R.id.popup_upload_other_cloud_storage:
                if (AppUtils.isRewardExpired(activity.getActivity().getApplicationContext(), 780, "pref_reward_cloud_storage_date")) {
                    new AlertDialog.Builder(activity.getActivity())
                            .setMessage(activity.getActivity().getApplicationContext().getResources().getString(R.string.message_unlock_function))
                            .setPositiveButton(activity.getActivity().getApplicationContext().getResources().getString(R.string.ok), null)
                            .show();
                } else {
                    String name = (String) activity.adapter.getItem(position);
                    CloudUploadDialog cloudUploadDialog = new CloudUploadDialog();
                    Bundle bundle = new Bundle();
                    // Only the last dot counts: "sketch.mdp" becomes "sketch", "a.b.mdp" becomes
                    // "a.b", and a name without a dot passes unchanged.
                    int indexOf = name.lastIndexOf(".");
                    if (indexOf >= 0) {
                        name = name.substring(0, indexOf);
                    }
                    // The stripped name travels in the dialog arguments under the key "name", and
                    // the gallery is set as target fragment.
                    bundle.putString("name", name);
                    cloudUploadDialog.setArguments(bundle);
                    cloudUploadDialog.setTargetFragment(activity, 0);
                    cloudUploadDialog.show(activity.getParentFragmentManager(), "");
                }
        }
    }
}
