/*
 * Fills the preview pager of ContentPreviewPagerActivity once its pageLoader has loaded a comic.
 * onStart copies the comic's title and update time to the activity, rebuilds the adapter's item
 * list from pageLoader.items in reading order and picks the start page; onFinish and onFailure do
 * nothing.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.brivoro.drive.api.json.resources.ComicItem;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;

import annotation.PaintCallback;

import java.util.ArrayList;
import java.util.Collections;

public final class ContentPreviewLoadCallback implements PaintCallback {

    public final ContentPreviewPagerActivity activity;

    public ContentPreviewLoadCallback(ContentPreviewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        final ContentPreviewPagerActivity activity = this.activity;
        // Clearing first makes a repeated load replace the pages rather than append a second copy
        // of them.
        activity.pagerAdapter.items.clear();
        activity.pagerAdapter.comicId = activity.artworkId;
        activity.title = activity.pageLoader.comic.getTitle();
        activity.updatedAt = activity.pageLoader.comic.getUpdatedAt();

        // Handle reading direction
        if (PageProgressionDirection.RTL.equals(
                activity.pageLoader.comic.getPageProgressionDirection())) {
            final ArrayList<ComicItem> reversedItems = activity.pageLoader.items;
            // The reversal happens in place on pageLoader.items. Later position lookups in that
            // list therefore match the pager order.
            Collections.reverse(reversedItems);
            activity.pagerAdapter.items.addAll(reversedItems);
            activity.pagerAdapter.notifyDataSetChanged();
            // After the reversal the comic's first page sits at the last index, so the pager opens
            // there; with 5 pages it selects index 4 and the reader swipes toward index 0.
            activity.mHackyViewPager.setCurrentItem(reversedItems.size() - 1);
        } else {
            activity.pagerAdapter.items.addAll(activity.pageLoader.items);
            activity.pagerAdapter.notifyDataSetChanged();
            activity.mHackyViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onFinish() {
        // Empty
    }

    @Override
    public void onFailure(String error) {
        // Empty
    }
}
