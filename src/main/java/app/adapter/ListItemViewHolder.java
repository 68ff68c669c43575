package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Viewを保持するクラス
 */
public final class ListItemViewHolder {
    // サムネイルを表示する ImageView
    public ImageView thumbnail;

    // アイコンを表示する ImageView
    public ImageView icon;

    // タイトルを表示する TextView
    public TextView titleText;

    // サブタイトルを表示する TextView
    public TextView subtitleText;
}
