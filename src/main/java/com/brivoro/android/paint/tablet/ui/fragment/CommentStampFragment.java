/*
 * Shows the comment stamps of one category in a grid. onCreate reads the category id from the
 * arguments. onCreateView binds the views, attaches an empty StampAdapter and starts a
 * StampApiClient request with a LoginStateListener. If starting that request throws, the
 * ViewAnimator switches to child 1 instead. onDestroyView locks the client, drops its listener and
 * cancels its task. The host activity is kept in callbacks only when it implements
 * CommentStampCallbacks, and is dropped in onDetach.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.StampInfoLoader;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;

import app.adapter.CommentStampAdapter;
import app.ui.CommentStampCallback;

/**
 * コメントスタンプのフラグメント
 */
public class CommentStampFragment extends Fragment {

	public static final int DEFAULT_TYPE = 0;

	// 引数。カテゴリーID
	public String categoryId;

	/**
	 * Stays null when the host activity does not implement CommentStampCallbacks, so every use
	 * must check for null.
	 */
	public CommentStampCallback callbacks;
	public CommentStampAdapter stampAdapter;

	/**
	 * Final and created once per fragment, so onDestroyView locks and clears the same client that
	 * onCreateView started.
	 */
	public final StampInfoLoader stampApi = new StampInfoLoader();

	@BindView(R.id.viewAnimator)
	ViewAnimator mViewAnimator;

	@BindView(R.id.gridViewStamps)
	GridViewWithHeaderAndFooter mGridView;

	private Unbinder unbinder;

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof CommentStampCallback) {
			callbacks = (CommentStampCallback) activity;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// Stays null when there are no arguments or no "category_id" key; that null is passed
			// on unchanged to execute.
			categoryId = getArguments().getString("category_id");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View ret = inflater.inflate(R.layout.fragment_comment_stamp, container, false);
		unbinder = ButterKnife.bind(this, ret);

		stampAdapter = new CommentStampAdapter(this, getActivity());
		mGridView.setAdapter(stampAdapter);
		// Cleared before the request starts, so the grid always begins empty.
		stampAdapter.clear();

		try {
			stampApi.loadStampInfo(getActivity(), categoryId, new FragmentCallback(this, 2));
		} catch (IllegalArgumentException | IllegalStateException e) {
			e.getMessage();
			// Either exception from execute leaves the grid empty and shows child 1 of the
			// animator in its place.
			mViewAnimator.setDisplayedChild(1);
		}

		return ret;
	}

	@Override
	public final void onDestroyView() {
		// 実行中のスタンプ取得タスクを止め、リスナーを外す
		StampInfoLoader stampApi = this.stampApi;
		// The listener and task are cleared together under the client's lock. cancel(false) does
		// not interrupt a background step that is already running.
		synchronized (stampApi) {
			stampApi.fragmentListener = null;
			AsyncTask task = stampApi.task;
			if (task != null) {
				task.cancel(false);
			}
			// Set to null even when no task was running, so afterwards the client holds neither a
			// task nor a listener.
			stampApi.task = null;
		}
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroyView();
	}

	@Override
	public final void onDetach() {
		callbacks = null;
		super.onDetach();
	}

}
