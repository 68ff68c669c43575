/*
 * Image view that also carries the BannerRequest and ResourceKey it was created with;
 * ViewBitmapTarget kind 0 sets a decoded bitmap on it.
 */
package app.imagecache;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.campaign.ResourceKey;

import diskstore.BannerRequest;

public final class CachedImageView extends AppCompatImageView {

    public final BannerRequest bannerRequest;

    public final ResourceKey key;

    public CachedImageView(Context context, BannerRequest bannerRequest, ResourceKey key) {
        super(context);
        this.bannerRequest = bannerRequest;
        this.key = key;
    }
}
