/*
 * Runs one of two native image filters on a background thread, taking its values from an int
 * array, then finishes on the UI thread. The constructor fixes the mode and the parameters and
 * gives the progress base class the processing message. doInBackground reads the parameters by
 * index. onPostExecute ends filter mode, hides the breaking panel and repaints the canvas through
 * host.paintFragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

public final class ArrayFilterTask extends BlockingProgressTask {

    public final BillingPurchaseCallback host;

    public final int[] params;

    public final int mode;

    public ArrayFilterTask(BillingPurchaseCallback host, Activity activity, int[] params, int mode) {
        super(activity, R.string.message_processing);

        this.mode = mode;
        this.host = host;
        this.params = params;
    }

    @Override
    public final Void doInBackground(Void... args) {

        // Mode 0 reads only params[0] and params[1]. Any other mode, including negative values,
        // reads seven entries, so the array needs at least seven values or the task fails with an
        // index error.
        switch (mode) {
            case 0:
                PaintActivity.nFilterChromaticAberration(this.params[0], this.params[1]);
                break;
            default:
                // params[3] becomes a boolean: any nonzero value, such as 1 or -1, gives true, and
                // only 0 gives false.
                PaintActivity.nFilterWagara(this.params[0], this.params[1], this.params[2], this.params[3] != 0, this.params[4], this.params[5], this.params[6]);
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void v) {

        super.onFinished(v);

        // Filter mode is ended before hideBreakingPanel and the repaint, which are the same for every
        // mode.
        PaintActivity.nEndFilterMode();

        switch (mode) {
            case 0:
                host.paintFragment.hideBreakingPanel();
                host.paintFragment.mCanvasView.paintCanvas();
                break;
            default:
                host.paintFragment.hideBreakingPanel();

                host.paintFragment.mCanvasView.paintCanvas();
                break;
        }
    }
}
