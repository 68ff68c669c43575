/*
 * Receives the bitmap from a Picasso load, stores it as the adapter's previewBitmap and has the
 * adapter redraw; the prepare and failure callbacks do nothing, so a failed load leaves the
 * previous preview in place.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class AvatarTarget implements Target {

    public AvatarTarget(final FontListAdapter adapter) {
        this.adapter = adapter;
    }

    public final FontListAdapter adapter;

    @Override
    public void onPrepareLoad(final Drawable placeHolderDrawable) {
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
        adapter.previewBitmap = bitmap;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {

    }
}
