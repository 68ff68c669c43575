/*
 * Lists contests in a grid. The data is either decoded from the "ARG_CONTESTS" JSON extra or
 * fetched through a ContestListLoader. showContests sorts the list, keeps only contests that have a
 * category code, and refills the adapter. It then stores every contest master code under
 * "pref_last_showed_contests". At startup the adapter gets the set stored by the previous display.
 * showWebOnlyDialog asks the user to confirm before web-only content is opened.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.MixedListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ContestListLoader;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.android.paint.tablet.model.contest.ContestList;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * コンテスト一覧画面
 */
public class ContestsActivity extends BaseActivity {

	/**
	 * Released once in onDestroy and then set to null, so a repeat call does not unbind twice.
	 */
	public Unbinder unbinder;

	// View
	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.viewAnimator)
	ViewAnimator mViewAnimator;

	@BindView(R.id.listContests)
	GridView mListContests;

	@BindView(R.id.swipeRefreshLayout)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.button_network_error)
	Button mButtonNetworkError;

	public static final int defaultFlag = 0;

	public ArrayList contests;
	/**
	 * The default sort; showContests replaces it with the sort it last used.
	 */
	public int sortType = 1;

	public MixedListAdapter adapter;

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
		setContentView(R.layout.activity_contests);

		unbinder = ButterKnife.bind(this);

		// toolbar設定
		mToolbar.setTitle(R.string.contests_title);
		mToolbar.setNavigationOnClickListener(new ContestsClickListener(this,1));
		mToolbar.inflateMenu(R.menu.toolbar_contests);
		mToolbar.setOnMenuItemClickListener(new ContestsToolbarListener(this));

		// pull to refresh
		mSwipeRefreshLayout.setOnRefreshListener(new ContestsToolbarListener(this));

		ContestsResultCallback listener = new ContestsResultCallback(this);
		adapter = new MixedListAdapter(this, R.layout.list_item_contest, 2);
		adapter.inflater = LayoutInflater.from(this);
		adapter.viewHolder = listener;
		// The empty set is replaced by the stored set, or by an empty set when nothing has been
		// saved yet.
		adapter.state = new HashSet<>();
		Set<String> hash = new HashSet<>();
		Set<String> lastDataSet = PreferenceManager
				.getDefaultSharedPreferences(this)
				.getStringSet("pref_last_showed_contests", hash);
		adapter.state = lastDataSet;
		mListContests.setAdapter(adapter);

		// create or show list
		String json = getIntent().getStringExtra("ARG_CONTESTS");
		// Passed-in JSON is shown at once; without it, the list starts empty, the progress child
		// (0) is shown and a fetch begins.
		if (json != null) {
			Gson gson = new Gson();
			ContestList list = gson.fromJson(json, ContestList.class);
            List<Contest> myContests = list.contests;
			showContests(sortType, myContests);
		} else {
			contests = new ArrayList<>();
			mViewAnimator.setDisplayedChild(0);
			loadContests();
		}
		mButtonNetworkError.setOnClickListener(new ContestsClickListener(this, 0));
	}

	@Override
	public final void onDestroy() {
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroy();
	}

	/**
	 * ContestList取得
	 */
	public final void loadContests() {
		// A new holder is created on each call and kept only in this local variable, so separate
		// calls never share a task.
		ContestListLoader loader = new ContestListLoader();
		loader.load(this, new ContestsResultCallback(this));
	}

	/**
	 * リスト表示
	 * @param sortType ソート種類
	 * @param contestsList リスト
	 */
	public final void showContests(int sortType, List contestsList) {
		mViewAnimator.setDisplayedChild(1);
		// The caller's list is sorted in place before it is filtered.
		Collections.sort(contestsList, new ContestComparator(sortType));
		contests = new ArrayList<>();
		// Contests without a category code are left out of the grid; for example, 5 contests with
		// 2 lacking a code show 3.
		for (Object item : contestsList) {
			if (((Contest) item).getCategoryCode() != null) {
				contests.add(item);
			}
		}

		this.sortType = sortType;

		adapter.clear();
		adapter.addAll(contests);
		adapter.notifyDataSetChanged();

		Set<String> dataSet = new HashSet<>();
		// The saved set is built from every contest, including the ones filtered out, and repeated
		// codes collapse into one entry.
		for (Object item : contestsList) {
			dataSet.add(((Contest) item).getContestMasterCode());
		}
		PreferenceUtil.putStringSet(
				ContestsActivity.this,
				"pref_last_showed_contests",
				dataSet);
	}

	/**
	 * ユーザーへWEB表示の確認をする
	 * @param baseActivity ベースのアクティビティ
	 * @param contest コンテスト
	 */
	public static void showWebOnlyDialog(ContestsActivity baseActivity, Contest contest) {
		// The negative button has no listener, so Cancel only closes the dialog.
		new AlertDialog.Builder(baseActivity)
				.setMessage(
						baseActivity.getString(
								R.string.message_contest_for_only_web)
				)
				.setPositiveButton(R.string.open, new DialogActionListener2(3, baseActivity, contest))
				.setNegativeButton(R.string.cancel, null)
				.show();
	}

}
