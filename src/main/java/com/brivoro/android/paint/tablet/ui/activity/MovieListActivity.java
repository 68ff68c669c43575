/*
 * Builds the tutorial video list screen. onCreate inflates the layout, binds the views through
 * ButterKnife, fills a list of MovieItem entries from string and drawable resources, and hands
 * that list to a ListItemAdapter on the ListView. A subscribe button is added as the list footer.
 * Clicks on that button, on the toolbar navigation icon and on list rows go to listener objects,
 * each built with this activity and a number. onDestroy releases the view bindings created in
 * onCreate.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.adapter.ListItemAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.MovieItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 製作動画一覧を表示するActivity
 */
public class MovieListActivity extends BaseActivity {

	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.listViewMovie) ListView mListViewMovie;

	public ListItemAdapter adapter;

	public Unbinder unbinder;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie_list);

		// The binding looks up views in the content view set just above. The bound fields stay
		// unset until this call, and unbind in onDestroy clears them again.
		unbinder = ButterKnife.bind(this);

		mToolbar.setTitle(getString(R.string.making_movie));

		List<MovieItem> items = new ArrayList<>();
		MovieItem item;

		// The basic entry is added only when its URL string is non-empty; StringUtils.isEmpty is
		// true for null or zero length. The list therefore starts with either the basic entry or
		// the add-layer entry, and every other entry is always added.
		if (!StringUtils.isEmpty(getString(R.string.url_making_basic))) {
            String title = getString(R.string.making_basic);
            String url = getString(R.string.url_making_basic);
            // Each MovieItem takes a thumbnail drawable, the title string and the URL string.
            item = new MovieItem(R.drawable.making_basic, title, url);
            items.add(item);
        }

		// Entries are appended in this fixed order, which is the order the rows appear in the
		// ListView. With the basic entry there are 24 rows, and without it 23.
		String title = getString(R.string.making_add_layer);
		String url = getString(R.string.url_making_add_layer);
		item = new MovieItem(R.drawable.making_add_layer, title, url);
		items.add(item);

		title = getString(R.string.making_brush_setting);
		url = getString(R.string.url_making_brush_setting);
		item = new MovieItem(R.drawable.making_brush_setting, title, url);
		items.add(item);

		title = getString(R.string.making_add_cloud_brush);
		url = getString(R.string.url_making_add_cloud_brush);
		item = new MovieItem(R.drawable.making_add_cloud_brush, title, url);
		items.add(item);

		title = getString(R.string.making_line_art);
		url = getString(R.string.url_making_line_art);
		item = new MovieItem(R.drawable.making_line_art, title, url);
		items.add(item);

		title = getString(R.string.making_transform);
		url = getString(R.string.url_making_transform);
		item = new MovieItem(R.drawable.making_transform, title, url);
		items.add(item);

		title = getString(R.string.making_paste_material);
		url = getString(R.string.url_making_paste_material);
		item = new MovieItem(R.drawable.making_paste_material, title, url);
		items.add(item);

		title = getString(R.string.making_save_image);
		url = getString(R.string.url_making_save_image);
		item = new MovieItem(R.drawable.making_save_image, title, url);
		items.add(item);

		title = getString(R.string.making_eraser_layer_clear);
		url = getString(R.string.url_making_eraser_layer_clear);
		item = new MovieItem(R.drawable.making_eraser_layer_clear, title, url);
		items.add(item);

		title = getString(R.string.making_snap_cross);
		url = getString(R.string.url_making_snap_cross);
		item = new MovieItem(R.drawable.making_snap_cross, title, url);
		items.add(item);

		title = getString(R.string.making_shortcut);
		url = getString(R.string.url_making_shortcut);
		item = new MovieItem(R.drawable.making_shortcut, title, url);
		items.add(item);

		title = getString(R.string.making_gradation);
		url = getString(R.string.url_making_gradation);
		item = new MovieItem(R.drawable.making_gradation, title, url);
		items.add(item);

		title = getString(R.string.making_layer_alpha);
		url = getString(R.string.url_making_layer_alpha);
		item = new MovieItem(R.drawable.making_layer_alpha, title, url);
		items.add(item);

		title = getString(R.string.making_fore_back_color);
		url = getString(R.string.url_making_fore_back_color);
		item = new MovieItem(R.drawable.making_fore_back_color, title, url);
		items.add(item);

		title = getString(R.string.making_brush_line_symmetry);
		url = getString(R.string.url_making_brush_line_symmetry);
		item = new MovieItem(R.drawable.making_brush_line_symmetry, title, url);
		items.add(item);

		title = getString(R.string.making_brush_edge);
		url = getString(R.string.url_making_brush_edge);
		item = new MovieItem(R.drawable.making_brush_edge, title, url);
		items.add(item);

		title = getString(R.string.making_brush_rotate_symmetry);
		url = getString(R.string.url_making_brush_rotate_symmetry);
		item = new MovieItem(R.drawable.making_brush_rotate_symmetry, title, url);
		items.add(item);

		title = getString(R.string.making_brush_depth);
		url = getString(R.string.url_making_brush_depth);
		item = new MovieItem(R.drawable.making_brush_depth, title, url);
		items.add(item);

		title = getString(R.string.making_brush_bitmap);
		url = getString(R.string.url_making_brush_bitmap);
		item = new MovieItem(R.drawable.making_brush_bitmap, title, url);
		items.add(item);

		title = getString(R.string.making_brush_speed);
		url = getString(R.string.url_making_brush_speed);
		item = new MovieItem(R.drawable.making_brush_speed, title, url);
		items.add(item);

		title = getString(R.string.making_effect_water_edge);
		url = getString(R.string.url_making_effect_water_edge);
		item = new MovieItem(R.drawable.making_effect_water_edge, title, url);
		items.add(item);

		title = getString(R.string.making_effect_halftone_layer);
		url = getString(R.string.url_making_effect_halftone_layer);
		item = new MovieItem(R.drawable.making_effect_halftone_layer, title, url);
		items.add(item);

		title = getString(R.string.making_filter);
		url = getString(R.string.url_making_filter);
		item = new MovieItem(R.drawable.making_filter, title, url);
		items.add(item);

		title = getString(R.string.making_draw_figure_tool);
		url = getString(R.string.url_making_draw_figure_tool);
		item = new MovieItem(R.drawable.making_draw_figure_tool, title, url);
		items.add(item);

		// Each entry in items becomes one row drawn with the list_item_movies layout. The last
		// argument is passed to the adapter as given.
		adapter = new ListItemAdapter(this, R.layout.list_item_movies, items, 5);
		mListViewMovie.setAdapter(adapter);

		// チャンネル登録ボタンを設置
		Button buttonMessageSubscribe = new Button(this);
		buttonMessageSubscribe.setText(getString(R.string.message_channel_subscribe));
		buttonMessageSubscribe.setBackgroundResource(R.drawable.bg_gallery_button_cloud);
		buttonMessageSubscribe.setOnClickListener(new MovieListClickListener(this, 0));
		// The footer is added after setAdapter. It sits below the last video row and scrolls with
		// the list.
		mListViewMovie.addFooterView(buttonMessageSubscribe);

		// The toolbar navigation icon and the footer button share MovieListClickListener. They are
		// told apart only by the number passed with the activity.
		mToolbar.setNavigationOnClickListener(new MovieListClickListener(this, 1));
		// Row taps go to an AnnounceItemClickListener that holds this activity and the number 3.
		mListViewMovie.setOnItemClickListener(new ListItemClickListener(this, 3));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy. unbind throws IllegalStateException if it is called twice,
		// so it must run only once per binding.
		unbinder.unbind();
	}
}
