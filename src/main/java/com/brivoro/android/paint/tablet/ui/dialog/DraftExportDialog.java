/*
 * Lets the user check artwork files in a grid, pick a format in a spinner, and save or share them
 * through an ExportOrUploadTask. onCreateDialog connects the views to listener classes, each given
 * this dialog and an action code, and those listeners reach back into the public fields.
 * startExport reads the checked positions and the spinner choice, starts the task with a
 * RequestTracker and shows a progress dialog. Dismissing the dialog cancels a task that was
 * started.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.adapter.MaterialListAdapter;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ExportFormat;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;

import java.util.ArrayList;

/**
 * 作品ファイルをエクスポート（＝端末内のローカルストレージに保存するという意味）
 */
public class DraftExportDialog extends DialogFragment {

    /**
     * Supplies the grid items. startExport reads each checked position back as a String, so grid
     * and adapter positions must line up.
     */
    public MaterialListAdapter draftAdapter;
    /**
     * 作品ファイルの一覧を表すGrid
     */
    public GridView draftGrid;
    /**
     * ファイル保存の際のフォーマット選択
     */
    public Spinner fileTypeSpinner;
    /**
     * Null until startExport creates it; onDismiss cancels it if present.
     */
    public ExportOrUploadTask saveTask;
    public ProgressDialog progressDialog;

    /**
     * Action view of the toolbar's check-all menu item, set in onCreateDialog and handled by a
     * CheckChangeDispatcher with code 2.
     */
    public AppCompatCheckBox selectAllCheckBox;

    /**
     * ファイルをエクスポートする
     * @param dialog エクスポート操作をするダイアログ
     */
    public static void startExport(final DraftExportDialog dialog, boolean sendEmail) {
        // Positions are scanned up to the adapter count. A position that was never checked reads
        // false from the SparseBooleanArray.
        SparseBooleanArray checkedItems = dialog.draftGrid.getCheckedItemPositions();
        ExportFormat format = ExportFormat.PNG;
        // Spinner position 1 gives PNG_TRANSPARENT, 2 JPEG, 3 MDP and 4 PSD. Position 0 or any
        // other keeps PNG.
        int fileTypeItemPosition = dialog.fileTypeSpinner.getSelectedItemPosition();
        if (fileTypeItemPosition == 1) {
            format = ExportFormat.PNG_TRANSPARENT;
        } else if (fileTypeItemPosition == 2) {
            format = ExportFormat.JPEG;
        } else if (fileTypeItemPosition == 3) {
            format = ExportFormat.MDP;
        } else if (fileTypeItemPosition == 4) {
            format = ExportFormat.PSD;
        }
        ArrayList<String> fileNames = new ArrayList();
        for (int i=0; i<dialog.draftAdapter.getCount(); i++) {
            if (checkedItems.get(i)) {
                fileNames.add((String) dialog.draftAdapter.getItem(i));
            }
        }

        // With nothing checked, a prompt is shown and the method returns before any task or
        // progress dialog is created.
        if (fileNames.size() == 0) {
            Toast.makeText(
                    dialog.getActivity().getApplicationContext(),
                    R.string.message_select_file,
                    Toast.LENGTH_SHORT)
                    .show();

            return;
        }

        Context applicationContext = dialog.getActivity().getApplicationContext();
        // RequestTracker receives this dialog, the sendEmail flag and the application context.
        dialog.saveTask = new ExportOrUploadTask(new RequestTracker(
                dialog,
                sendEmail,
                applicationContext));
        // The bare file names are passed together with the app's files directory, which ends in a
        // trailing slash.
        dialog.saveTask.execute(
                dialog.getActivity().getApplicationContext(),
                fileNames,
                dialog.getActivity().getFilesDir().toString() + "/",
                format);

        // Shown after the task starts, with both flags false: the progress is not indeterminate
        // and the user cannot cancel it, so it stays until code dismisses it.
        dialog.progressDialog = ProgressDialog.show(dialog.getActivity(), null, dialog.getString(R.string.saving), false, false);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View dialogView = View.inflate(getActivity(), R.layout.dialog_draft_export, null);

        Toolbar toolbar = dialogView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.toolbar_export);
        selectAllCheckBox = (AppCompatCheckBox) toolbar
                .getMenu()
                .findItem(R.id.action_check_all)
                .getActionView();
        selectAllCheckBox.setText(getString(R.string.select_all));

        selectAllCheckBox.setOnCheckedChangeListener(new CheckChangeDispatcher(this, 2));

        fileTypeSpinner = dialogView.findViewById(R.id.spinner_file_type);

        draftGrid = dialogView.findViewById(R.id.gridView_draft_import);
        // The listener gets this dialog with code 0 and runs on layout passes of the grid's view
        // tree.
        draftGrid.getViewTreeObserver().addOnGlobalLayoutListener(new DraftListLayoutListener(this, 0));

        // Four click targets share FileShareClickListener, told apart by codes 0 to 3: the how-to
        // link, cancel, share and save.
        dialogView.findViewById(R.id.linearLayout_how_to_see_saved_files).setOnClickListener(new FileShareClickListener(this, 0));
        dialogView.findViewById(R.id.button_cancel).setOnClickListener(new FileShareClickListener(this, 1));
        dialogView.findViewById(R.id.button_share).setOnClickListener(new FileShareClickListener(this, 2));
        dialogView.findViewById(R.id.button_save).setOnClickListener(new FileShareClickListener(this, 3));

        return builder.setView(dialogView).create();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any export started by startExport is cancelled with true when the dialog closes.
        if (saveTask != null) {
            saveTask.cancel(true);
        }
        try {
            // 呼び出し元がコールバックを実装していない場合は無視する
            DraftDialogCallback callback = (DraftDialogCallback) getTargetFragment();
        } catch (Exception e) {
        }
        super.onDismiss(dialog);
    }
}
