/*
 * Dialog button listener that closes the UrlSchemeActivity. Both action values finish it, and the
 * index of the clicked button is ignored.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

public final class FinishOnClickListener
    implements DialogInterface.OnClickListener
{

    public final int action;
    public final UrlSchemeActivity activity;

    public FinishOnClickListener(UrlSchemeActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        // Any action value other than 0 takes the default branch, which does the same thing.
        switch(action)
        {
        case 0:
            activity.finish();
            return;

        default:
            activity.finish();
            return;
        }
    }
}
