package com.brivoro.android.paint.tablet.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.brivoro.drive.api.json.resources.ComicItem;

import java.io.File;

/**
 * Keeps currentPageIndex in step with the pager so that a page is opened only when the selected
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
        if (activity.contentType == 0
                && activity.files == null) {
            activity.finish();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // selecting page
        final ContentPreviewPagerActivity activity = this.activity;
        int contentType = activity.contentType;
        if (contentType == 0
                && activity.files == null) {
            activity.finish();
            return;
        }

        // Type 0 pages are looked up in the local files list and type 2 pages in
        // contentData.pages. Any other content type opens nothing here.
        if (contentType == 0) {
            final File file = activity.files.get(position);
            // openPage runs only when the selected position differs from the stored index.
            if (activity.currentPageIndex != position) {
                activity.openPage(position);
            }
        } else if (contentType == 2) {
            final ComicItem comicItem = activity.contentData.pages.get(position);
            if (activity.currentPageIndex != position) {
                activity.openPage(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The index is recorded only once scrolling settles, so positions passed during a drag
        // never update it.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            ContentPreviewPagerActivity activity = this.activity;
            activity.currentPageIndex = activity.mHackyViewPager.getCurrentItem();
        }
    }
}
