/*
 * ArrayAdapter that builds list rows with one of six layouts, chosen once by the final viewType.
 * Type 0 only inflates its layout. Types 1 to 4 bind command menu items, other items, paid
 * functions and page thumbnails, all inflated with the LayoutInflater the caller stores in cache.
 * Any other type binds movie items and uses cache for the current row's view holder instead.
 * Recycled views are reused as given, and types 2, 3 and the movie type keep their holders in the
 * view tags.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MovieItem;
import com.brivoro.android.paint.tablet.model.SortInfo;
import com.brivoro.android.paint.tablet.ui.activity.IntPair;
import com.brivoro.android.paint.tablet.ui.activity.ItemViewHolder;
import com.brivoro.android.paint.tablet.ui.activity.ItemViewHolder2;
import com.brivoro.android.paint.tablet.ui.activity.OthersItem;
import com.brivoro.android.paint.tablet.ui.activity.ThumbnailViewHolder;
import com.squareup.picasso.Picasso;

import annotation.CommandMenuItem;

import java.util.List;

public final class ListItemAdapter extends ArrayAdapter {
    /**
     * Fixed per adapter, so a movie adapter, which overwrites cache, never reaches the branches
     * that read cache as a LayoutInflater.
     */
    public final int viewType;

    // LayoutInflater、または動画一覧のビューコンテナ
    public Object cache;

    /**
     * The constructors leave cache null; for types 0 to 4 the caller must set it to a
     * LayoutInflater before the first getView.
     */
    public ListItemAdapter(Context context, int resource, int viewType) {
        super(context, resource);
        this.viewType = viewType;
    }

    public ListItemAdapter(Context context, int resource, List objects, int viewType) {
        super(context, resource, objects);
        this.viewType = viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (viewType) {
            case 0:
                View view = convertView;
                if (view == null) {
                    LayoutInflater mInflater = (LayoutInflater) cache;
                    // Type 0 fills in no data, so every row shows the layout's own contents.
                    view = mInflater.inflate(R.layout.list_item_canvas_position, null);
                }
                return view;

            case 1:
                View v = convertView;

                // ビューの使いまわし
                if (v == null) {
                    LayoutInflater inflater = (LayoutInflater) cache;
                    // Without a holder, the text and icon views below are looked up again on every
                    // call, recycled rows included.
                    v = inflater.inflate(R.layout.list_item_grid_item, parent, false);
                }

                // アイテムのデータ
                CommandMenuItem item = (CommandMenuItem) getItem(position);
                // 名前を表示する TextView
                TextView text = (TextView) v.findViewById(R.id.text_grid_text);
                // 名前を表示
                text.setText(item.title);
                // アイコンImageView
                ImageView menuIconImageView = (ImageView) v.findViewById(R.id.image_grid_icon);
                // アイコン画像を表示
                menuIconImageView.setImageResource(item.iconResId);
                return v;

            case 2:
                ItemViewHolder holder;
                View othersView = convertView;

                if (othersView == null) {
                    LayoutInflater inflater = (LayoutInflater) cache;
                    othersView = inflater.inflate(R.layout.list_item_others, parent, false);

                    holder = new ItemViewHolder();
                    holder.itemView = othersView.findViewById(R.id.layoutOthersContent);
                    holder.image = (ImageView) othersView.findViewById(R.id.imageOthersItemIcon);
                    holder.title = (TextView) othersView.findViewById(R.id.textOthersItemTitle);
                    holder.subtitle = (TextView) othersView.findViewById(R.id.textOthersItemDescription);
                    othersView.setTag(holder);
                } else {
                    // A recycled row brings back the holder that was stored in its tag when it was
                    // first inflated.
                    holder = (ItemViewHolder) othersView.getTag();
                }
                // アイテムのデータ
                OthersItem thisItem = (OthersItem) getItem(position);
                // A null item leaves the views untouched, so a recycled row keeps the previous
                // row's icon and text.
                if (thisItem != null) {
                    // アイコン画像を表示
                    holder.image.setImageResource(thisItem.icon);
                    holder.title.setText(thisItem.title);
                    holder.subtitle.setText(thisItem.description);
                }
                return othersView;

            case 3:
                ItemViewHolder2 holder2;
                View paidFunctionView = convertView;

                if (paidFunctionView == null) {
                    LayoutInflater inflater = (LayoutInflater) cache;
                    paidFunctionView = inflater.inflate(R.layout.list_item_paid_function, parent, false);

                    holder2 = new ItemViewHolder2();
                    holder2.view = paidFunctionView.findViewById(R.id.layoutFunction);
                    holder2.imageView = (ImageView) paidFunctionView.findViewById(R.id.imageItemIcon);
                    holder2.textView = (TextView) paidFunctionView.findViewById(R.id.textItemTitle);
                    paidFunctionView.setTag(holder2);
                } else {
                    holder2 = (ItemViewHolder2) paidFunctionView.getTag();
                }
                // アイテムのデータ
                IntPair paidFunction = (IntPair) getItem(position);
                // The pair's first value is set as the icon resource and its second as the text; a
                // null pair changes nothing.
                if (paidFunction != null) {
                    // アイコン画像を表示
                    holder2.imageView.setImageResource(paidFunction.first);
                    holder2.textView.setText(paidFunction.second);
                }
                return paidFunctionView;

            case 4:
                View pageView = convertView;

                // ビューの使いまわし
                if (pageView == null) {
                    LayoutInflater inflater = (LayoutInflater) cache;
                    pageView = inflater.inflate(R.layout.list_item_page_order, null);
                }

                // アイテムのデータ
                SortInfo imageItem = (SortInfo) getItem(position);
                // サムネイルを表示する ImageView
                ImageView mThumbnail = (ImageView) pageView.findViewById(R.id.image_thumbnail);

                // TextUtils.isEmpty is also true for null, so a missing name loads the transparent
                // color into the thumbnail instead.
                if (!TextUtils.isEmpty(imageItem.name)) {
                    // サムネイルを表示
                    Picasso.get()
                            .load(imageItem.name)
                            .into(mThumbnail);
                } else {
                    Picasso.get()
                            .load(android.R.color.transparent)
                            .into(mThumbnail);
                }

                // 番号を表示
                TextView numberText = (TextView) pageView.findViewById(R.id.text_page_number);
                String page = getContext().getResources().getString(R.string.page);
                // Page numbers start at 1: position 0 shows the page string followed by " 1".
                numberText.setText(page + " " + (position + 1));
                return pageView;

            default:
                View movieView = convertView;

                // ビューの使いまわし
                if (movieView == null) {
                    movieView = View.inflate(getContext(), R.layout.list_item_movies, null);

                    // cache now holds this row's holder; it is reassigned on every call before
                    // use, so it always refers to the row being bound.
                    cache = new ThumbnailViewHolder();
                    ((ThumbnailViewHolder) cache).imageView = (ImageView) movieView.findViewById(R.id.image_preview);
                    ((ThumbnailViewHolder) cache).textView = (TextView) movieView.findViewById(R.id.text_title);
                    movieView.setTag((ThumbnailViewHolder) cache);
                } else {
                    cache = (ThumbnailViewHolder) movieView.getTag();
                }

                // アイテムのデータ
                MovieItem movieItem = (MovieItem) getItem(position);

                // サムネイルを読み込む
                Picasso.get()
                        .load(movieItem.url)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(((ThumbnailViewHolder) cache).imageView);
                // タイトルを表示
                ((ThumbnailViewHolder) cache).textView.setText(movieItem.title);
                return movieView;
        }
    }
}
