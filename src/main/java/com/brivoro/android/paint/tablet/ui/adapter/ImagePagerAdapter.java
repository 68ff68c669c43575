/*
 * Supplies ViewPager pages, one per string in imageUrls, each showing a zoomable photo. When a
 * page is created it shows a placeholder, then asks an IllustrationDetailLoader for the content
 * and swaps in its resized image. pendingLoads, shared between page creation, destruction and the
 * load callbacks and guarded by the adapter's lock when read, tracks the in-flight loader per
 * position so recreating or destroying a page cancels the earlier request. Photo taps on any page
 * are forwarded to the public listener.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.IllustrationDetailLoader;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * PagerAdapter for Illustration Detail
 *
 */
public final class ImagePagerAdapter extends PagerAdapter {
    /**
     * Gets a no-argument callback when the photo on any page is tapped; may be null, in which case
     * taps are ignored.
     */
    public PhotoTapListener listener;

    private Context context;

    /**
     * Each entry is the string passed to the loader for the page at the same index; getCount
     * returns this list's size, so changes must be followed by notifyDataSetChanged as
     * PagerAdapter requires.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Position to in-flight loader; an entry exists from the start of a load until it finishes,
     * fails or is cancelled.
     */
    private SparseArray<IllustrationDetailLoader> pendingLoads = new SparseArray<>();

    /**
     * Constructor
     * @param context context
     */
    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_pager_image, container, false);

        final PhotoView imageView = view.findViewById(R.id.imageView);
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (listener != null) {
                    listener.onPhotoTap2();
                }
            }
        });

        // Shows the large placeholder at once, before the detail load answers.
        Picasso
                .get()
                .load(R.drawable.ic_placeholder_white_xlarge)
                .fit()
                .centerInside()
                .placeholder(R.drawable.ic_placeholder_white_xlarge)
                .into(imageView);

        // Cancels any loader still tracked for this position before starting a new one, so at most
        // one request per position is tracked.
        synchronized (this) {
            final IllustrationDetailLoader oldLoader = pendingLoads.get(position);
            if(oldLoader!= null){
                oldLoader.cancel();
                pendingLoads.remove(position);
            }
        }
        final IllustrationDetailLoader loader = new IllustrationDetailLoader();
        pendingLoads.put(position, loader);
        loader.loadIllustration(
                context,
                imageUrls.get(position),
                new IllustrationDetailLoader.IllustrationDetailCallback() {
                    @Override
                    public void onLoaded(Content content) {
                        // The loaded content's resized image URL replaces the placeholder in the
                        // same PhotoView.
                        Picasso
                                .get()
                                .load(content.getResizedImage().getUrl())
                                .fit()
                                .centerInside()
                                .placeholder(R.drawable.ic_placeholder_white_xlarge)
                                .into(imageView);

                        synchronized (ImagePagerAdapter.this) {
                            // Drops the position's entry only if this loader is still in the map;
                            // a loader already cancelled and removed leaves the map untouched.
                            if (pendingLoads.indexOfValue(loader) >= 0){
                                pendingLoads.remove(position);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        synchronized (ImagePagerAdapter.this) {
                            if (pendingLoads.indexOfValue(loader) >= 0){
                                pendingLoads.remove(position);
                            }
                        }
                    }
                });

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Cancels the page's pending load and forgets it before the view is removed from the
        // container.
        synchronized (this) {
            final IllustrationDetailLoader oldLoader = pendingLoads.get(position);
            if(oldLoader!= null){
                oldLoader.cancel();
                pendingLoads.remove(position);
            }
        }

        container.removeView((View) object);
    }
    /**
     * Interface for listener
     */
    public interface PhotoTapListener {
        void onPhotoTap2();
    }

}
