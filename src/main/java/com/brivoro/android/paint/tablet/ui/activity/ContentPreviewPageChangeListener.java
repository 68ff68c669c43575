package com.brivoro.android.paint.tablet.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.brivoro.drive.api.json.resources.ComicItem;

import java.io.File;

/**
 * Keeps currentPosition in step with the pager so that the page info is updated only when the selected
 * position really changes.
 */
public final class ContentPreviewPageChangeListener implements ViewPager.OnPageChangeListener {

    public final ContentPreviewPagerActivity activity;

    public ContentPreviewPageChangeListener(ContentPreviewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ContentPreviewPagerActivity activity = this.activity;
        // Close the preview when there are no local files to show
        if (activity.type == 0
                && activity.fileList == null) {
            activity.finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // selecting page
        final ContentPreviewPagerActivity activity = this.activity;
        int contentType = activity.type;
        if (contentType == 0
                && activity.fileList == null) {
            activity.finish();
            return;
        }

        // Type 0 pages are looked up in the local files list and type 2 pages in
        // pageLoader.items. Any other content type opens nothing here.
        if (contentType == 0) {
            final File file = (File) activity.fileList.get(position);
            // updatePageInfo runs only when the selected position differs from the stored index.
            if (activity.currentPosition != position) {
                activity.updatePageInfo(position);
            }
        } else if (contentType == 2) {
            final ComicItem comicItem = (ComicItem) activity.pageLoader.items.get(position);
            if (activity.currentPosition != position) {
                activity.updatePageInfo(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The index is recorded only once scrolling settles, so positions passed during a drag
        // never update it.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            ContentPreviewPagerActivity activity = this.activity;
            activity.currentPosition = activity.mHackyViewPager.getCurrentItem();
        }
    }
}
