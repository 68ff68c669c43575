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
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponse;

import java.util.ArrayList;

/**
 * Pager over the illustrations whose ids are in artworkIds (ContentPreviewPagerActivity mode 1).
 * Each page asks for the illustration detail when it is instantiated; ActivityCallbackHandler
 * then shows the applied version's export image and hands the title and update time to the
 * activity through pendingTask. Like PhotoPagerAdapter, a tap toggles the toolbar.
 */
public final class ArtworkIdPagerAdapter extends PagerAdapter {
    public final ContentPreviewPagerActivity activity;
    public final Context context;
    public final ArrayList<Long> artworkIds = new ArrayList<>();
    public ContentPreviewLoadCallback pendingTask;

    public ArtworkIdPagerAdapter(ContentPreviewPagerActivity contentPreviewPagerActivity, Context context) {
        this.activity = contentPreviewPagerActivity;
        this.context = context;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.artworkIds.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_pager_image, container, false);
        PhotoView photoView = (PhotoView) inflate.findViewById(R.id.imageView);
        photoView.setOnPhotoTapListener(new ActivityRef(this, 2));

        ApiRequestTask2 get = new ApiRequestTask2(IllustrationsDetailResponse.class, 3, new ActivityCallbackHandler(2, this, photoView));
        String url = ApiRequestFactory.getApiUrl(context) + "/drive-api/v1/illustrations/" + artworkIds.get(position) + "/";
        get.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, "{\"body\":{}}");

        container.addView(inflate);
        return inflate;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
