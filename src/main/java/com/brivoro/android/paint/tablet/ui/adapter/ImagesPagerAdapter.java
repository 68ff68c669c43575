/*
 * Serves pages for a ViewPager, one zoomable PhotoView per image URL added through add.
 * instantiateItem inflates a page, starts a Picasso load and adds the page to the container. It
 * returns the page view itself as the key, which isViewFromObject compares and destroyItem
 * removes. Single taps on any page go to the listener set with setListener.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.brivoro.android.paint.tablet.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 画像ページャーのAdapter
 */
public class ImagesPagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Page order is insertion order. An entry may be null or empty, and then its page shows the
     * placeholder.
     */
    private ArrayList<String> mUrls = new ArrayList<>();

    ImagesPagerAdapterListener mListener;

    /**
     * Listener for {@link ImagesPagerAdapter} class.
     */
    public interface ImagesPagerAdapterListener {
        /**
         * Called when a single tap is detected.
         */
        void onSingleTap();
    }

    /**
     * Constructor
     */
    public ImagesPagerAdapter(Context context) {
        mContext= context;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so identity is enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_pager_image, container, false);
        PhotoView imageView = (PhotoView)view.findViewById(R.id.imageView);
        // The PhotoView's own attacher supplies zoom and tap handling.
        imageView.setOnPhotoTapListener((photoView, x, y) -> {
            // A single tap is passed on only while a listener is set.
            if (mListener != null) {
                mListener.onSingleTap();
            }
        });
        // StringUtils.isEmpty treats null and "" alike, so either one loads the placeholder
        // drawable instead of a URL.
        if (!StringUtils.isEmpty(mUrls.get(position))) {
            Picasso.get()
                    .load(mUrls.get(position))
                    .fit().centerInside()
                    .placeholder(R.drawable.ic_placeholder_white_xlarge)
                    .into(imageView);

        } else {
            Picasso.get()
                    .load(R.drawable.ic_placeholder_white_xlarge)
                    .fit().centerInside()
                    .placeholder(R.drawable.ic_placeholder_white_xlarge)
                    .into(imageView);

        }
        // ViewPager expects instantiateItem to add the page to the container itself.
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    /**
     * Neither add nor clear calls notifyDataSetChanged. The caller must call it after changing the
     * list, because ViewPager throws if getCount changes without it.
     */
    public void add(String url) {
        mUrls.add(url);
    }

    public void clear() {
        mUrls.clear();
    }

    /**
     * リスナーをセットします。
     * @param listener
     */
    public void setListener(ImagesPagerAdapterListener listener) {
        mListener = listener;
    }

}
