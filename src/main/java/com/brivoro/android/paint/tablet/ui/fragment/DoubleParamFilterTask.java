/*
 * Runs one of three native sharpen or blur filters on a background thread, taking its values from
 * a double array. The mode set in the constructor picks the filter in doInBackground. On the UI
 * thread, onPostExecute then ends filter mode, hides the breaking panel and repaints the canvas
 * through host.paintFragment. The follow-up is the same for every mode.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

public final class DoubleParamFilterTask extends BlockingProgressTask {

    public final BillingPurchaseCallback host;

    public final double[] params;

    public final int mode;

    public DoubleParamFilterTask(BillingPurchaseCallback host, Activity activity, double[] params,int mode) {
        super(activity, R.string.message_processing);

        this.mode = mode;
        this.host = host;
        this.params = params;
    }

    @Override
    public final Void doInBackground(Void... args) {

        // Each mode reads exactly params[0] and params[1]. The int casts truncate toward zero, so
        // 2.9 becomes 2 and -0.5 becomes 0. Mode 0 keeps params[0] as a double, and the default
        // mode keeps params[1] as a double.
        switch (mode) {
            case 0:
                PaintActivity.nFilterUnsharpMask(this.params[0], ((int) this.params[1]));
                break;
            case 1:
                PaintActivity.nFilterMotionBlur(((int) this.params[0]), ((int) this.params[1]));
                break;
            // Every mode other than 0 or 1, negative values included, runs the lens blur.
            default:
                PaintActivity.nFilterLensBlur(((int) this.params[0]), this.params[1]);
                break;
        }


        return null;
    }

    @Override
    public final void onPostExecute(Void v) {

        super.onFinished(v);

        // Filter mode is ended first. hideBreakingPanel and the repaint then run the same way for all
        // modes.
        PaintActivity.nEndFilterMode();

        switch (mode) {
            case 0:

                host.paintFragment.hideBreakingPanel();

                host.paintFragment.mCanvasView.paintCanvas();
                break;
            case 1:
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
