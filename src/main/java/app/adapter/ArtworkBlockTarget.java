package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.brivoro.android.paint.tablet.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * アップロードする機能が制限されたサムネイルを作成するターゲットです．
 */
public final class ArtworkBlockTarget implements Target {
    /**
     * Supplies the context for the lock resource.
     */
    public final ArtworkListAdapter owner;
    /**
     * The holder of the row that started the load; its preview receives the finished image.
     */
    public final ArtworkViewHolder holder;

    /**
     * 呼び出し元のアダプタのインスタンスを確保します．
     * @param owner 呼び出し元のアダプタ
     * @param holder 読み込みを始めた行のホルダ
     */
    public ArtworkBlockTarget(ArtworkListAdapter owner, ArtworkViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        int width = holder.previewImage.getWidth();
        int height = holder.previewImage.getHeight();
        int orgWidth = bitmap.getWidth();
        int orgHeight = bitmap.getHeight();

        // A view not yet measured reports zero size; the bitmap is then dropped and the
        // placeholder stays.
        if (height <= 0 || width <= 0) {
            return;
        }

        int orgW;
        int orgH;
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);

        // 横を合わせる
        if ((float)height / (float)width > (float)orgHeight / (float)orgWidth) {
            orgW = width;
            orgH = orgHeight * width / orgWidth;
        }
        // 高さを合わせる
        else {
            orgW = orgWidth * height / orgHeight;
            orgH = height;
        }
        // Offsets center the scaled image, which fits inside the view, so they are never negative.
        canvas.drawBitmap(Bitmap.createScaledBitmap(bitmap, orgW, orgH, true), (width - orgW) / 2,
                (height - orgH) / 2, null);
        // The half-transparent grey wash is drawn before the lock, so only the artwork is dimmed
        // and the lock stays bright.
        canvas.drawARGB(128, 128, 128, 128);
        Bitmap lock = BitmapFactory.decodeResource(owner.getContext().getResources(),
                R.drawable.ic_block_open_artwork);
        // The lock is a square half the view height, centered; width is not considered, so a view
        // narrower than that clips it.
        Bitmap lockSquare = Bitmap.createScaledBitmap(lock, height / 2, height / 2, true);
        canvas.drawBitmap(lockSquare, (width - lockSquare.getWidth()) / 2,
                (height - lockSquare.getHeight()) / 2, null);
        holder.previewImage.setImageBitmap(newBitmap);
    }

    /**
     * A failed load leaves the placeholder set by the request.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        // no-op
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        // no-op
    }
}
