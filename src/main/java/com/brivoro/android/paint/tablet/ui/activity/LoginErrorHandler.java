/*
 * Reacts to a login error for ExternalLoadingActivity, whose instance is held in the ActivityRef
 * target.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class LoginErrorHandler
{

    public final ActivityRef holder;

    public LoginErrorHandler(ActivityRef activityref)
    {
        holder = activityref;
    }

    public void onLoginError(int errorCode)
    {
        ActivityRef activityref = holder;
        // Code 3 clears the saved token and the app's token, then posts mode 2 work to the UI
        // thread.
        if(errorCode == 3)
        {
            AppUtils.setStringPref(((ExternalLoadingActivity)activityref.target).getApplicationContext(), "token", "");
            BrivoroPaintApp.setToken("");
            ExternalLoadingActivity externalloadingactivity = (ExternalLoadingActivity)activityref.target;
            externalloadingactivity.runOnUiThread(new ExternalLoadingRunnable(externalloadingactivity, 2));
        }
        // The import starts for every error code, after the reset above.
        ExternalLoadingActivity.startImport((ExternalLoadingActivity)activityref.target);
    }
}
