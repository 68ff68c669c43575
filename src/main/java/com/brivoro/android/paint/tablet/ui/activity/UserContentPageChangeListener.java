/*
 * Page listener for the content pager screen. It closes the screen once the content list is gone.
 * On a selection it compares the page with `currentPosition`, which is updated only when scrolling
 * comes to rest. A changed page logs a swipe event, records the item id in the histories list and
 * shows the content. Every selection logs a view event.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Locale;

public final class UserContentPageChangeListener implements ViewPager.OnPageChangeListener {
    public final UserContentPagerActivity pagerActivity;

    public UserContentPageChangeListener(UserContentPagerActivity pagerActivity) {
        this.pagerActivity = pagerActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A null list during scrolling means there is nothing to show, so the screen closes.
        if (pagerActivity.contentList == null) {
            pagerActivity.finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (pagerActivity.contentList == null) {
            pagerActivity.finish();
            return;
        }
        // The item is read before the position check, so the position must be valid even when it
        // equals `currentPosition`.
        Content content = (Content) pagerActivity.contentList.get(position);

        // アナリティクスのログを収集
        if (pagerActivity.currentPosition != position) {
            // The label is the default locale string, for example "en_US".
            String label = Locale.getDefault().toString();
            try {
                BrivoroPaintApp.tracker
                        .send(new HitBuilders.EventBuilder().setCategory("ContentPagerActivity")
                                .setAction("Swipe Contents Detail")
                                .setLabel(label)
                                .build());
                AnalyticsTracker.logViewItem("ContentPagerActivity", "Swipe Contents Detail", label);
            } catch (Exception e) {
                // 何もしない
            }

            // The id is recorded in histories. Seeing an id that is already listed, once
            // the log is ready, sends the whole list and restarts it with only this id; if not
            // ready, the list is kept as is.
            String id = content.getId();
            // A null or empty list starts again as a list holding only this id.
            if (pagerActivity.histories == null || pagerActivity.histories.size() == 0) {
                pagerActivity.histories = new ArrayList<>();
                pagerActivity.histories.add(id);
            } else {
                if (pagerActivity.histories.indexOf(id) > -1) {
                    if (pagerActivity.canSendHistory()) {
                        pagerActivity.sendHistories(pagerActivity.histories);

                        // 送信したログは捨ててしまう
                        pagerActivity.histories.clear();
                        pagerActivity.histories.add(id);
                    }
                } else {
                    pagerActivity.histories.add(id);
                }
            }

            // Content is shown only for a changed page.
            pagerActivity.showContent(position);
        }

        // This view event is sent on every selection, including the settled page.
        String label = Locale.getDefault().toString();
        try {
            BrivoroPaintApp.tracker
                    .send(new HitBuilders.EventBuilder().setCategory("ContentPagerActivity")
                            .setAction("View Contents Detail")
                            .setLabel(label)
                            .build());
            AnalyticsTracker.logViewItem("ContentPagerActivity", "View Contents Detail", label);
        } catch (Exception e) {
            // 何もしない
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Records the page the pager settled on. onPageSelected uses it to tell real page
            // changes apart.
            pagerActivity.currentPosition = pagerActivity.mHackyViewPager.getCurrentItem();
        }
    }
}
