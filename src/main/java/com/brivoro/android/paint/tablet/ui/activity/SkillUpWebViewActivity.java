/*
 * Hosts six web pages and a saved favorites list under one toolbar, tab bar and bottom navigation.
 * onCreate restores favorites from a preference string, loads each web view's default URL and
 * wires listeners that receive this activity. onResume refreshes the favorites display and selects
 * the tab whose label matches the "activeTabName" extra. The favorites list object is shared by
 * the adapter and by whoever edits it, and refreshFavorites must run after a change so the adapter
 * redraws and the empty message and list swap visibility. onDestroy destroys every web view before
 * the bindings are cleared.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.MdbnWebView;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * スキルアップ（ハウツーWebView）のための{@link android.app.Activity Activity}
 */
public class SkillUpWebViewActivity extends BaseActivity {

	/**
	 * Holds the binding returned by ButterKnife.bind in onCreate; onDestroy calls unbind on it
	 * exactly once, after the web views are destroyed, and that call nulls every bound view field.
	 */
	public Unbinder unbinder;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.bottom_navigation)
	BottomNavigationView mBottomNavi;
	@BindView(R.id.tab)
	TabLayout mTabLayout;
	@BindView(R.id.webViewHowToUse)
	MdbnWebView mWebViewHowToUse;
	@BindView(R.id.webViewHome)
	MdbnWebView mWebViewHome;
	@BindView(R.id.webViewNew)
	MdbnWebView mWebViewNew;
	@BindView(R.id.webViewFeature)
	MdbnWebView mWebViewFeature;
	@BindView(R.id.webViewSearch)
	MdbnWebView mWebViewSearch;
	@BindView(R.id.layoutFavorite)
	FrameLayout mLayoutFavorite;
	@BindView(R.id.webViewFavorite)
	MdbnWebView mWebViewFavorite;
	@BindView(R.id.listFavorite)
	RecyclerView mRecyclerViewFavorite;
	@BindView(R.id.emptyView)
	EmptyView mEmptyView;
	@BindView(R.id.layoutFavoriteList)
	FrameLayout mLayoutFavoriteList;

	// お気に入り一覧
	public ArrayList favorites;

	/**
	 * Built in onCreate over the same list object as favorites, so edits made to that list appear
	 * after notifyDataSetChanged; it stays null until then, which refreshFavorites checks for.
	 */
	public SkillUpFavoriteAdapter favoritesAdapter;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_skil_up_web_view);

		unbinder = ButterKnife.bind(this);

		// Favoritesリストを読み込み
		ArrayList tempFavorites = new ArrayList();
		// 保存済みのJSONを取得
		String data = PreferenceUtil.getString(this, "skillup_webview_favorites", "");
		// The stored value is a JSON array of strings, each string being the JSON of one favorite
		// list: a favorite holding a and b is the string ["a","b"], and two favorites are saved as
		// an array of two such strings. An empty string, which saveFavorites writes for null,
		// means no favorites and skips parsing.
		if (!data.isEmpty()) {
			// GSONで復元
			Gson gson = new Gson();

			// 配列の要素をJSONとして取り出して設定
			ArrayList<String> dataArray = gson.fromJson(data, new FavoriteListTypeToken().getType());
			for (String item : dataArray) {
				ArrayList itemArray = gson.fromJson(item, new FavoriteItemTypeToken().getType());
				tempFavorites.add(itemArray);
			}

		}
		favorites = tempFavorites;
		// Runs before the adapter exists, so here only the empty-message and list visibility are
		// set from the loaded count.
		refreshFavorites();

		// 上部のToolbarを設定
		mToolbar.setTitle(R.string.skill_up);
		mToolbar.setNavigationOnClickListener(new ActivityFinishClickListener(this, 4));
		mToolbar.inflateMenu(R.menu.toolbar_skill_up_webview);
		mToolbar.setOnMenuItemClickListener(new SkillUpWebViewMenuListener(this));

		// 下部のBottomNavigationを設定
		mBottomNavi.setItemIconTintList(null);

		// 各WebViewの初期URLを設定して読み込み
		mWebViewHowToUse.setDefaultUrl(getString(R.string.medibangpaint_home_url) + "video-of-how-to-use/?from=android");
		mWebViewHome.setDefaultUrl(getString(R.string.medibangpaint_home_url) + "android/");
		mWebViewNew.setDefaultUrl(getString(R.string.medibangpaint_home_url) + "android/use/");
		mWebViewFeature.setDefaultUrl(getString(R.string.medibangpaint_home_url) + "/feature/");
		mWebViewSearch.setDefaultUrl(getString(R.string.medibangpaint_home_url) + "/app/search/");
		mWebViewHowToUse.loadDefaultUrl();
		mWebViewHome.loadDefaultUrl();
		mWebViewNew.loadDefaultUrl();
		mWebViewFeature.loadDefaultUrl();
		mWebViewSearch.loadDefaultUrl();

		// Tabを設定
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.skill_up_webview_tab_home));
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.skill_up_webview_tab_new));
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.skill_up_webview_tab_feature));
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.skill_up_webview_tab_search));
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.skill_up_webview_tab_how_to_use));
		mTabLayout.addTab(mTabLayout.newTab().setText(R.string.skill_up_webview_tab_favorite));
		// Tabs are added in a fixed order, and onResume later finds a tab by comparing its label
		// text, not its position.
		mTabLayout.addOnTabSelectedListener(new SkillUpTabListener(this));

		// BottomNavigationViewのリスナーを設定
		mBottomNavi.setOnNavigationItemSelectedListener(new SkillUpWebViewMenuListener(this));

		// お気に入りリストの設定
		mEmptyView.setDisplayedChild(2);
		mEmptyView.setNoItemMessage(R.string.skill_up_webview_favorite_empty);
		mEmptyView.hideNoItemButton();
		// The adapter gets the favorites list itself, not a copy made here, so later changes to
		// favorites reach it.
		favoritesAdapter = new SkillUpFavoriteAdapter(this, favorites);
		mRecyclerViewFavorite.setAdapter(favoritesAdapter);
		mRecyclerViewFavorite.setLayoutManager(new LinearLayoutManager(this));
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		mRecyclerViewFavorite.addItemDecoration(dividerItemDecoration);
		// リストのタッチ操作を扱うインスタンス
		ItemTouchHelper touchHelper = new ItemTouchHelper(new DeleteMenuCreator(this, this, mRecyclerViewFavorite));
		touchHelper.attachToRecyclerView(mRecyclerViewFavorite);

	}

	@Override
	public final void onResume() {
		super.onResume();

		// Re-syncs the favorites display on every resume, before the tab choice below.
		refreshFavorites();

		// どのタブを開くか確認
		String activeTabName = getIntent().getStringExtra("activeTabName");
		// Returns early when the views are not bound, since the loop reads the tab layout.
		if (mTabLayout == null) return;
		for (int i = 0; i < mTabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = mTabLayout.getTabAt(i);
			// Matches by the displayed label, so the extra must hold the localized tab text; when
			// the extra is absent or matches no tab, equals is false for all and the current tab
			// stays selected.
			if (tab.getText().equals(activeTabName)) {
				tab.select();
				break;
			}
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// 全web viewの後かたづけ
		mWebViewHome.destroy();
		mWebViewHome = null;
		mWebViewNew.destroy();
		mWebViewNew = null;
		mWebViewFeature.destroy();
		mWebViewFeature = null;
		mWebViewSearch.destroy();
		mWebViewSearch = null;
		mWebViewFavorite.destroy();
		mWebViewFavorite = null;
		mWebViewHowToUse.destroy();
		mWebViewHowToUse = null;

		unbinder.unbind();
	}

	/**
	 * Back never closes the screen directly; only the dialog's positive button, handled by
	 * DialogActionListener, can, and cancel just dismisses the dialog.
	 */
	@Override
	public final void onBackPressed() {
		// アラート表示
		new AlertDialog.Builder(this)
				.setMessage(R.string.message_close)
				.setPositiveButton(getString(R.string.close), new DialogActionListener(this, 4))
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

	/**
	 * 現在表示しているwebviewを返す
	 *
	 * @return 表示しているwebview
	 */
	public final MdbnWebView getVisibleWebView() {
		// Checks in a fixed order and returns the first web view whose own visibility is VISIBLE;
		// the parents' visibility is not considered, and null is returned when none of the six is
		// VISIBLE, so callers must handle null.
		if (mWebViewNew.getVisibility() == View.VISIBLE) {
			return mWebViewNew;
		} else if (mWebViewFeature.getVisibility() == View.VISIBLE) {
			return mWebViewFeature;
		} else if (mWebViewSearch.getVisibility() == View.VISIBLE) {
			return mWebViewSearch;
		} else if (mWebViewHome.getVisibility() == View.VISIBLE) {
			return mWebViewHome;
		} else if (mWebViewHowToUse.getVisibility() == View.VISIBLE) {
			return mWebViewHowToUse;
		} else if (mWebViewFavorite.getVisibility() == View.VISIBLE) {
			return mWebViewFavorite;
		} else {
			return null;
		}
	}

	/**
	 * Favoritesのリストを再描画する
	 */
	public final void refreshFavorites() {

		// Each step checks its own nulls, so this can run before the adapter is created or after
		// views are unbound, simply skipping what is missing.
		if (favoritesAdapter != null) {
			favoritesAdapter.notifyDataSetChanged();
		}

		if (favorites != null && mEmptyView != null && mRecyclerViewFavorite != null) {
			// For example, after the last favorite is removed the list size is 0, so the empty
			// message shows and the list is removed from layout with GONE.
			if (favorites.isEmpty()) {
				// 配列が空なら、お気に入りがない旨のメッセージを表示
				mEmptyView.setVisibility(View.VISIBLE);
				mRecyclerViewFavorite.setVisibility(View.GONE);
			} else {
				// お気に入り一覧を表示
				mEmptyView.setVisibility(View.GONE);
				mRecyclerViewFavorite.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * お気に入りを保存する
	 *
	 * @param newFavorites
	 * 		Favoritesの配列
	 */
	public final void saveFavorites(ArrayList newFavorites) {

		// お気に入りの保存処理
		if (newFavorites == null) {
			// nullの場合は保存データを空にする
			PreferenceUtil.setString(this, "skillup_webview_favorites", "");
		} else {
			// 保存の実行
			ArrayList dataArray = new ArrayList();
			// Every element must be an ArrayList or the cast throws ClassCastException; each is
			// serialized on its own so the outer array holds strings, matching the two-step parse
			// in onCreate. Only the preference is written here; the favorites field and the
			// display are left unchanged.
			for (Object temp : newFavorites) {
				ArrayList item = (ArrayList) temp;
				String data = new Gson().toJson(item);
				dataArray.add(data);
			}

			// データを保存
			String result = new Gson().toJson(dataArray);
			PreferenceUtil.setString(this, "skillup_webview_favorites", result);
		}

	}
}
