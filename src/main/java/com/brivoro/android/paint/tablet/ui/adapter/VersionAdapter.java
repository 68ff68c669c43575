/*
 * Shows saved versions in a GridView, each cell holding a Picasso thumbnail, a version label, a
 * check mark for the grid's checked cell and a delete button. The cell height is computed once in
 * the constructor from the screen width and applied when a cell is inflated. The position given to
 * setCurrentAppliedPosition hides the delete button on that cell. Delete clicks go through a
 * VersionDeleteClickListener built with this adapter and the row's version.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.drive.api.json.resources.Version;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VersionAdapter extends ArrayAdapter<Version> {

    public interface VersionAdapterListener {

        /**
         * バージョン削除ボタンがクリックされた
         */
        void onDeleteItemClicked(Long id);

    }

    /**
     * Defaults to 0, so the first cell hides its delete button until setCurrentAppliedPosition is
     * called.
     */
    private int mCurrentAppliedPosition;
    private int mThumbnailHeight;
    VersionAdapterListener mListener;

    /**
     * コンストラクタ
     *
     * @param context Context
     * @param items 読み込み元のListViewの持つItemリスト
     */
    public VersionAdapter(Context context, List<Version> items) {

        super(context, R.layout.list_item_version, items);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float c_width = metrics.widthPixels;
        double density = metrics.density;
        int num_columns = context.getResources().getInteger(R.integer.num_columns_version);
        double diffPx = density * 4.0 * (num_columns + 1);
        // Example: width 1200 px, density 2.0 and 3 columns give diffPx = 2.0 * 4 * (3 + 1) = 32.
        // Then (1200 - 32) / 3 * 1.414 is about 550.5, which is truncated to 550 px.
        mThumbnailHeight = (int) ((c_width - diffPx) / num_columns * 1.414);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = View.inflate(getContext(), R.layout.list_item_version, null);
            FrameLayout layout_thumbnail_frame = v.findViewById(R.id.layout_thumbnail_frame);
            ViewGroup.LayoutParams params = layout_thumbnail_frame.getLayoutParams();
            params.height = mThumbnailHeight;
        }

        Version item = getItem(position);
        TextView versionNumberText = v.findViewById(R.id.text_version_number);
        ImageView thumbnailImage = v.findViewById(R.id.image_thumbnail);

        if (item.getIsOldVersionLocked()) {
            // Locked old versions are darkened with a translucent black filter. The else branch
            // resets the filter, so a recycled cell does not keep the tint.
            thumbnailImage.setColorFilter(0x66000000);
        } else {
            thumbnailImage.setColorFilter(0);
        }
        String thumbUrl;
        // A remote image is used only when an export file exists, its URL string is non-empty and
        // the version is loaded. Otherwise the placeholder itself is loaded as the image.
        if (null != item.getExportFile() && !TextUtils.isEmpty(item.getExportFile().getUrl().toString()) && item.getIsLoaded()) {
            thumbUrl = item.getExportFile().getUrl().toString();
            Picasso.get()
                    .load(thumbUrl)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(thumbnailImage);
        } else {
            Picasso.get()
                    .load(R.drawable.ic_placeholder)
                    .placeholder(R.drawable.ic_placeholder)
                    .into(thumbnailImage);
        }

        // The parent is cast to GridView, so this adapter must be used inside a GridView.
        int selectedPosition = ((GridView) parent).getCheckedItemPosition();
        if (selectedPosition == position) {
            View checkImage = v.findViewById(R.id.image_checked_item);
            checkImage.setVisibility(View.VISIBLE);
        } else {
            View checkImage = v.findViewById(R.id.image_checked_item);
            checkImage.setVisibility(View.GONE);
        }

        ImageView imageDelete = v.findViewById(R.id.image_delete);
        imageDelete.setOnClickListener(new VersionDeleteClickListener(this, item));
        if (position == mCurrentAppliedPosition) {
            imageDelete.setVisibility(View.GONE);
        } else {
            imageDelete.setVisibility(View.VISIBLE);
        }

        // The label is the R.string.version text, a space, then the version number.
        versionNumberText.setText(getContext().getResources().getString(R.string.version) + " " + item.getVersionNumber().toString());

        return v;
    }

    /**
     * ListView 上の現在適用されているバージョンの場所を保持
     *
     * @param position 現在適用されているバージョンの位置
     */
    public void setCurrentAppliedPosition(int position) {

        mCurrentAppliedPosition = position;
    }

    /**
     * Listenerをセットする
     *
     * @param listener 通知先のリスナー
     */
    public void setListener(VersionAdapterListener listener) {
        mListener = listener;
    }

}
