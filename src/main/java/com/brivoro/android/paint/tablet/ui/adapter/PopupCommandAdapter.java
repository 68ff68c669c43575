/*
 * Fills each grid cell with a PopupCommand's text and icon. It inflates list_item_grid_item
 * through an inflater created once in the constructor.
 */
package com.brivoro.android.paint.tablet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.PopupCommand;

import java.util.List;

public class PopupCommandAdapter extends ArrayAdapter<PopupCommand> {

    private LayoutInflater mInflater;

    /**
     * コンストラクタ
     * @param context 親Activityのcontext
     * @param items 画像読み込み元のListViewの持つItemリスト
     */
    public PopupCommandAdapter(Context context, List<PopupCommand> items) {
        super(context, R.layout.list_item_grid_item, items);
        mInflater = LayoutInflater.from(context);
    }

    /*
     * 行ごとのLayoutをセットする
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        if (v == null) {
            // Inflates with the parent so layout params resolve, but does not attach, because the
            // list attaches the view itself.
            v = mInflater.inflate(R.layout.list_item_grid_item, parent, false);
        }

        PopupCommand item = getItem(position);
        TextView textView = v.findViewById(R.id.text_grid_text);
        // getTextId and getIconImage are used as resource ids, so setText(int) resolves a string
        // resource and setImageResource loads a drawable.
        textView.setText(item.getTextId());
        ImageView imageView = v.findViewById(R.id.image_grid_icon);
        imageView.setImageResource(item.getIconImage());

        return v;
    }
}
