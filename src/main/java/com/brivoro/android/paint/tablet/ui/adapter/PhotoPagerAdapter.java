/*
 * Pages through images given as URL strings, each page a zoomable PhotoView inflated from a
 * layout. Callers append URLs with addUrl, and getCount reports the list size. instantiateItem
 * builds the page for a position, adds it to the container and returns the page view itself as the
 * key; isViewFromObject compares that key by identity, and destroyItem removes it. A tap on a
 * photo calls listener.onTap if a listener is set.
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
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 画像をスライド表示させるためのAdapter.
 *
 */
public final class PhotoPagerAdapter extends PagerAdapter {
    /**
     * ユーザーが画像をタップした時に発生するイベントのリスナー
     */
    public interface OnPhotoTapListener2 {
        void onTap();
    }

    /**
     * Grows only through addUrl; because getCount reads its size, the pager must be told of the
     * change after URLs are added while it is attached.
     */
    private ArrayList<String> urls;
    private Context context;

    /**
     * ユーザーが画像をタップした時に発生するイベントのリスナー
     */
    public OnPhotoTapListener2 listener;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     */
    public PhotoPagerAdapter(Context context) {
        super();
        urls = new ArrayList<String>();
        this.context = context;
    }

    /**
     * スライドする画像のURLを追加する
     *
     * @param url URL
     */
    public void addUrl(String url) {
        urls.add(url);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * スライドする画像を拡大可能にするためにPhotoViewを作成する
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the page is attached explicitly by the addView call
        // below.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_pager_image, container, false);
        PhotoView photoView = v.findViewById(R.id.imageView);
        // タップされたときのリスナーを登録
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (listener != null) {
                    listener.onTap();
                }
            }
        });
        // A null or empty URL loads the placeholder drawable itself, so the page still shows an
        // image.
        if (!StringUtils.isEmpty(urls.get(position))) {
            Picasso.get().load(urls.get(position)).fit().centerInside().placeholder(R.drawable.ic_placeholder_white_xlarge).into(photoView);
        } else {
            Picasso.get().load(R.drawable.ic_placeholder_white_xlarge).fit().centerInside().placeholder(R.drawable.ic_placeholder_white_xlarge).into(photoView);
        }
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This cast holds because instantiateItem returned the page view itself as the key object.
        container.removeView((View) object);
    }
}
