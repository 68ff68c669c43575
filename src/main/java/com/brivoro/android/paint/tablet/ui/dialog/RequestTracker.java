/*
 * Acts as an ExportListener that reports an export's progress and result back to a
 * DraftExportDialog. It also serves as a small holder whose fields take other meanings per mode.
 * The export callbacks assume mode 0, since they cast owner to DraftExportDialog and holder to
 * Context.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ExportListener;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledFuture;

/**
 * The meaning of owner, holder and paused depends on mode. Mode 0 reports export results to a
 * DraftExportDialog. Mode 3 holds one object. Mode 2 holds two deques. Mode 1 and others hold
 * a weak-keyed task set and a task list.
 */
public class RequestTracker implements ExportListener {
    public final int mode;
    public Object owner;
    public final Object holder;
    public boolean paused;

    /**
     * paused carries the share flag, and holder is the context used for toasts.
     */
    public RequestTracker(DraftExportDialog dialog, boolean shareFiles, Context context) {
        this.mode = 0;
        this.owner = dialog;
        this.paused = shareFiles;
        this.holder = context;
    }

    @Override
    public void onProgress(String message) {
        ((DraftExportDialog)owner).progressDialog.setMessage(message);
    }

    /**
     * Dismisses the progress dialog only while the dialog is still added. With the share flag the
     * files are passed to AppUtils.shareImages; otherwise a finished toast appears.
     */
    @Override
    public void onSuccess2(ArrayList files) {
        DraftExportDialog dialog = (DraftExportDialog)owner;
        if(dialog.isAdded()) {
            dialog.progressDialog.dismiss();
        }
        if (paused) {
            AppUtils.shareImages(dialog.getActivity(), files);
        } else {
            Toast.makeText((Context)holder, R.string.message_finished_processing, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the failure message as a long toast through the stored context after closing any
     * progress dialog.
     */
    @Override
    public void onFailure(String message) {
        DraftExportDialog dialog = (DraftExportDialog)owner;
        if(dialog.isAdded()) {
            dialog.progressDialog.dismiss();
        }
        Toast.makeText((Context)this.holder, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public String toString() {
        switch (this.mode)
        {
            case 1:
                // Mode 1 reports how many entries the holder set has and the paused flag.
                return super.toString() + "{" + "numRequests=" + ((Set)this.holder).size() + ", " + "isPaused=" + this.paused + "}";
            default:
                return super.toString();
        }
    }

    public void setFuture(ScheduledFuture future) {
        // Stores the future in owner under the holder's lock unless paused is set.
        synchronized (this.holder) {
            if (!this.paused) {
                this.owner = future;
            }
        }
    }

    /**
     * owner stays null and paused stays false in this mode.
     */
    public RequestTracker(Object holder) {
        this.mode = 3;
        this.holder = holder;
    }

    public RequestTracker(int mode) {
        this.mode = mode;
        // Mode 2 gets two empty deques and paused cleared. Any other mode gets a set with weakly
        // held entries in holder and a list in owner.
        switch (mode)
        {
            case 2:
                this.owner = new ArrayDeque();
                this.paused = false;
                this.holder = (Object) new ArrayDeque();
                break;
            default:
                this.holder = Collections.newSetFromMap(new WeakHashMap());
                this.owner = new ArrayList();
        }
    }
}
