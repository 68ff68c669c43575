/*
 * Connects SkillUpWebViewActivity's annotated view fields to views in a given hierarchy and later
 * disconnects them. The constructor, reached through ButterKnife.bind on the activity, looks up
 * each id inside source and assigns the result to the matching field. unbind clears those same
 * fields so the activity no longer holds the views. One instance serves a single bind and unbind
 * cycle.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.MdbnWebView;

/**
 * {@link SkillUpWebViewActivity}のViewバインディングクラス
 */
public class SkillUpWebViewActivity_ViewBinding implements Unbinder {
	/**
	 * Doubles as the bound flag: it is non-null from construction until the first unbind and null
	 * afterwards.
	 */
	public SkillUpWebViewActivity target;

	@UiThread
	public SkillUpWebViewActivity_ViewBinding(SkillUpWebViewActivity target, View source) {
		this.target = target;

		// Each lookup fails with an exception when the id is absent from source or the view is not
		// of the given class, and the quoted field name identifies the failing field in the
		// message.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mBottomNavi = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'mBottomNavi'", BottomNavigationView.class);
		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabLayout'", TabLayout.class);
		target.mWebViewHowToUse = Utils.findRequiredViewAsType(source, R.id.webViewHowToUse, "field 'mWebViewHowToUse'", MdbnWebView.class);
		target.mWebViewHome = Utils.findRequiredViewAsType(source, R.id.webViewHome, "field 'mWebViewHome'", MdbnWebView.class);
		target.mWebViewNew = Utils.findRequiredViewAsType(source, R.id.webViewNew, "field 'mWebViewNew'", MdbnWebView.class);
		target.mWebViewFeature = Utils.findRequiredViewAsType(source, R.id.webViewFeature, "field 'mWebViewFeature'", MdbnWebView.class);
		target.mWebViewSearch = Utils.findRequiredViewAsType(source, R.id.webViewSearch, "field 'mWebViewSearch'", MdbnWebView.class);
		target.mLayoutFavorite = Utils.findRequiredViewAsType(source, R.id.layoutFavorite, "field 'mLayoutFavorite'", FrameLayout.class);
		target.mWebViewFavorite = Utils.findRequiredViewAsType(source, R.id.webViewFavorite, "field 'mWebViewFavorite'", MdbnWebView.class);
		target.mRecyclerViewFavorite = Utils.findRequiredViewAsType(source, R.id.listFavorite, "field 'mRecyclerViewFavorite'", RecyclerView.class);
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'mEmptyView'", EmptyView.class);
		target.mLayoutFavoriteList = Utils.findRequiredViewAsType(source, R.id.layoutFavoriteList, "field 'mLayoutFavoriteList'", FrameLayout.class);
	}

	@Override
	public final void unbind() {
		SkillUpWebViewActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing fields twice.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so the binding itself drops its reference to the activity even
		// as the fields are nulled through the local copy.
		this.target = null;

		target.mToolbar = null;
		target.mBottomNavi = null;
		target.mTabLayout = null;
		target.mWebViewHowToUse = null;
		target.mWebViewHome = null;
		target.mWebViewNew = null;
		target.mWebViewFeature = null;
		target.mWebViewSearch = null;
		target.mLayoutFavorite = null;
		target.mWebViewFavorite = null;
		target.mRecyclerViewFavorite = null;
		target.mEmptyView = null;
		target.mLayoutFavoriteList = null;
	}
}
