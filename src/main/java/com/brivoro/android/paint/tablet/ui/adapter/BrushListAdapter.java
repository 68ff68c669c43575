/*
 * Backs the palette's brush list and lets callers reorder it. getView fills each row with the
 * brush size and name, and shows the check icon only on the row the parent ListView has checked.
 * The icon's click goes to a BrushCheckClickListener that holds this adapter and the row position.
 * addItem, removeItem and swapItems each copy the current items into a new list, edit the copy,
 * then clear the adapter, add the copy back and notify, so the adapter always ends up holding the
 * new order.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Brush;

import java.util.ArrayList;
import java.util.List;

/**
 * パレットに登録しているブラシ一覧を提供するアダプタ
 * 
 */
public class BrushListAdapter extends ArrayAdapter<Brush> {

    public interface BrushListAdapterListener {
        void onBrushEditClicked(int position, Brush brush);
    }

    /**
     * Assigned only through setListener and null until then.
     */
    BrushListAdapterListener mListener;

    public BrushListAdapter(Context context, List<Brush> objects) {
        super(context, R.layout.list_item_brushes, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are reused without a holder, so every text, listener and the check visibility are
        // set again on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.list_item_brushes,
                    parent,
                    false);
        }

        Brush brush = getItem(position);

        TextView textViewSize = convertView.findViewById(R.id.text_brush_size);
        // The brush's mR is cast to int for display, so 12.7 shows as 12.
        textViewSize.setText(String.valueOf((int) (brush.mR)));

        TextView textViewName = convertView.findViewById(R.id.text_brush_name);
        textViewName.setText(brush.mName);

        ImageView check = convertView.findViewById(R.id.image_check);
        check.setOnClickListener(new BrushCheckClickListener(this, position));
        // parent must be a ListView for this cast to work. The check is recomputed from the
        // checked position on every bind, so recycled rows never keep a stale check.
        if (position == ((ListView) parent).getCheckedItemPosition()) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setListener(BrushListAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Returns a new list holding the current items in order, so changing it does not change the
     * adapter.
     */
    public List<Brush> getBrushList() {
        ArrayList<Brush> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            list.add(getItem(i));
        }
        return list;
    }

    /**
     * 指定した位置に新しい項目を挿入します
     *
     * Inserts the specified object at the specified index in the array.
     *
     * @param position The index at which the object must be inserted.
     * @param object   The object to insert into the array.
     */
    public void addItem(int position, Brush object) {
        ArrayList<Brush> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            list.add(getItem(i));
        }
        // A position equal to getCount appends; for example, with 3 brushes, position 3 puts the
        // new one last. A position above getCount makes list.add throw.
        if (position == getCount()) {
            list.add(object);
        } else {
            list.add(position, object);
        }
        clear();
        addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 指定した位置の項目を削除します
     *
     * @param position 対象の選択位置
     */
    public void removeItem(int position) {
        ArrayList<Brush> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            // Skipping one index drops exactly one item. A position outside 0 to getCount()-1
            // matches nothing, and the items are added back unchanged.
            if (i == position) {
                continue;
            } else {
                list.add(getItem(i));
            }
        }
        clear();
        addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 指定した位置の項目とその近くの項目を入れ替えます
     *
     * @param position 対象の選択位置
     * @param isUp true:1つ上に項目を上げる false:1つ下に項目を下げる
     */
    public void swapItems(int position, boolean isUp) {
        // Neighbour offset. For example, position 3 with isUp swaps items 2 and 3. position + offset
        // must be in [0, getCount()) or getItem fails.
        int offset = isUp ? -1 : 1;
        ArrayList<Brush> list = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            // Example: with 4 items, position 1 and isUp false, index 1 takes item 2, index 2
            // takes item 1, and indices 0 and 3 are copied as they were.
            if (i == position) {
                list.add(getItem(position + offset));
            } else if (i == position + offset) {
                list.add(getItem(position));
            } else {
                list.add(getItem(i));
            }
        }
        clear();
        addAll(list);
        notifyDataSetChanged();
    }
}
