/*
 * Feeds a font spinner. The closed spinner uses ArrayAdapter's default rendering of the Font
 * items. Each drop-down row shows the font's label, a lock icon and a preview cut from one shared
 * preview bitmap. setPreviewImage starts a Picasso load into a FontPreviewTarget, setHasPermission
 * controls the lock icon, and setSelectedPosition controls the highlighted row.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Font;
import com.brivoro.android.paint.tablet.model.FontPreviewImage;
import com.brivoro.android.paint.tablet.ui.widget.BitmapSubsetDrawable;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

/**
 * フォント一覧のAdapter
 *
 */
public class FontListAdapter extends ArrayAdapter<Font> {

    /**
     * One bitmap holding the previews of all fonts, of which each row shows only the part given by
     * its font's preview rect. While it is null, rows get no preview drawable.
     */
    Bitmap mPreviewBitmap;

    private static int LAYOUT_ID = R.layout.list_item_font;

    private boolean mHasPermission = false;

    /**
     * A value of -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    /**
     * Kept in a field because Picasso holds its Target only weakly. A target created inside
     * setPreviewImage could be collected before the load finishes.
     */
    private Target mTarget = new FontPreviewTarget(this);

    public FontListAdapter(@NonNull Context context, List<Font> list) {
        super(context, R.layout.layout_simple_spinner_item, list);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (convertView == null) {
            convertView = inflater.inflate(LAYOUT_ID, null);

    	    FontListViewHolder vh  = new FontListViewHolder();
    	    vh.label = (TextView)convertView.findViewById(R.id.text_label);
    	    vh.premiumLock = (ImageView)convertView.findViewById(R.id.premium_lock);
    	    vh.preview = (ImageView)convertView.findViewById(R.id.image_preview);
    	    convertView.setTag(vh);

        }

        FontListViewHolder vh = (FontListViewHolder)convertView.getTag();

        Font item = getItem(position);
        if (item != null) {
            vh.label.setText(item.getLabel());
            vh.label.setTextColor(convertView.getContext().getResources().getColor(R.color.text_color_primary));
            // The lock is hidden when either the adapter-wide permission or the font's own
            // permission is set.
            vh.premiumLock.setVisibility(mHasPermission || item.getHasPermission()? View.INVISIBLE : View.VISIBLE);
            if (mPreviewBitmap != null) {
                vh.preview.setImageDrawable(new BitmapSubsetDrawable(mPreviewBitmap, item.getPreviewRect().toRect()));
            }
        }

        // Both the selected row and every other row get an explicit background color, so a
        // recycled row does not keep a stale highlight.
        if (position == selectedPosition) {
            convertView.setBackgroundColor(convertView.getContext().getResources().
                    getColor(R.color.background_brivoro_blue));
        } else {
            convertView.setBackgroundColor(convertView.getContext().getResources().
                    getColor(R.color.background_contest_list));
        }
        return convertView;
    }

    /**
     * Does not refresh the views, so the new value shows from the next bind on.
     */
    public void setHasPermission(boolean hasPermission) {
        mHasPermission = hasPermission;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * A null preview image is ignored and the current preview bitmap is kept.
     */
    public void setPreviewImage(FontPreviewImage previewImage) {
        if (previewImage == null) {
            return;
        }

        Picasso.get().load(previewImage.getUrl()).into(mTarget);
    }
}
