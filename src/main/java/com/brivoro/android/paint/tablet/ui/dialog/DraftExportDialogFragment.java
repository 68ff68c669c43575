/*
 * Lists stored drafts in a multi-choice grid and exports the checked ones in the format picked in
 * a spinner. The export runs on an ExportFileTask, either to save or to share, behind a progress
 * dialog that cannot be cancelled. Closing the dialog cancels any running task and reports
 * mIsExported to the target fragment if it implements the listener. The grid's adapter and item
 * height depend on the grid's measured width, so setupGridView() can only work once layout has
 * happened.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ExportFileTask;
import com.brivoro.android.paint.tablet.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 書き出しダイアログ
 */
@SuppressWarnings("unused")
public class DraftExportDialogFragment extends DialogFragment {

    DraftExportAdapter mAdapter;
    GridView mGridView;
    ProgressDialog mProgressDialog;
    /**
     * Passed to the target fragment on dismiss; it starts false.
     */
    boolean mIsExported = false;
    private Spinner mSpinnerFileType;
    private ExportFileTask mExportFileTask;
    private AppCompatCheckBox mCheckBox;

    /**
     * Wires the select-all checkbox, file type spinner, grid and the three buttons. The global
     * layout listener on the grid is there because setupGridView() needs the grid's width, which
     * is zero before layout.
     */
    private View createView() {
        @SuppressLint("InflateParams")
        View view = View.inflate(getActivity(), R.layout.dialog_draft_export, null);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.toolbar_export);
        mCheckBox = (AppCompatCheckBox) toolbar.getMenu().findItem(R.id.action_check_all).getActionView();
        mCheckBox.setText(getString(R.string.select_all));
        mCheckBox.setOnCheckedChangeListener(new BrushOptionCheckListener(this, 6));
        mSpinnerFileType = view.findViewById(R.id.spinner_file_type);

        mGridView = view.findViewById(R.id.gridView_draft_import);
        mGridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this, 0));
        view.findViewById(R.id.linearLayout_how_to_see_saved_files).setOnClickListener(new HowToSeeClickListener(this));
        view.findViewById(R.id.button_cancel).setOnClickListener(new ExportButtonClickListener(this, 0));
        view.findViewById(R.id.button_share).setOnClickListener(new ExportButtonClickListener(this, 1));
        view.findViewById(R.id.button_save).setOnClickListener(new ExportButtonClickListener(this, 2));

        return view;
    }

    private boolean isTaskRunning() {
        // A task that is pending or has finished counts as not running.
        return mExportFileTask != null && mExportFileTask.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setView(createView()).create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissing cancels any export still in progress, allowing it to be interrupted.
        if (mExportFileTask != null) {
            mExportFileTask.cancel(true);
        }

        // The target fragment is optional: a null target or one that doesn't implement the
        // listener throws, and the exception is swallowed so the dismissal still completes.
        try {
            ((DraftExportDialogFragmentListener) getTargetFragment()).onDismissDialog(mIsExported);
        } catch (Exception ignored) {
        }

        super.onDismiss(dialog);
    }

    /**
     * The spinner position picks the export format: 0 or any unknown position gives PNG, 1
     * transparent PNG, 2 JPEG, 3 MDP and 4 PSD.
     */
    final void saveFile(boolean isShare) {
        SparseBooleanArray checkedPositions = mGridView.getCheckedItemPositions();
        ExportFileTask.ExportType type = ExportFileTask.ExportType.PNG;
        switch (mSpinnerFileType.getSelectedItemPosition()) {
            case 1:
                type = ExportFileTask.ExportType.PNG_TRANSPARENT;
                break;
            case 2:
                type = ExportFileTask.ExportType.JPEG;
                break;
            case 3:
                type = ExportFileTask.ExportType.MDP;
                break;
            case 4:
                type = ExportFileTask.ExportType.PSD;
                break;
            default:
                break;
        }

        List<String> fileList = new ArrayList<>();
        // Collects the names of checked grid items in adapter order; positions missing from the
        // sparse array count as unchecked.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (checkedPositions.get(i)) {
                fileList.add((String) mAdapter.getItem(i));
            }
        }

        // If nothing is checked, a short toast is shown and no task or progress dialog is created.
        if (fileList.size() == 0) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.message_select_file, Toast.LENGTH_SHORT).show();
            return;
        }

        Context ctx = getActivity().getApplicationContext();
        mExportFileTask = new ExportFileTask(new ExportTaskCallback(this, isShare, ctx));
        // The task receives the app context, the chosen names, the files directory path with a
        // trailing slash, and the format. The progress dialog cannot be cancelled, so it stays up
        // until it is closed from outside this method.
        mExportFileTask.execute(getActivity().getApplicationContext(), fileList, getActivity().getFilesDir().toString() + "/", type);
        mProgressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.saving), false, false);
    }

    /**
     * Must run after the grid has been laid out, because its width sets the item height.
     */
    final void setupGridView() {
        List<String> fileList = FileUtils.getFileList(getActivity());
        int width = mGridView.getWidth();

        DraftExportAdapter adapter = new DraftExportAdapter(getActivity().getApplicationContext(), R.layout.list_item_draft_import, fileList);
        Resources resources = adapter.getContext().getResources();
        double density = resources.getDisplayMetrics().density;
        int numCols = resources.getInteger(R.integer.num_columns_draft_import);
        // The item height is the column width minus a margin scaled by density, multiplied by
        // 1.414; width / numCols uses integer division. E.g. width 1200, 3 columns and density 2.0
        // give 400 - 24 = 376, times 1.414 is 531.66, cast to 531.
        adapter.itemHeight = (int) (((double) (width / numCols - (int) (numCols * 4 * density))) * 1.414);
        mAdapter = adapter;
        mGridView.setAdapter(adapter);
    }

    public interface DraftExportDialogFragmentListener {
        void onDismissDialog(boolean isExported);
    }
}
