/*
 * Receives a material thumbnail from Picasso and, once the target view has a width, draws it
 * centered into a square bitmap of that width with a lock icon in the top right corner. Load
 * failures and the prepare callback do nothing.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brivoro.android.paint.tablet.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * サムネイルへのプレミアムアイコン追加用ターゲット
 */
public final class PremiumThumbnailTarget implements Target {
	public final ImageView imageView;
	public final MaterialListAdapter adapter;

	/**
	 * コンストラクタ。
	 *
	 * @param adapter 親アダプタ
	 * @param imageView   サムネイル表示用ImageView
	 */
	public PremiumThumbnailTarget(
			final MaterialListAdapter adapter,
			final ImageView imageView) {

		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onBitmapFailed(Exception e, Drawable errorDrawable) {
	}

	@Override
	public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
		// 横幅にあわせる
		int viewWidth = imageView.getWidth();
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		// With no width yet, because the view is not laid out, the raw bitmap is shown without the
		// icon.
		if (viewWidth > 0) {
			Bitmap output = Bitmap.createBitmap(viewWidth, viewWidth,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			int iw, ih;
			// The longer side fills the square; for example a 400x300 bitmap in a 200 px view
			// scales to 200x150 and is placed at left 0, top 25.
			if (bitmapWidth > bitmapHeight) {
				// 横画像
				iw = viewWidth;
				ih = viewWidth * bitmapHeight / bitmapWidth;
			} else {
				// 縦画像
				iw = viewWidth * bitmapWidth / bitmapHeight;
				ih = viewWidth;
			}

			Bitmap imageBitmap = Bitmap.createScaledBitmap(bitmap, iw, ih, true);

			int left = (viewWidth - iw) / 2;
			int top = (viewWidth - ih) / 2;

			canvas.drawBitmap(imageBitmap, left, top, null);

			// Need Premiumアイコンの追加

			Bitmap lockIcon = BitmapFactory.decodeResource(adapter.getContext().getResources(), R.drawable.ic_material_need_premium_lock);
			// The icon is a fifth of the view width tall with its own aspect kept, inset 4 px from
			// the top and right edges; at 200 px it is 40 px tall.
			int height = viewWidth / 5;
			int width = (int) (height * ((float)lockIcon.getWidth() / lockIcon.getHeight()));
			lockIcon = Bitmap.createScaledBitmap(lockIcon, width, height, true);
			canvas.drawBitmap(lockIcon, viewWidth - lockIcon.getWidth() - 4, 4f, null);

			imageView.setImageBitmap(output);

		} else {
			imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onPrepareLoad(Drawable placeHolderDrawable) {
	}
}
