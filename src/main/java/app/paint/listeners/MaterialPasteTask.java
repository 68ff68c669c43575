/*
 * Runs a native material-paste step behind a blocking progress dialog, then updates the UI on
 * completion. In doInBackground, mode 1 finishes the paste and every other mode zooms the paste to
 * payload, which must then be a BigDecimal. In onPostExecute, onFinished runs first. Then mode 0
 * refreshes the canvas through the PanelSeekListener owner's panel listener, mode 1 passes the id
 * of the View payload to onLayerButtonClick, and other modes refresh through a BreakingPanel
 * owner's listener.
 */
package app.paint.listeners;

import android.app.Activity;
import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;

import java.math.BigDecimal;

public final class MaterialPasteTask extends BlockingProgressTask {

    /**
     * Both are typed Object; their real types are fixed by mode and recovered by the casts below.
     */
    public final Object owner, payload;
    public final int mode;

    public MaterialPasteTask(Object owner, Activity activity, Object payload, int mode) {
        super(activity, R.string.message_processing);

        this.mode = mode;
        this.owner = owner;

        this.payload = payload;
    }

    @Override
    protected final Void doInBackground(Void[] params) {

        switch(mode){
            case 0:
                // The BigDecimal built by PanelSeekListener, for example 1.50, reaches the native
                // call as the double 1.5.
                PaintActivity.nMaterialPasteZoomTo(((BigDecimal) payload).doubleValue(), false);
                break;
            case 1:
                PaintActivity.nMaterialPasteFinish();
                break;

            default:
                PaintActivity.nMaterialPasteZoomTo(((BigDecimal) payload).doubleValue(), false);
                break;
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        switch(mode){
            case 0:

                // onFinished is called before any UI work in every mode, so the progress state
                // ends before the canvas or layer callback runs.
                super.onFinished(result);

                // owner here is the PanelSeekListener that started the task, so the refresh goes
                // through the listener of the panel it holds.
                if (((PanelSeekListener) owner).panel.listener != null) {
                    ((BillingPurchaseCallback) ((PanelSeekListener) owner).panel.listener).refreshCanvas();
                }

                break;

            case 1:

                super.onFinished(result);

                ((BillingPurchaseCallback) ((BreakingPanel) owner).listener).onLayerButtonClick(((View) payload).getId());
                break;

            default:

                super.onFinished(result);

                if (((BreakingPanel) owner).listener != null) {
                    ((BillingPurchaseCallback) ((BreakingPanel) owner).listener).refreshCanvas();
                }

                break;
        }
    }
}
