/*
 * Callbacks through which a contest list reports taps on a detail link, a watch control or
 * subscribe, each passing the Contest involved.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.android.paint.tablet.model.contest.Contest;

public interface ContestsActivity$ContestListAdapter$Listener {
    void onDetailLinkClicked(Contest contest);

    void onWatchClicked(Contest contest, boolean checked);

    void onSubscribeClicked(Contest contest);
}
