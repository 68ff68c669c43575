/*
 * Home screen community tab. onCreateView binds six views, reads the stored sort type and gives
 * five buttons listeners built from this fragment and an index. onResume, while the network is
 * available, resets items and starts a ContestListLoader request whose result goes to a
 * CommunityResponseCallback. The Unbinder from ButterKnife.bind is kept in unbinder and released
 * in onDestroyView. getBannerAdFrame returns null, so this fragment offers no banner frame to
 * BaseAdFragment.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ContestListLoader;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import app.ui.CommunityClickListener;
import app.ui.HomeCommunityClickListener;

import java.util.List;

/**
 * ホーム画面のコミュニティのフラグメント
 */
public class HomeCommunityFragment extends BaseAdFragment {

	public static final int DEFAULT_TYPE = 0;

	public int sortType;
	public List items;

	@BindView(R.id.buttonPublish)
	Button mButtonPublish;

	@BindView(R.id.buttonContest)
	Button mButtonContest;

	@BindView(R.id.buttonMoreOnline)
	Button mButtonMoreOnline;

	@BindView(R.id.buttonTimelapseMovies)
	Button mButtonTimelapseMovies;

	@BindView(R.id.buttonSkillUp)
	Button mButtonSkillUp;

	@BindView(R.id.layoutSubmitWork)
	LinearLayout mLayoutSubmitWork;

	public Unbinder unbinder;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.fragment_home_community, container, false);
		unbinder = ButterKnife.bind(this, ret);

		// Falls back to 1 when pref_content_sort_type was never stored.
		sortType = PreferenceUtil.getInt(
				getActivity().getApplicationContext(), 1, "pref_content_sort_type");

		// Runs after the bind and the sort type read. Its return value is ignored; the view
		// inflated here is what gets returned.
		super.onCreateView(inflater, container, savedInstanceState);


		// Indices 0 to 2 go to HomeCommunityClickListener and 0 to 1 go to CommunityClickListener,
		// so an index names a button only together with its listener class.
		mButtonMoreOnline.setOnClickListener(new HomeCommunityClickListener(this, 0));

		mButtonPublish.setOnClickListener(new HomeCommunityClickListener(this, 1));

		mButtonContest.setOnClickListener(new HomeCommunityClickListener(this, 2));

		mButtonTimelapseMovies.setOnClickListener(new CommunityClickListener(this, 0));

		mButtonSkillUp.setOnClickListener(new CommunityClickListener(this, 1));

		GoogleAnalytics analytics = BrivoroPaintApp.googleAnalytics;

		return ret;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

		// Nulls every bound field; calling it a second time on the same binding throws.
		unbinder.unbind();
	}

	@Override
	public final void onResume() {
		if (PreferenceUtil.isNetworkAvailable(getActivity())) {
			GoogleAnalytics analytics = BrivoroPaintApp.googleAnalytics;

			// Reset on every online resume before the new request starts, so code reading items
			// must handle null while the request is running.
			items = null;
			new ContestListLoader().load(getActivity(),
					new CommunityResponseCallback(this, 19));
		}

		// When offline, only this call runs and items keeps whatever it held before.
		super.onResume();
	}

	@Override
	public final BannerAdFrameLayout getBannerAdFrame() {
		return null;
	}
}
