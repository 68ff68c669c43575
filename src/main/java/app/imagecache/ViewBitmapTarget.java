/*
 * Bitmap target that applies a decoded bitmap or an error to a view, depending on kind. Kind 0
 * treats the view as a CachedImageView: it sets the bitmap and ignores errors. Any other kind
 * treats the view as an ImageAdHolder. In that case it creates a new ImageView in the holder's
 * container, updates the holder's ad, and reports event 16 at most once. Errors for that kind go
 * to the ad's c method.
 */
package app.imagecache;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.view.ImageAdHolder;

import adcore.EventTracker;
import adcore.PlaybackError;

import com.five_corp.ad.a_2;
import com.five_corp.ad.internal.cache.e;

public final class ViewBitmapTarget implements e {

    public final View view;

    /**
     * Must match the view's real type: 0 for CachedImageView, anything else for ImageAdHolder, or
     * the casts below throw ClassCastException.
     */
    public final int kind;

    public ViewBitmapTarget(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void a(Bitmap bitmap) {
        switch (kind) {
            case 0:
                CachedImageView imageView = (CachedImageView) view;
                imageView.setImageBitmap(bitmap);
                break;
            default:
                ImageAdHolder holder = (ImageAdHolder) view;
                // A new ImageView is created on each call, so calling this again adds another view
                // to the container.
                holder.imageView = new ImageView(holder.context);
                holder.imageView.setImageBitmap(bitmap);
                holder.container.addView(holder.imageView, (FrameLayout.LayoutParams) holder.container.layoutParams);
                a_2 ad = holder.ad;
                ad.r = true;
                ad.k = Long.MAX_VALUE;
                EventTracker tracker = ad.o;
                // reported is set even when reporting is turned off, so a tracker never sends
                // event 16 more than once, and never sends it later after a first call made while
                // reporting was disabled.
                if (!tracker.reported) {
                    tracker.reported = true;
                    if (tracker.session.settings.options.reportEnabled) {
                        tracker.report(16, 0L, 0.0, null, null);
                    }
                }
                break;
        }
    }

    @Override
    public final void a(PlaybackError error) {
        switch (kind) {
            case 0:
                break;
            default:
                ImageAdHolder holder = (ImageAdHolder) view;
                a_2 ad = holder.ad;
                ad.c(0, error);
                break;
        }
    }

    private void ignoreError(PlaybackError error) {

    }
}
