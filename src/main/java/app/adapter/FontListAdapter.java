/*
 * Renders the drop-down rows of a font spinner from Font items, reusing row views through an
 * ImageTextHolder kept in each view's tag. Each row shows the font label, a lock icon, and a
 * preview cut out of one shared previewBitmap by the font's preview rectangle. The row at
 * selectedIndex gets a highlight color.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;


import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.BitmapSubsetDrawable;
import com.brivoro.android.paint.tablet.model.Font;

import java.util.List;

/**
 * Adapter for font spinner
 */
public final class FontListAdapter extends ArrayAdapter {
    public boolean premiumLocked;

    /**
     * One shared image holding every font's preview; each row shows only the rectangle its Font
     * points to.
     */
    public Bitmap previewBitmap;
    public int selectedIndex;

    public AvatarTarget owner;

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = convertView;

        ImageTextHolder holder;
        // Only a new row is inflated and searched for children; a recycled row reuses the holder
        // stored in its tag.
        if (v == null) {

            //inflate row layout if not already
            v = inflater.inflate(R.layout.list_item_font, null);

            //create and find view holder children
            holder = new ImageTextHolder();
            holder.userName = (TextView) v.findViewById(R.id.text_label);
            holder.icon = (ImageView) v.findViewById(R.id.premium_lock);
            holder.badge = (ImageView) v.findViewById(R.id.image_preview);

            //attach holder to view
            v.setTag(holder);

        } else {

            //get view holder from tag and continue
            holder = (ImageTextHolder) v.getTag();

        }

        //get font at specified position in list
        Font item = (Font) getItem(position);

        if (item != null) {

            //fill view holder children from font info
            holder.userName.setText(item.getLabel());
            holder.userName.setTextColor(v.getContext().getResources().getColor(R.color.text_color_primary));
            // The lock shows only when premiumLocked is false and the font lacks permission.
            // Either condition hides it, and INVISIBLE keeps its space in the row.
            holder.icon.setVisibility(premiumLocked || item.getHasPermission() ? View.INVISIBLE : View.VISIBLE);
            if (previewBitmap != null) {
                Rect rect = item.getPreviewRect().toRect();
                BitmapSubsetDrawable drawable = new BitmapSubsetDrawable(previewBitmap, rect);
                holder.badge.setImageDrawable(drawable);
            }
        }

        // The background is set on every call, so a recycled row never carries over the highlight
        // of another position.
        if (position == selectedIndex) {
            v.setBackgroundColor(v.getContext().getResources().getColor(R.color.background_brivoro_blue));
        } else {
            v.setBackgroundColor(v.getContext().getResources().getColor(R.color.background_contest_list));
        }
        return v;
    }

    public FontListAdapter(Context context, int resource, List list) {
        super(context, resource, list);
    }

}
