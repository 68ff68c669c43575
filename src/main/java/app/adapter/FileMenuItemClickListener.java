/*
 * Carries out the actions in a file row's popup menu for the external storage list: copy beside
 * the file, copy into the app's files directory, delete, image export, preview, rename and upload.
 * Each action reaches the storage fragment through the adapter's host callback, and when that host
 * is null the action does nothing. Both copies run directly inside the click and then show a
 * toast. Delete, export, rename and upload only build a dialog, whose listener receives the file
 * once the user confirms. The file and position are fixed when the listener is built for its row.
 */
package app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.ui.activity.ContentPreviewPagerActivity;
import com.brivoro.android.paint.tablet.ui.dialog.DialogActionClickListener2;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

import app.ui.ChoiceClickListener;
import app.ui.ClickActionListener;
import app.ui.SdStorageCallback;

import java.io.File;
import java.util.ArrayList;

public final class FileMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Adapter whose host field supplies the SdStorageCallback and, through it, the
     * SdStorageFragment.
     */
    public final SdFileAdapter owner;
    public final File file;
    /**
     * Row index, used as the starting page when a single file is previewed.
     */
    public final int position;

    public FileMenuItemClickListener(SdFileAdapter owner, File file, int position) {
        this.owner = owner;
        this.file = file;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        File file = this.file;
        SdFileAdapter owner = this.owner;

        // Every case returns true, and so does the fall-through after a null host, so the menu
        // always treats the click as handled.
        switch (item.getItemId()) {
            case R.id.popup_copy: {
                SdStorageCallback callback = owner.host;
                if (callback != null) {
                    // replace removes every ".mdp" in the name, not only the extension. "a.mdp"
                    // becomes "a", and the copy is named "a_copy_" followed by whatever
                    // newFileName(".mdp") returns.
                    String baseName = file.getName()
                            .replace(".mdp", "");
                    String newName = baseName + "_copy_" + FileUtil.newFileName(".mdp");


                    // Source and destination are the same parent directory, each given with a
                    // trailing slash. Only the file names differ.
                    FileUtil.copyFile(
                            file.getParent() + "/",
                            file.getParent() + "/",
                            file.getName(),
                            newName
                    );

                    SdStorageFragment fragment = callback.fragment;

                    Toast.makeText(
                                    fragment.getActivity().getApplicationContext(),
                                    R.string.message_finished_processing,
                                    Toast.LENGTH_SHORT
                            )
                            .show();

                    // Reloading the current path makes the new copy appear in the list.
                    fragment.showDirectory(fragment.currentPath);
                }
                break;
            }
            case R.id.popup_copy_local_gallery: {
                SdStorageCallback callback = owner.host;
                if (callback != null) {
                    SdStorageFragment fragment = callback.fragment;
                    // The progress dialog is shown before the copy and dismissed after it, all
                    // within this one call.
                    fragment.showProgressDialog(R.string.message_processing);

                    String filesDir = fragment.getActivity().getApplicationContext().getFilesDir().toString();
                    // The copy in internal storage gets only a generated name and does not keep
                    // the original file name.
                    String newName = FileUtil.newFileName(".mdp");

                    FileUtil.copyFile(
                            file.getParent() + "/",
                            filesDir + "/",
                            file.getName(),
                            newName
                    );

                    fragment.dismissProgressDialog();

                    Toast.makeText(
                                    fragment.getActivity().getApplicationContext(),
                                    R.string.message_finished_processing,
                                    Toast.LENGTH_SHORT
                            )
                            .show();
                    return true;
                }
                break;
            }
            case R.id.popup_delete: {
                SdStorageCallback callback = owner.host;
                if (callback != null) {
                    Fragment fragment = callback.fragment;
                    String message = fragment.getActivity().getString(R.string.message_agree_delete);
                    // Directories get an extra warning line appended after the standard delete
                    // question.
                    if (file.isDirectory()) {
                        message = message + "\n" + fragment.getActivity().getString(R.string.message_agree_directory_delete);
                    }
                    // Only the positive button acts, through ClickActionListener kind 5 with the
                    // fragment and file. Cancel passes a null listener and only closes the dialog.
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage(message)
                            .setPositiveButton(
                                    fragment.getActivity().getResources().getString(R.string.delete),
                                    new ClickActionListener(5, fragment, file)
                            )
                            .setNegativeButton(
                                    fragment.getActivity().getResources().getString(R.string.cancel),
                                    null
                            )
                            .show();
                    return true;
                }
                break;
            }
            case R.id.popup_image_export: {
                SdStorageCallback callback = owner.host;
                if (callback != null) {
                    Fragment fragment = callback.fragment;
                    // The order of this array fixes each format's index: 0 png, 1 png_argb, 2 jpg,
                    // 3 psd.
                    String[] items = new String[]{fragment.getString(R.string.png), fragment.getString(R.string.png_argb), fragment.getString(R.string.jpg), fragment.getString(R.string.psd)};
                    // The same mutable list is handed to both the choice listener and the OK
                    // listener, so they share one selection. It starts with 0 to match the first
                    // item, which is checked in advance.
                    ArrayList<Integer> selected = new ArrayList<>();
                    selected.add(0);
                    new AlertDialog.Builder(fragment.getActivity())
                            .setTitle(R.string.output_type)
                            .setSingleChoiceItems(items, 0, new ChoiceClickListener(3, selected))
                            .setPositiveButton(R.string.ok, new DialogActionClickListener2(fragment, selected, file, 4))
                            .setNegativeButton(R.string.cancel, null)
                            .show();
                    return true;
                }
                break;
            }
            case R.id.popup_preview: {
                SdStorageCallback callback = owner.host;
                if (callback != null) {
                    // A plain file previews the fragment's whole fileList, starting at this row's
                    // position.
                    if (!file.isDirectory()) {
                        SdStorageFragment fragment = callback.fragment;
                        ArrayList<File> files = fragment.fileList;
                        fragment.startActivity(ContentPreviewPagerActivity.createIntent(fragment.getActivity(), position, files));
                        return true;
                    }
                    SdStorageFragment fragment = callback.fragment;
                    Context appContext = fragment.getActivity().getApplicationContext();
                    // A directory is previewed from a listing of its own contents, sorted by the
                    // saved sort preference, which defaults to 0.
                    int sortType = AppUtils.getIntPref(appContext, 0, "pref_external_storage_sort_type");
                    ArrayList<File> files = AppUtils.getFileList(sortType, file.getPath());
                    // A null or empty listing shows the no-data toast instead of opening the
                    // pager. Otherwise the preview starts at the first file.
                    if (files == null || files.size() < 1) {
                        Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.no_data, Toast.LENGTH_SHORT).show();
                    } else {
                        fragment.startActivity(ContentPreviewPagerActivity.createIntent(fragment.getActivity(), 0, files));
                    }
                    return true;
                }
                break;
            }
            case R.id.popup_rename: {
                SdStorageCallback callback = owner.host;
                if (callback != null) {
                    SdStorageFragment fragment = callback.fragment;
                    EditText titleText = new EditText(fragment.getActivity());
                    // The edit box is filled in advance with the name, with every ".mdp" removed.
                    // DialogActionClickListener2 kind 3 receives the EditText itself, not its
                    // current text.
                    String name = file.getName().replace(".mdp", "");
                    titleText.setText(name);
                    new AlertDialog.Builder(fragment.getActivity())
                            .setMessage(fragment.getActivity().getApplicationContext().getResources().getString(R.string.rename))
                            .setView(titleText)
                            .setPositiveButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.ok), new DialogActionClickListener2(fragment, titleText, file, 3))
                            .setNegativeButton(fragment.getActivity().getApplicationContext().getResources().getString(R.string.cancel), null)
                            .show();
                    return true;
                }
                break;
            }
            case R.id.popup_upload: {
                SdStorageCallback callback = owner.host;
                if (callback != null) {
                    SdStorageFragment fragment = callback.fragment;
                    // The picked row index, 0 for the Dropbox entry or 1 for Google Drive, goes to
                    // ClickActionListener kind 6 along with the callback and file.
                    new AlertDialog.Builder(fragment.getActivity())
                            .setItems(new String[]{fragment.getString(R.string.dropbox), "Google Drive"}, new ClickActionListener(6, callback, file))
                            .show();
                    return true;
                }
                break;
            }
        }
        return true;
    }
}
