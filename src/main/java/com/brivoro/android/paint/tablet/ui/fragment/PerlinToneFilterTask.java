/*
 * Runs either a custom noise filter or a tone filter on a background thread, then finishes on the
 * UI thread. The Serializable params must be a TPerlinInfo for mode 0 and an int[][] for any other
 * mode. doInBackground casts to the type the mode expects, so a mismatch throws
 * ClassCastException. onPostExecute ends filter mode, hides the breaking panel and repaints. Only
 * the noise mode also refreshes the layer palette.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;
import com.brivoro.android.paint.tablet.model.TPerlinInfo;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;

import java.io.Serializable;

public final class PerlinToneFilterTask extends BlockingProgressTask {

    public final BillingPurchaseCallback host;

    public final Serializable params;

    public final int mode;

    public PerlinToneFilterTask(BillingPurchaseCallback host, Activity activity, Serializable params, int mode) {
        super(activity, R.string.message_processing);

        this.mode = mode;
        this.host = host;
        this.params = params;
    }

    @Override
    public final Void doInBackground(Void... args) {

        switch (mode) {
            case 0:
                PaintActivity.nFilterCustomNoise((TPerlinInfo) params);
                break;
            default:
                // The local params hides the field. The tone filter reads rows 0 to 2, so the
                // array needs at least three rows.
                int[][] params = (int[][]) this.params;
                PaintActivity.nFilterTone(params[0], params[1], params[2]);
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void v) {

        super.onFinished(v);

        // Filter mode is ended before hideBreakingPanel updates the fragment.
        PaintActivity.nEndFilterMode();

        switch (mode) {
            case 0:
                this.host.paintFragment.hideBreakingPanel();
                // The layer palette is refreshed after the panel is hidden and before the canvas
                // is repainted.
                this.host.paintFragment.mLayerPalette.refreshLayers();
                this.host.paintFragment.mCanvasView.paintCanvas();
                break;
            default:
                this.host.paintFragment.hideBreakingPanel();

                this.host.paintFragment.mCanvasView.paintCanvas();
                break;
        }

    }
}
