/*
 * Builds one row per colour palette for a GridView. Each row holds its own inner grid of colours
 * filled by a FavoriteColorAdapter, plus a title, a lock overlay and a selection area. getView
 * reuses recycled rows through a view holder kept in each row's tag and rebinds every field for
 * the palette at that position. It also attaches click listeners that carry this adapter, the
 * palette and its position.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.color.ColorPaletteInfo;

import app.adapter.FavoriteColorAdapter;

import java.util.List;

/**
 * カラーパレットのGridView用アダプター
 */
public class ColorPaletteAdapter extends ArrayAdapter<ColorPaletteInfo> {

    /**
     * Created once from the constructor's context and used for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * Holds the views of the row most recently bound by getView. It is reassigned on each call, so
     * it refers to the current row only during that call.
     */
    private ColorPaletteViewHolder mViewHolder;
    /**
     * Package-private, so other classes in this package that hold the adapter can reach it.
     * setListener can replace it later.
     */
    ColorPaletteListener mListener;

    /**
     * コンストラクタ
     *
     * @param context
     * @param data
     * @param listener
     */
    public ColorPaletteAdapter(Context context, List<ColorPaletteInfo> data, ColorPaletteListener listener) {
        super(context, R.layout.list_item_colorpalette, data);
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child views are looked up once and stored in the tag. Otherwise the tag already holds
        // them.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_colorpalette, null);
            mViewHolder = new ColorPaletteViewHolder();
            mViewHolder.gridViewColors = (GridView) view.findViewById(R.id.gridViewColors);
            mViewHolder.title = (TextView) view.findViewById(R.id.text_color_title);
            mViewHolder.selectedView = view.findViewById(R.id.selectedView);
            mViewHolder.lockView = (LinearLayout) view.findViewById(R.id.lockView);
            view.setTag(mViewHolder);
        } else {
            mViewHolder = (ColorPaletteViewHolder) view.getTag();
        }

        final ColorPaletteInfo info = getItem(position);

        // A new inner adapter is created and filled on every bind, so a recycled row never keeps
        // the colours of the palette it showed before.
        FavoriteColorAdapter favoriteColorsAdapter = new FavoriteColorAdapter(getContext(), 1);
        mViewHolder.gridViewColors.setAdapter(favoriteColorsAdapter);
        favoriteColorsAdapter.clear();
        favoriteColorsAdapter.addAll(info.getColors());
        favoriteColorsAdapter.notifyDataSetChanged();
        mViewHolder.title.setText(info.getTitle());

        // Visibility is set in both branches because a recycled row may still show the lock
        // overlay from an earlier, locked palette.
        if (info.isLocked()) {
            mViewHolder.lockView.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.lockView.setVisibility(View.GONE);
        }

        // The selection area and the whole row get separate listeners, each given this adapter,
        // the palette and its position.
        mViewHolder.selectedView.setOnClickListener(new ColorPaletteSelectClickListener(this, info, position));
        view.setOnClickListener(new ColorPaletteItemClickListener(this, info, position));

        return view;
    }

    /**
     * リスナーを設定する。
     * @param listener リスナー
     */
    public void setListener(ColorPaletteListener listener) {
        mListener = listener;
    }

    /**
     * カラーパレットをタップしたときのコールバック用の通知先が実装すべきインターフェース
     */
    public interface ColorPaletteListener {
        /**
         * カラーパレットをタップした時点でコールされる。
         * @param position ID
         * @param data     パレット
         */
        void onPaletteSelected(int position, ColorPaletteInfo data);

        /**
         * カラーパレットのロックをタップしたときにコールされる。
         */
        void onLockSelected();
    }
}
