/*
 * Maps a tap in the help menu dialog to a destination by list position. Position 0 opens the
 * help_url string through SocialShareHelper, 1 and 2 start the walkthrough screen, and 3 starts
 * the movie list. Other positions are ignored. Each launch uses the fragment's activity as its
 * context.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.MovieListActivity;
import com.brivoro.android.paint.tablet.ui.activity.WalkthroughActivity;
import com.brivoro.android.paint.tablet.util.SocialShareHelper;

final class PaintFragmentHelpMenuListener implements DialogInterface.OnClickListener {
    final PaintFragment$2 parent;

    PaintFragmentHelpMenuListener(PaintFragment$2 aThis) {
        parent = aThis;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Help
                SocialShareHelper.openUrl(parent.fragment.getActivity(), parent.fragment.getString(R.string.help_url));
                break;
            case 1:
                // Walkthrough
                parent.fragment.startActivity(WalkthroughActivity.newIntent(parent.fragment.getActivity(), 0));
                break;
            case 2:
                // Walkthrough
                parent.fragment.startActivity(WalkthroughActivity.newIntent(parent.fragment.getActivity(), 1));
                break;
            case 3:
                // Video list
                parent.fragment.startActivity(new Intent(parent.fragment.getActivity(), MovieListActivity.class));
                break;
            default:
                break;
        }
    }
}
