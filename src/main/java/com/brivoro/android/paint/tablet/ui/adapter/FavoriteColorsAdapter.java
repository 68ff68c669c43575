/*
 * Shows the saved favorite colors as swatches in a list or grid, taking the first list from
 * PaintUtils when constructed. getView draws each entry as a plain colored rectangle or as a
 * rounded bitmap. The layout type fixed at construction picks which. It also highlights the row
 * that a parent GridView reports as checked. addItem, removeItem, reset and setItems change the
 * held list and refresh the views, while getAllItems copies the list out in display order.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.PaintUtils;
import com.brivoro.android.paint.tablet.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * お気に入り色一覧のアダプタ
 *
 */
public class FavoriteColorsAdapter extends ArrayAdapter<Integer> {

    private LayoutInflater mInflater;

    public static final int ITEM_LAYOUT_TYPE_RECT = 0;
    public static final int ITEM_LAYOUT_TYPE_CIRCLE = 1;
    public static final int ITEM_LAYOUT_TYPE_CIRCLE_SMALL = 2;
    /**
     * One of the ITEM_LAYOUT_TYPE_* values, used both to pick the inflated layout and to decide
     * how getView paints the color. The one-argument constructor leaves it at 0, which is
     * ITEM_LAYOUT_TYPE_RECT, and any unknown value is drawn as the rectangle layout.
     */
    private int mItemLayoutType;

    /**
     * コンストラクタ
     * @param context 親Context
     */
    public FavoriteColorsAdapter(Context context) {
        super(context, R.layout.list_item_favorite_colors);
        // getContext() is already usable here because super has stored the context, and the saved
        // favorites become the initial items.
        addAll(PaintUtils.getFavoriteColorList(getContext()));
        mInflater = LayoutInflater.from(context);
    }

    /**
     * コンストラクタ
     * @param context 親Context
     * @param itemLayoutType ITEM_LAYOUT_TYPE_* を設定してください。
     */
    public FavoriteColorsAdapter(Context context, int itemLayoutType) {
        super(context, R.layout.list_item_favorite_colors);
        addAll(PaintUtils.getFavoriteColorList(getContext()));
        mInflater = LayoutInflater.from(context);
        mItemLayoutType = itemLayoutType;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Only a fresh row is inflated. A recycled convertView already has this adapter's layout,
        // because the type never changes after construction.
        if (convertView == null) {
            switch (mItemLayoutType) {
                case ITEM_LAYOUT_TYPE_CIRCLE:
                    convertView = mInflater.inflate(R.layout.list_item_favorite_colors_circle,
                            null);
                    break;
                case ITEM_LAYOUT_TYPE_CIRCLE_SMALL:
                    convertView = mInflater.inflate(R.layout.list_item_favorite_colors_circle_small,
                            null);
                    break;
                case ITEM_LAYOUT_TYPE_RECT: // default
                default:
                    convertView = mInflater.inflate(R.layout.list_item_favorite_colors, null);
                    break;
            }
        }

        switch (mItemLayoutType) {
            case ITEM_LAYOUT_TYPE_CIRCLE:
            case ITEM_LAYOUT_TYPE_CIRCLE_SMALL:
                ImageView imageColorView = (ImageView) convertView.findViewById(R.id.image_color);
                // For the circle layouts, a 60x60 bitmap is filled with the item's color and
                // rounded by ViewUtils, and the result becomes the ImageView background. A new
                // bitmap is made on every bind.
                Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                c.drawColor(getItem(position));
                Bitmap roundBitmap = ViewUtils.setRoundBitmap(bitmap, 50, 50);

                Drawable drawable =
                        new BitmapDrawable(Resources.getSystem(), roundBitmap);
                imageColorView.setBackground(drawable);
                break;

            case ITEM_LAYOUT_TYPE_RECT: // default
            default:
                convertView.findViewById(R.id.view_favorite_color).
                        setBackgroundColor(getItem(position));
                break;
        }

        // The checked item of a GridView gets a translucent white backing with alpha 0x30. Every
        // other case is set back to transparent, because a recycled view may still carry the
        // highlight from another position.
        if (parent instanceof GridView) {
            GridView grid = (GridView) parent;
            int selectedPosition = grid.getCheckedItemPosition();
            if (position == selectedPosition) {
                convertView.setBackgroundColor(0x30FFFFFF);
            } else {
                convertView.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    public void reset() {
        clear();
        notifyDataSetChanged();
    }

    /**
     * Puts color at the front and drops any other copy of it, along with null entries. Example:
     * [red, blue, green] plus blue gives [blue, red, green], and plus yellow gives [yellow, red,
     * blue, green].
     */
    public void addItem(int color) {
        List<Integer> colors = new ArrayList<>();
        colors.add(color);
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) != null) {
                // The Integer from getItem(i) is unboxed against the int, so colors are compared
                // by value, not by object identity.
                if (getItem(i) != color) {
                    colors.add(getItem(i));
                }
            }
        }
        clear();
        addAll(colors);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list without the entry at position. A position outside 0..getCount()-1 removes
     * nothing but still refreshes the views.
     */
    public void removeItem(int position) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (i != position) {
                colors.add(getItem(i));
            }
        }
        clear();
        addAll(colors);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current items rather than replacing them. To replace the whole list, call
     * reset first.
     */
    public void setItems(List<Integer> list) {
        addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in display order, so changes to it do not reach the adapter.
     */
    public List<Integer> getAllItems() {
        List<Integer> list = new ArrayList<>();
        for(int i = 0; i < getCount(); i++) {
            list.add(getItem(i));
        }
        return list;
    }

}
