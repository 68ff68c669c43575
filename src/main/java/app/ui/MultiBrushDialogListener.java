/*
 * Handles a dialog button in the paint screen. If the shared cancelled flag is set, it opens the
 * draft import dialog instead. Otherwise it asks PaintActivity.nCanMultiBrushMdp whether the app's
 * files directory allows a multi-brush save, and shows a validation message if not. When allowed,
 * it starts an MdpSaveTask in mode 0 on the thread pool and registers it as the document
 * controller's thumbnailTask.
 */
package app.ui;

import android.content.DialogInterface;
import android.os.AsyncTask;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.MdpSaveTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.DraftImportDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;

import annotation.PaintDocumentController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MultiBrushDialogListener implements DialogInterface.OnClickListener {
    /**
     * Supplied by the creator and read only at click time, so a change made after the dialog
     * opened still takes effect.
     */
    public final AtomicBoolean cancelled;
    public final PaintFragment fragment;

    public MultiBrushDialogListener(PaintFragment paintFragment, AtomicBoolean atomicBoolean) {
        this.fragment = paintFragment;
        this.cancelled = atomicBoolean;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PaintFragment paintFragment = this.fragment;
        if (this.cancelled.get()) {
            DraftImportDialogFragment draftImportDialogFragment = new DraftImportDialogFragment();
            // initialized is set before show. The target fragment lets the import dialog send its
            // result back to this paint fragment.
            draftImportDialogFragment.initialized = true;
            draftImportDialogFragment.setTargetFragment(paintFragment, 0);
            FragmentManager parentFragmentManager = paintFragment.getParentFragmentManager();
            draftImportDialogFragment.show(parentFragmentManager, "");
            return;
        }
        // A trailing "/" is added to the files directory path; the other two arguments are an
        // empty string and 0.
        if (!PaintActivity.nCanMultiBrushMdp(paintFragment.requireActivity().getApplicationContext().getFilesDir().toString() + "/", "", 0)) {
            FragmentActivity activity = paintFragment.requireActivity();
            // The OK button has no listener and only closes the message.
            new AlertDialog.Builder(activity).setMessage(com.brivoro.android.paint.tablet.R.string.message_multi_brush_validation).setPositiveButton(R.string.ok, (DialogInterface.OnClickListener) null).show();
            return;
        }
        PaintDocumentController paintDocumentController = PaintDocumentController.INSTANCE;
        Object[] params = {paintFragment.requireActivity().getApplicationContext()};
        // The callback and thumbnailTask are set before execute, so both are in place from the
        // task's start. Mode 0 reads the callback only as a non-null gate; the saved brush goes
        // to the paint fragment's view model.
        MdpSaveTask mdpSaveTask = new MdpSaveTask(0);
        mdpSaveTask.callback = this;
        paintDocumentController.thumbnailTask = mdpSaveTask;
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // waiting behind the default serial executor.
        mdpSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
