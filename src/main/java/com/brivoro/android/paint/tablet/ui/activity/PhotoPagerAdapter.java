/*
 * Supplies a ViewPager with one zoomable page per ComicItem in items, each showing an image
 * fetched on demand. instantiateItem inflates the page, attaches a tap listener, and starts a
 * detail request for that item whose callback receives the PhotoView. The page view itself is the
 * key object, which destroyItem removes and isViewFromObject compares by identity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponse;
import com.brivoro.drive.api.json.resources.ComicItem;

import java.util.ArrayList;

public final class PhotoPagerAdapter extends PagerAdapter {
    public final ContentPreviewPagerActivity activity;
    public final Context context;
    /**
     * Must be set before pages are created, since it forms part of every item detail URL.
     */
    public Long comicId;
    /**
     * Raw list read as ComicItem in instantiateItem; its size is the page count.
     */
    public final ArrayList items = new ArrayList();
    public ContentPreviewLoadCallback pendingTask;

    public PhotoPagerAdapter(ContentPreviewPagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Context context = this.context;
        View pageView = LayoutInflater.from(context).inflate(R.layout.layout_pager_image, container, false);
        PhotoView photoView = (PhotoView) pageView.findViewById(R.id.imageView);
        ActivityRef activityRef = new ActivityRef(this, 2);
        photoView.setOnPhotoTapListener(activityRef);

        ComicItem item = (ComicItem) this.items.get(position);

        // call API
        ApiRequestTask2 detailTask = new ApiRequestTask2(ComicItemsDetailResponse.class, 3, new ActivityCallbackHandler(3, this, photoView));
        String apiUrl = ApiRequestFactory.getApiUrl(context);
        String url = apiUrl + "/drive-api/v1/comics/" + comicId + "/items/" + item.getId() + "/";
        // The thread pool executor lets requests for neighbouring pages run in parallel instead of
        // one at a time; the body sent is an empty JSON body object.
        detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, "{\"body\":{}}");

        container.addView(pageView);
        return pageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
