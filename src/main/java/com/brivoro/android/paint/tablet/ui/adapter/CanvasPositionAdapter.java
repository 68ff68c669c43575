/*
 * Supplies rows for a list of canvas positions backed by the given Integer list. getView inflates
 * the row layout only when no recycled view is passed in, and it returns the view without binding
 * the item's value, so every row shows the layout exactly as inflated.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.brivoro.android.paint.tablet.R;

import java.util.List;

/**
 * キャンバス位置選択用のアダプタ.
 *
 */
public final class CanvasPositionAdapter extends ArrayAdapter<Integer> {
    private LayoutInflater inflater;

    /**
     * コンストラクタ
     *
     * @param context コンテキスト
     * @param ints    位置の一覧
     */
    public CanvasPositionAdapter(Context context, List<Integer> ints) {
        super(context, R.layout.list_item_canvas_position, ints);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_canvas_position, null);
        }

        return convertView;
    }
}
