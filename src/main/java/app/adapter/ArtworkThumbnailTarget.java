/*
 * Picasso target that turns a loaded artwork image into a dimmed thumbnail for one row. The image
 * is scaled to fit inside the row's preview view and centered on a canvas of the view's size. The
 * canvas is then covered with half-transparent gray, and the ic_block_open_artwork icon is drawn
 * in the middle. The adapter supplies resources for the icon, and the item holder supplies the
 * target view.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.brivoro.android.paint.tablet.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ArtworkThumbnailTarget implements Target {
    public final ArtworkListAdapter holder;
    public final ArtworkItemViewHolder itemHolder;

    public ArtworkThumbnailTarget(ArtworkListAdapter holder, ArtworkItemViewHolder itemHolder) {
        this.holder = holder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        ArtworkListAdapter that = holder;
        int destWidth = itemHolder.previewImage.getWidth();
        int destHeight = itemHolder.previewImage.getHeight();
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();

        // Before layout the view has no size, so the loaded image is dropped and the view keeps
        // what it showed.
        if (destHeight <= 0 || destWidth <= 0) {
            return;
        }

        Bitmap newBitmap = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        int newWidth, newHeight;
        // Compares height-to-width ratios to choose which side fills the view. Example: a 400x400
        // image in a 200x100 view takes the else branch and becomes 100x100, drawn at x 50; the
        // icon becomes 50x50, drawn at (75, 25).
        if (((float) destHeight / (float) destWidth) > ((float) srcHeight / (float) srcWidth)) {
            // 縦長の場合
            newWidth = destWidth;
            newHeight = srcHeight * destWidth / srcWidth;
        } else {
            // 横長の場合
            newWidth = srcWidth * destHeight / srcHeight;
            newHeight = destHeight;
        }

        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

        // The scaled image fits inside the view, so these offsets center it and are never negative.
        int offsetX = (destWidth - newWidth) / 2;
        int offsetY = (destHeight - newHeight) / 2;

        canvas.drawBitmap(bitmap, offsetX, offsetY, null);
        // マスクを設定
        canvas.drawARGB(128, 128, 128, 128);

        Bitmap mask = BitmapFactory.decodeResource(that.getContext().getResources(), R.drawable.ic_block_open_artwork);
        mask = Bitmap.createScaledBitmap(mask, destHeight / 2, destHeight / 2, true);

        offsetX = (destWidth - mask.getWidth()) / 2;
        offsetY = (destHeight - mask.getHeight()) / 2;
        canvas.drawBitmap(mask, offsetX, offsetY, null);

        itemHolder.previewImage.setImageBitmap(newBitmap);
    }

    /**
     * On failure and before loading nothing is drawn, so the view keeps its current image.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
