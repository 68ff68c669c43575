package com.brivoro.android.paint.tablet.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Picasso target that keeps the shared font preview bitmap on a FontListAdapter and redraws its rows.
 */
final class FontPreviewTarget implements Target {
    private final FontListAdapter adapter;

    FontPreviewTarget(FontListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        adapter.mPreviewBitmap = bitmap;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
