/*
 * On each page change of MyGalleryFragment's pager, hides all five toolbar items. Outside select
 * mode it then shows the items suited to the new page and notifies that page's fragment through
 * ActionConsumer with a page-specific code. In select mode every item stays hidden and no fragment
 * is notified. Optional.ofNullable skips any page fragment the pager hasn't created yet.
 */
package app.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.brivoro.android.paint.tablet.ui.activity.ActionConsumer;
import com.brivoro.android.paint.tablet.ui.fragment.CloudStorageFragment;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.IllustrationListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.SdStorageFragment;

import java.util.Optional;

public final class HomePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final MyGalleryFragment host;

    @Override
    public final void onPageSelected(int position) {
        final MyGalleryFragment f = host;
        f.helpItem.setVisibility(View.GONE);
        f.refreshItem.setVisibility(View.GONE);
        f.shareItem.setVisibility(View.GONE);
        f.addItem.setVisibility(View.GONE);
        f.deleteItem.setVisibility(View.GONE);
        if (!f.isSelectMode()) {
            // The cloud page at index 4 gets code 1 on every page change, whichever page is
            // selected, before the page-specific handling.
            Optional.ofNullable((CloudStorageFragment) f.pagerAdapter.getFragment(4))
                .ifPresent(new ActionConsumer(1));
            // Pages: 0 share+add, 1 refresh+add, 2 refresh+add, 3 help+add, 4 help, 5 delete. Any
            // other position leaves everything hidden.
            if (position == 0) {
                f.shareItem.setVisibility(View.VISIBLE);
                f.addItem.setVisibility(View.VISIBLE);
            } else if (position == 1) {
                f.refreshItem.setVisibility(View.VISIBLE);
                f.addItem.setVisibility(View.VISIBLE);
                // The cast assumes the fragment at this position has this type. Another type there
                // would throw ClassCastException.
                Optional.ofNullable((IllustrationListFragment) f.pagerAdapter.getFragment(position))
                    .ifPresent(new ActionConsumer(2));
            } else if (position == 2) {
                f.refreshItem.setVisibility(View.VISIBLE);
                f.addItem.setVisibility(View.VISIBLE);
                Optional.ofNullable((ComicListFragment) f.pagerAdapter.getFragment(position))
                    .ifPresent(new ActionConsumer(3));
            } else if (position == 3) {
                f.helpItem.setVisibility(View.VISIBLE);
                f.addItem.setVisibility(View.VISIBLE);
                Optional.ofNullable((SdStorageFragment) f.pagerAdapter.getFragment(position))
                    .ifPresent(new ActionConsumer(4));
            } else if (position == 4) {
                f.helpItem.setVisibility(View.VISIBLE);
                Optional.ofNullable((CloudStorageFragment) f.pagerAdapter.getFragment(position))
                    .ifPresent(new ActionConsumer(5));
            } else if (position == 5) {
                // Page 5 shows only delete and notifies no fragment.
                f.deleteItem.setVisibility(View.VISIBLE);
            }
        }
    }

    public HomePageChangeCallback(MyGalleryFragment hostFragment) {
        super();
        host = hostFragment;
    }
}
