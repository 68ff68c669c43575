/*
 * Shows a grid of works for the search conditions passed as JSON in the "list_parameter" intent
 * extra. onCreate parses the conditions, sets the title from them, builds searchRequest, adds a
 * hidden progress footer and sizes the grid cells, then starts the first load. It also loads the
 * shared SearchTagList when that list is empty. After a return with request code 256 while logged
 * in, the request is rebuilt and the list reloaded. The request's task holder is released when the
 * window detaches.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;


import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.IllustrationListLoader;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.content.ContentLoader;
import com.brivoro.android.paint.tablet.model.search.SearchTagList;
import com.brivoro.android.paint.tablet.ui.dialog.ContentSearchCallback;

import com.brivoro.android.paint.tablet.databinding.ActivityContentListBinding;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 作品一覧/検索結果画面
 */
public class ContentListActivity extends BaseActivity implements ContentSearchCallback {

	// 固定値
	public static final int defaultPosition = 0;

	public ActivityContentListBinding binding;

	public BrivoroWorkAdapter workAdapter;

	public View footerView;
	/**
	 * Parsed once from the intent; it is reused to rebuild the request in onActivityResult.
	 */
	public IllustrationParameter illustrationParameter;
	/**
	 * Rebuilt from illustrationParameter whenever the list has to start again; loadWorks and
	 * onDetachedFromWindow both work on whichever instance is current.
	 */
	public ContentLoader illustrationRequest;

	public int currentPage = 0;
	public int firstVisiblePosition;
	public int requestState;

	/**
	 * Opens the list for the given search conditions, passed as JSON under "list_parameter".
	 */
	public static Intent createIntent(Context context, IllustrationParameter parameter) {
		Intent intent = new Intent(context, ContentListActivity.class);
		intent.putExtra("list_parameter", new Gson().toJson(parameter));
		return intent;
	}

	/**
	 * Called when the activity is first created.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after
	 *                           previously being shut down then this Bundle contains the data it most recently
	 *                           supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.activity_content_list);

		// ButterKnife is bound after the data-binding layout is set, so it sees the inflated
		// views.
		ButterKnife.bind(this);

		// initialize toolbar
		binding.toolbar.inflateMenu(R.menu.toolbar_content_list);

		// setup request from the list parameter
		String json = getIntent().getStringExtra("list_parameter");
		illustrationParameter = new Gson().fromJson(json, IllustrationParameter.class);
		updateSearchCondition(illustrationParameter);
		// The title is set before the request is built, and both use the same parsed parameter.
		illustrationRequest = new ContentLoader(illustrationParameter);

		// add footer view for updating item
		footerView = getLayoutInflater().inflate(R.layout.list_footer_progress, binding.gridViewWorks, false);
		// The footer is added as non-selectable and starts as GONE, so it takes no space until it
		// is made visible.
		footerView.setVisibility(View.GONE);
		binding.gridViewWorks.addFooterView(footerView, false);

		// set up the adapter
		ActivityRef callback = new ActivityRef(this, 11);
		ArrayList workList = new ArrayList<>();
		workAdapter = new BrivoroWorkAdapter(this, R.layout.list_item_brivoro_work, workList);
		workAdapter.inflater = LayoutInflater.from(this);
		workAdapter.activity = callback;
		Resources resources = getResources();
		int numColumns = resources.getInteger(R.integer.num_columns_brivoro_works);
		float padding = 4;
		// The cell width is the screen width minus (columns - 1) gaps of 4dp converted to pixels,
		// then integer-divided by the column count. For example, 1080px wide, 3 columns and
		// density 2.0 give (1080 - 2*4*2) = 1064, and 1064/3 = 354.
		workAdapter.imageHeight = (int) (resources.getDisplayMetrics().widthPixels - (numColumns - 1)
				* padding * getResources().getDisplayMetrics().density) / numColumns;
		binding.gridViewWorks.setAdapter(workAdapter);

		// back button to close this activity
		binding.toolbar.setNavigationOnClickListener(new ContentListClickListener(this,0));
		// more button to open menu
		binding.toolbar.setOnMenuItemClickListener(new ContentListMenuListener(this));
		// title button
		binding.textSearchInfo.setOnClickListener(new ContentListClickListener(this,1));
		binding.imageButtonFloating.setOnClickListener(new ContentListClickListener(this,2));
		// pull to refresh
		binding.swipeRefreshLayout.setOnRefreshListener(new ContentListMenuListener(this));
		// scroll listener
		firstVisiblePosition = binding.gridViewWorks.getFirstVisiblePosition();
		binding.gridViewWorks.setOnScrollListener(new ListScrollListener(this, 0));
		// error retry
		binding.errorLayout.buttonRetry.setOnClickListener(new ContentListClickListener(this,3));

		// ロードを開始する
		loadContents(false);

		// The tag list is shared, so it is loaded only when it is still empty; later screens reuse
		// what was loaded.
		SearchTagList tagList = SearchTagList.getInstance();
		if (tagList.getList().size() == 0) {
			tagList.load(this);
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The holder is released under its lock: callback set to null, task cancelled without
		// interrupting it, reference dropped.
		IllustrationListLoader holder = illustrationRequest.api;
		synchronized (holder) {
			holder.callback = null;
			AsyncTask task = holder.task;
			if (task != null) {
				task.cancel(false);
			}
			holder.task = null;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is rebuilt only for request code 256, only if the user is now logged in and
		// only when conditions were parsed.
		if (requestCode == 256) {
			if (ApiAuthHelper.isLoggedIn(this)) {
				if (illustrationParameter != null) {
					// A fresh request object replaces the old one instead of reusing its state.
					IllustrationListLoader oldHolder = illustrationRequest.api;
					synchronized (oldHolder) {
						oldHolder.callback = null;
						AsyncTask oldTask = oldHolder.task;
						if (oldTask != null) {
							oldTask.cancel(false);
						}
						oldHolder.task = null;
					}
					illustrationRequest = new ContentLoader(illustrationParameter);
					updateSearchCondition(illustrationParameter);
					// The progress child is shown before the reload starts.
					binding.viewAnimator.setDisplayedChild(0);
					loadContents(true);
				}
			}
		}
	}

	/**
	 * 作品リストを読み込む
	 *
	 * @param showProgress プログレスバーを表示する場合はtrue
	 */
	public final void loadContents(final boolean showProgress) {
		try {
			// An IllegalStateException from starting the load is swallowed, so a load that cannot
			// start leaves the screen as it is.
			illustrationRequest.load(getApplicationContext(), new WorksLoadCallback(this, showProgress));
		} catch (IllegalStateException ignored) {
		}
	}

	/**
	 * 検索条件からタイトルを変更する
	 *
	 * @param parameter 検索条件
	 */
	public final void updateSearchCondition(IllustrationParameter parameter) {
		// The keyword wins over the tag: with keyword "cat" and a tag both set, only the keyword
		// title is shown. With neither set, the title is blanked and hidden.
		if (StringUtils.isNotEmpty(parameter.getKeyword())) {
			binding.textSearchInfo.setText(getString(R.string.content_list_title_keyword,
					parameter.getKeyword()));
			binding.textSearchInfo.setVisibility(View.VISIBLE);
		} else if (parameter.getTag() != null && StringUtils.isNotEmpty(parameter.getTag().getLabel())) {
			binding.textSearchInfo.setText(getString(R.string.content_list_title_tag,
					parameter.getTag().getLabel()));
			binding.textSearchInfo.setVisibility(View.VISIBLE);
		} else {
			binding.textSearchInfo.setText("");
			binding.textSearchInfo.setVisibility(View.GONE);
		}
	}
}
