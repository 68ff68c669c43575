/*
 * Lets the paint fragment react to font loading and to stylus connection checks. A font result
 * clears the FontList listener and then prepares the font dialog or shows it. For the stylus,
 * onSuccess checks the pen. When connected, it turns on pressure and sonar mode. After more than
 * 10 failed checks it turns them off and stops the pen. Otherwise it increments the fragment's
 * retry count and starts an AppAsyncTask with a new callback of this class.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.api.SuccessCallback;
import com.brivoro.android.paint.tablet.model.Font;
import com.brivoro.android.paint.tablet.model.FontList;
import com.brivoro.android.paint.tablet.model.FontPreviewImage;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.SonarPenWrapper;

import annotation.FontPreviewListener;
import annotation.PaintDocumentController;
import app.paint.tool.BrushTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two callbacks: font list results (FontList) and repeated stylus connection checks.
 */
public final class SonarPenConnectCallback implements SuccessCallback, FontPreviewListener, FontList.FontListListener {
    /**
     * Holds the connection state this callback reads and writes: sonarPenConnection,
     * sonarPenConnected and sonarPenRetryCount.
     */
    public final PaintFragment fragment;

    public SonarPenConnectCallback(PaintFragment paintFragment) {
        this.fragment = paintFragment;
    }

    @Override
    public void onFontPreviewLoaded(FontPreviewImage fontPreviewImage, ArrayList arrayList) {
        // The listener is removed before refreshing, on success and on failure alike.
        FontList.getInstance().setListener(null);
        PaintFragment.prepareFontDialog(this.fragment);
    }

    @Override
    public void onSuccess(FontPreviewImage previewImage, List<Font> list) {
        // onFontPreviewLoaded ignores both arguments, so success always leads to the same dialog
        // refresh.
        onFontPreviewLoaded(previewImage, new ArrayList(list));
    }

    @Override
    public void onFailure(String message) {
        // The message is discarded; both failure paths end the same way.
        onFailure();
    }

    @Override
    public void onFailure() {
        FontList.getInstance().setListener(null);
        // On failure the dialog opens with the font returned by nGetFont.
        String nGetFont = PaintActivity.nGetFont();
        this.fragment.showFontDialog(nGetFont);
    }

    @Override
    public void onSuccess() {
        PaintFragment paintFragment = this.fragment;
        SonarPenWrapper sonarPen = paintFragment.sonarPenConnection;
        // Counts as connected only when the pen exists, reports itself connected and the pen's
        // state callback has flagged the connection.
        if (sonarPen != null && sonarPen.isConnected() && paintFragment.sonarPenConnected) {
            Context applicationContext = paintFragment.getActivity().getApplicationContext();
            AppUtils.setBooleanPref(applicationContext, "pref_last_sonarpen_used", true);
            // Both pressure flags and sonar mode are set together so the brush tool and the
            // document controller agree. The count is reset so a later connection attempt starts
            // from 0.
            BrushTool.stylusPressureOnAlt = true;
            BrushTool.stylusPressureOn = true;
            PaintDocumentController.INSTANCE.sonarModeEnabled = true;
            paintFragment.sonarPenRetryCount = 0;
            PaintFragment.dismissProgress(paintFragment);
            Toast.makeText(paintFragment.getActivity().getApplicationContext(), paintFragment.getString(R.string.sonar_pen_connected), Toast.LENGTH_LONG).show();
            return;
        }
        // give up after more than 10 retries
        if (paintFragment.sonarPenRetryCount > 10) {
            // Counting from 0, checks that see 0 to 10 each schedule a retry, and the check that
            // sees 11 gives up, so 11 retries have been scheduled.
            Context applicationContext = paintFragment.getActivity().getApplicationContext();
            AppUtils.setBooleanPref(applicationContext, "pref_last_sonarpen_used", false);
            BrushTool.stylusPressureOnAlt = false;
            BrushTool.stylusPressureOn = false;
            PaintDocumentController.INSTANCE.sonarModeEnabled = false;
            paintFragment.sonarPenRetryCount = 0;
            SonarPenWrapper sonarPenConnection = paintFragment.sonarPenConnection;
            if (sonarPenConnection != null) {
                // The pen is stopped only when a connection object exists.
                sonarPenConnection.stop();
            }
            PaintFragment.dismissProgress(paintFragment);
            Toast.makeText(paintFragment.getActivity().getApplicationContext(), paintFragment.getString(R.string.sonar_pen_connection_error), Toast.LENGTH_LONG).show();
            return;
        }
        // The count rises before the next check is scheduled, so that check sees the new value.
        paintFragment.sonarPenRetryCount++;
        // Each retry uses a fresh callback bound to the same fragment, so the retry state lives in
        // the fragment rather than here.
        AppAsyncTask appAsyncTask = new AppAsyncTask(new SonarPenConnectCallback(paintFragment), 3);
        appAsyncTask.execute(Long.valueOf(3000L));
    }
}
