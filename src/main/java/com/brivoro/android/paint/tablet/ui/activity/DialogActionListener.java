/*
 * Routes dialog button presses by action, with target holding the object each action expects.
 * Action 0 opens the account settings web page for an ArtworkPostCallback. Action 3 deletes the
 * files MaterialUtils lists for a MaintenanceClickListener's activity. Actions 1, 2, 4, 5, 6 and
 * any other value finish the activity passed as target.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import java.util.ArrayList;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final int action;

    /**
     * Declared as Object so one class can serve every action; the cast in onClick must match the
     * action, or a ClassCastException results.
     */
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ArtworkPostCallback callback = (ArtworkPostCallback)target;
                // The URL is built on ApiRequestFactory's base URL for the application context, so
                // the page follows whichever server that factory points at.
                String url = ApiRequestFactory.getApiUrl(callback.activity.getApplicationContext()) + "/appuser/accountSetting/";
                Context context = callback.activity;
                // The intent is built with the application context but started from the activity,
                // which needs no new-task flag to do so.
                context.startActivity(WebViewActivity.createIntent(context.getApplicationContext(), url, callback.activity.getString(R.string.brivoro_title)));
                return;
            case 1:
                HeaderTabWebViewActivity headerTabWebViewActivity = (HeaderTabWebViewActivity)target;
                headerTabWebViewActivity.finish();
                return;
            case 2:
                InfoWebViewActivity infoWebViewActivity = (InfoWebViewActivity)target;
                infoWebViewActivity.finish();
                return;
            case 3:
                Context maintenanceActivity = ((MaintenanceClickListener)target).activity;
                // Each listed name is removed through Context.deleteFile, which only touches the
                // app's private files directory; a file that is already gone makes it return false
                // rather than throw.
                ArrayList<String> names = MaterialUtils.listMdpFilesSortedByName(maintenanceActivity.getApplicationContext());
                for (String name : names) {
                    maintenanceActivity.deleteFile(name);
                }
                // The toast appears once after the loop, whether or not any file was actually
                // deleted.
                Toast.makeText(maintenanceActivity.getApplicationContext(), maintenanceActivity.getString(R.string.message_finished_processing), Toast.LENGTH_LONG).show();
                return;
            case 4:
                SkillUpWebViewActivity skillUpWebViewActivity = (SkillUpWebViewActivity)target;
                skillUpWebViewActivity.finish();
                return;
            case 5:
                SonarPenCalibrationActivity sonarPenCalibrationActivity = (SonarPenCalibrationActivity)target;
                sonarPenCalibrationActivity.finish();
                return;
            case 6:
                UrlSchemeActivity urlSchemeActivity = (UrlSchemeActivity)target;
                urlSchemeActivity.finish();
                return;
            default:
                WebViewActivity webViewActivity = (WebViewActivity)target;
                webViewActivity.finish();
                return;
        }
    }
}
