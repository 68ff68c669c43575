/*
 * Click listener for MovieListActivity. Action 0 logs an analytics event and opens an external
 * link; any other value finishes the activity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.Locale;

public final class MovieListClickListener
    implements View.OnClickListener
{

    public final int action;
    public final MovieListActivity activity;

    public MovieListClickListener(MovieListActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch(action)
        {
        case 0:
        {
            // The tracker gets the default locale as a string. The link comes from the youtube_url
            // string resource and is opened with the activity as context.
            AnalyticsTracker.trackOfficialYoutube(Locale.getDefault().toString());
            Context context = activity;
            AppUtils.openUrlBrowsable(context, context.getString(R.string.youtube_url));
            return;
        }

        default:
            activity.finish();
            return;
        }
    }
}
