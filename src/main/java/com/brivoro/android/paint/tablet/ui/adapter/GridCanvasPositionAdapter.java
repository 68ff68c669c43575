/*
 * Backs the canvas position grid with one cell per item in the given list. getView only inflates
 * list_item_canvas_position for new cells and returns recycled cells unchanged. Every cell
 * therefore looks the same, and the item values only decide how many cells there are.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivoro.android.paint.tablet.R;

import java.util.List;

/**
 * キャンバス位置選択グリッドのアダプタ
 *
 */
public class GridCanvasPositionAdapter extends ArrayAdapter<Integer> {

    private LayoutInflater mInflater;

    /**
     * コンストラクタ
     * @param context 親Context
     * @param items 表示する項目のリスト
     */
    public GridCanvasPositionAdapter(Context context, List<Integer> items) {
        super(context, R.layout.list_item_canvas_position, items);
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
	@Override
	public View getView(int position, @Nullable View convertView,
	        @NonNull ViewGroup parent) {

		// No item data is bound, so position is never read.
		if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_canvas_position, null);

        }
		return convertView;
	}
}
