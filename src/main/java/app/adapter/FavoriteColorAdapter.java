/*
 * Lists favourite colours, as Integer colour values loaded through AppUtils at construction, and
 * draws each one as a flat swatch or a rounded tile depending on displayMode. moveToFront and
 * removeAt rebuild the whole list and then notify the view. getColors copies the list out in
 * display order. Inside a GridView the checked position gets a highlight background; elsewhere the
 * background is cleared.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.ArrayList;

public final class FavoriteColorAdapter extends ArrayAdapter<Integer> {
    public LayoutInflater inflater;
    /**
     * 0 or any unknown value selects the flat swatch layout, 1 the circle layout and 2 the small
     * circle layout. The same value picks the drawing branch in getView.
     */
    public int displayMode;

    public FavoriteColorAdapter(Context context, int displayMode) {
        super(context, R.layout.list_item_favorite_colors);

        ArrayList<Integer> colors = AppUtils.getFavoriteColors(getContext());
        addAll(colors);

        inflater = LayoutInflater.from(context);
        this.displayMode = displayMode;
    }

    /**
     * Puts the colour first and keeps the others in order, dropping nulls and any other copies of
     * that colour. For example, [red, blue, green] with green gives [green, red, blue]. A colour
     * not yet in the list makes it one longer.
     */
    public void moveToFront(int color) {
        ArrayList<Integer> currentFavorites = new ArrayList<>();
        currentFavorites.add(color);
        for (int i = 0; i < getCount(); i++) {
            // Comparing the Integer with an int unboxes it, so matching is by value rather than by
            // reference.
            if (getItem(i) == null || getItem(i) == color) {
                continue;
            }

            currentFavorites.add(getItem(i));
        }

        clear();
        addAll(currentFavorites);

        notifyDataSetChanged();
    }

    /**
     * Returns a new list, so changes to it do not reach the adapter.
     */
    public ArrayList<Integer> getColors() {
        ArrayList<Integer> currentFavorites = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            currentFavorites.add(getItem(i));
        }
        return currentFavorites;
    }

    /**
     * A position outside 0..count-1 matches nothing, so the same list is rebuilt unchanged.
     */
    public void removeAt(int position) {
        ArrayList<Integer> currentFavorites = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (i == position) {
                continue;
            }

            currentFavorites.add(getItem(i));
        }

        clear();
        addAll(currentFavorites);

        notifyDataSetChanged();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is chosen only on first inflation; a recycled view is taken to match the
        // current displayMode.
        if (convertView == null) {
            switch (displayMode) {
                case 0:
                default:
                    convertView = inflater.inflate(R.layout.list_item_favorite_colors, null);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.list_item_favorite_colors_circle, null);
                    break;
                case 2:
                    convertView = inflater.inflate(R.layout.list_item_favorite_colors_circle_small, null);
                    break;
            }

        }

        switch (displayMode) {
            case 0:
            default:
                // Flat mode colours the swatch view's background directly.
                convertView.findViewById(R.id.view_favorite_color).setBackgroundColor(getItem(position));
                break;
            case 1:
            case 2:
                // 画像を作成して設定
                ImageView imageView = convertView.findViewById(R.id.image_color);

                // The tile is 60 by 60 px, and the corner radius of 50 exceeds half the side (30),
                // so the corners round as far as the square allows.
                int bitmapWidth = 60;
                int bitmapHeight = 60;
                float radius = 50.0f;
                Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                int color = getItem(position);
                // The first bitmap is filled solid with the item's colour.
                canvas.drawColor(color);
                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Bitmap output = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                Canvas outputCanvas = new Canvas(output);

                // The second bitmap becomes the mask: it is cleared to fully transparent, then an
                // anti-aliased rounded rectangle is drawn onto it with the default opaque paint.
                outputCanvas.drawARGB(0, 0, 0, 0);
                final RectF rectF = new RectF(0, 0, rect.width(), rect.height());

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                outputCanvas.drawRoundRect(rectF, radius, radius, paint);

                Bitmap roundBitmap = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
                Canvas roundCanvas = new Canvas(roundBitmap);
                Paint roundPaint = new Paint();
                roundCanvas.drawBitmap(output, 0, 0, roundPaint);
                // SRC_IN keeps the solid colour only where the mask is opaque, giving a coloured
                // rounded tile with transparent corners.
                roundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                roundCanvas.drawBitmap(bitmap, rect, rect, roundPaint);
                // The mask is recycled once its shape has been copied into roundBitmap.
                output.recycle();

                // Applied as the ImageView's background, not its image, through a BitmapDrawable
                // built with the system Resources.
                imageView.setBackground(new BitmapDrawable(Resources.getSystem(), roundBitmap));
                break;
        }
        // The background is set on every path because a recycled view may still carry the previous
        // highlight.
        if ((!(parent instanceof GridView))) {
            convertView.setBackgroundColor(0);
        } else {
            if (position == ((GridView)parent).getCheckedItemPosition()) {
                convertView.setBackgroundColor(0x30FFFFFF);
            } else {
                convertView.setBackgroundColor(0);
            }
        }

        return convertView;
    }

    // Leaves the inflater and display mode unset; the last argument is not used.
    public FavoriteColorAdapter(Context context, int resource, int mode) {
        super(context, resource);
    }

}
