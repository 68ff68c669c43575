/*
 * Shows downloadable materials in a grid, each cell holding a Picasso-loaded thumbnail and a title
 * label. The constructor computes one thumbnail height from the screen width and column count.
 * getView applies that height only when a cell is inflated, so recycled cells keep it.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.AbstractMaterial2;
import com.brivoro.drive.api.json.resources.enums.Usability;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MaterialDownloadListAdapter extends ArrayAdapter {

    private static final String TAG = "MaterialDownloadListAdapter";
    private int mThumbnailHeight;

    /**
     * コンストラクタ
     * @param context 親Activityのcontext
     * @param items 画像読み込み元のListViewの持つItemリスト
     */
    public MaterialDownloadListAdapter(Context context, List items) {
        super(context, R.layout.list_item_material_download, items);

        // thumbnailの高さを求める
        Resources resources = getContext().getResources();
        int c_width = resources.getDisplayMetrics().widthPixels;
        double density = resources.getDisplayMetrics().density;
        int num_columns = resources.getInteger(R.integer.num_columns_material_download);
        int diffPx = (int) (num_columns * 4 * density);
        // Example: width 1200 px, density 2.0 and 3 columns give diffPx = (int)(3 * 4 * 2.0) = 24,
        // so the height is 1200 / 3 - 24 = 376 px. The width division is integer division.
        mThumbnailHeight = (c_width / num_columns) - diffPx;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // 再利用できるViewがなければ新しく作る
        if (v == null) {
            v = View.inflate(getContext(), R.layout.list_item_material_download, null);

            // thumbnailの高さを設定する
            View thumbnailFrame = v.findViewById(R.id.layout_thumbnail_frame);
            ViewGroup.LayoutParams params = thumbnailFrame.getLayoutParams();
            // The existing LayoutParams object is changed in place rather than replaced, while the
            // new view is not yet attached.
            params.height = mThumbnailHeight;
        }

        // The adapter uses the raw ArrayAdapter type, so the list must hold AbstractMaterial2
        // objects or this cast fails.
        AbstractMaterial2 item = (AbstractMaterial2) getItem(position);

        ImageView imageView = v.findViewById(R.id.image_preview);

        // 利用権限がなく、AUTHORIZED の素材の場合
        if (!item.getRequesterCanUse() && item.getUsability().equals(Usability.AUTHORIZED)) {
            Picasso.get().load(item.getThumbnail().getUrl().toString()).into(new ThumbnailTarget(this, imageView));
        } else {
            Picasso.get().load(item.getThumbnail().getUrl().toString()).into(imageView);
        }

        TextView textView = v.findViewById(R.id.textView_material_label);

        // A null title leaves the text view empty.
        if (item.getTitle() != null) {
            textView.setText(item.getTitle());
        } else {
            textView.setText("");
        }

        return v;
    }

}
