/*
 * Handles a click on the tweet list screen by asking GalleryLoader for the saved works. It shows a
 * long toast when that list is empty, and otherwise opens a WorkSelectDialog through the
 * activity's fragment manager.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.GalleryLoader;
import com.brivoro.android.paint.tablet.ui.dialog.WorkSelectDialog;

/**
 * Opens the work selection dialog, or shows a message when the gallery has no works.
 */
final class TweetListActivity$4 implements View.OnClickListener
{
    final TweetListActivity activity;

    TweetListActivity$4(TweetListActivity tweetlistactivity)
    {
        activity = tweetlistactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The work list is fetched again on every click rather than kept here, so the check
        // reflects the gallery at click time.
        if(GalleryLoader.getWorkList(activity.getApplicationContext()).isEmpty())
        {
            Toast.makeText(activity.getApplicationContext(), R.string.message_no_works_in_gallery, Toast.LENGTH_LONG).show();
        }
        else
        {
            new WorkSelectDialog().show(activity.getFragmentManager(), null);
        }
    }
}
