package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.brarorix.sonarpen.SonarPenUtilities;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.api.SuccessCallback;
import com.brivoro.android.paint.tablet.model.FontPreviewImage;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;

import annotation.FontAndIllustrationLoader;
import annotation.FontPreviewListener;
import annotation.PaintDocumentController;
import app.delegate.MultiHandler;
import app.paint.tool.BrushTool;

import java.util.ArrayList;

/**
 * Serves two callbacks: font preview results and repeated stylus connection checks.
 */
public final class SonarPenConnectCallback implements SuccessCallback, FontPreviewListener {
    public final PaintFragment fragment;

    public SonarPenConnectCallback(PaintFragment paintFragment) {
        this.fragment = paintFragment;
    }

    @Override
    public void onFontPreviewLoaded(FontPreviewImage fontPreviewImage, ArrayList arrayList) {
        // The loader's current task is cleared before refreshing, on success and on failure alike.
        FontAndIllustrationLoader.INSTANCE.currentTask = null;
        PaintFragment.refreshFontPreview(this.fragment);
    }

    @Override
    public void onFailure() {
        FontAndIllustrationLoader.INSTANCE.currentTask = null;
        // On failure, the font the native side currently holds is applied again.
        String nGetFont = PaintActivity.nGetFont();
        int i = PaintFragment.INIT_TRIGGER;
        this.fragment.applyFont(nGetFont);
    }

    @Override
    public void onSuccess() {
        PaintFragment paintFragment = this.fragment;
        MultiHandler multiHandler = paintFragment.sonarPenHandler;
        // Counts as connected only when the handler exists, its delegate's F is 0 and a connection
        // attempt is flagged.
        if (multiHandler != null && ((SonarPenUtilities) multiHandler.target).F == 0 && paintFragment.sonarPenConnecting) {
            Context applicationContext = paintFragment.getActivity().getApplicationContext();
            // The preference, both pressure flags and the ready flag are set together. The retry
            // count resets, so a later attempt starts from 0.
            AppUtils.setBooleanPref(applicationContext, "pref_last_sonarpen_used", true);
            BrushTool.stylusPressureOnAlt = true;
            BrushTool.stylusPressureOn = true;
            PaintDocumentController.INSTANCE.isReady = true;
            paintFragment.sonarPenRetryCount = 0;
            PaintFragment.updateStylusState(paintFragment);
            Toast.makeText(paintFragment.getActivity().getApplicationContext(), paintFragment.getString(R.string.sonar_pen_connected), 1).show();
            return;
        }
        // give up after more than 10 retries
        if (paintFragment.sonarPenRetryCount > 10) {
            Context applicationContext2 = paintFragment.getActivity().getApplicationContext();
            // Giving up sets the same preference and flags to false and disconnects the handler if
            // there is one.
            AppUtils.setBooleanPref(applicationContext2, "pref_last_sonarpen_used", false);
            BrushTool.stylusPressureOnAlt = false;
            BrushTool.stylusPressureOn = false;
            PaintDocumentController.INSTANCE.isReady = false;
            paintFragment.sonarPenRetryCount = 0;
            MultiHandler multiHandler2 = paintFragment.sonarPenHandler;
            if (multiHandler2 != null) {
                multiHandler2.disconnect();
            }
            PaintFragment.updateStylusState(paintFragment);
            Toast.makeText(paintFragment.getActivity().getApplicationContext(), paintFragment.getString(R.string.sonar_pen_connection_error), 1).show();
            return;
        }
        // Each miss raises the count and schedules another check with a fresh callback. Counting
        // from 0, 11 retries run before the count reaches 11 and the check gives up.
        paintFragment.sonarPenRetryCount++;
        // Mode 3 and 3000L are passed unchanged to the new task.
        AppAsyncTask appAsyncTask = new AppAsyncTask(new SonarPenConnectCallback(paintFragment), 3);
        appAsyncTask.execute(Long.valueOf(3000L));
    }
}
