/*
 * Pager adapter that builds each page on demand from imageUrls. The page count is the list size,
 * and each page inflates a PhotoView layout, sends its taps to the listener and asks Picasso to
 * load its URL. ViewPager tracks the inflated view itself as the page key, so isViewFromObject
 * compares by identity and destroyItem removes that same view.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.UserContentPagerActivity;
import com.brivoro.android.paint.tablet.ui.activity.UserContentPagerListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * PagerAdapter of {@link UserContentPagerActivity}: one zoomable page per image URL, loaded
 * directly. A tap on a page goes to the listener, which toggles the toolbar and footer.
 */
public final class ContentImagePagerAdapter extends PagerAdapter {
    /**
     * May be null, in which case taps do nothing; it is read at tap time, so it can be set after
     * pages exist.
     */
    public UserContentPagerListener listener;

    private Context context;

    /**
     * Public and mutable; getCount reads it directly, so after a change the adapter needs
     * notifyDataSetChanged as PagerAdapter requires.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    public ContentImagePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // attachToRoot is false because the view is added to the container explicitly before it is
        // returned.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pager_image, container, false);

        PhotoView imageView = view.findViewById(R.id.imageView);
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (listener != null) {
                    listener.toggleBars();
                }
            }
        });

        // An empty URL keeps the placeholder.
        if (!StringUtils.isEmpty(imageUrls.get(position))) {
            // fit() waits for the view to be measured and then scales the image to lie inside it,
            // with the placeholder shown until the load finishes.
            Picasso.get().load(imageUrls.get(position))
                    .fit()
                    .centerInside()
                    .placeholder(R.drawable.ic_placeholder_white_xlarge)
                    .into(imageView);
        } else {
            Picasso.get().load(R.drawable.ic_placeholder_white_xlarge)
                    .fit()
                    .centerInside()
                    .into(imageView);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
