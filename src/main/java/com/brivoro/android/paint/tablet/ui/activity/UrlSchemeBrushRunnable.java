/*
 * Runs brush download results on UrlSchemeActivity, and as it touches views it has to run on the
 * main thread. Action 0 takes a BrushesDetailResult, shows its message and hides the loading
 * indicator. Any other action takes a Brush, toasts that its download finished, opens
 * PaintActivity when BrivoroPaintApp.isPremium is false, and closes the activity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BrushesDetailResult;
import com.brivoro.android.paint.tablet.model.Brush;

public final class UrlSchemeBrushRunnable implements Runnable {

    public final int action;
    public final UrlSchemeActivity activity;
    /**
     * Cast in run to BrushesDetailResult for action 0 and to Brush for any other action; a value
     * of the wrong type throws ClassCastException there.
     */
    public final Object data;

    public UrlSchemeBrushRunnable(UrlSchemeActivity activity, Object data, int action) {
        this.action = action;
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        final Object data = this.data;
        final UrlSchemeActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.mTextMessage.setText(((BrushesDetailResult) data).message);
                activity.mProgressLoading.setVisibility(View.INVISIBLE);
                break;
            default:
                String message = activity.getString(R.string.message_download_finished)
                        + " "
                        + ((Brush) data).getName();
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                if (!BrivoroPaintApp.isPremium) {
                    activity.startActivity(PaintActivity.createScreenSizeIntent(activity));
                }
                activity.finish();
                break;
        }
    }
}
