/*
 * Pager adapter over a plain fragment list: the page count is the list size and each page is the
 * fragment at that index, with no titles.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.Fragment;
import android.app.FragmentManager;

import androidx.legacy.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Adapts a list of fragments into a pager adapter for view pager.
 */
public final class FragmentListPagerAdapter extends FragmentStatePagerAdapter {

	/**
	 * Must be assigned before the pager calls getCount, which reads its size; elements are cast to
	 * Fragment when fetched.
	 */
	public ArrayList fragments;

	@Override
	public final int getCount() {
		return fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		// A position past the end returns null instead of throwing.
		return position >= fragments.size() ? null : (Fragment) fragments.get(position);
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		return null;
	}

	public FragmentListPagerAdapter(FragmentManager fragmentmanager) {
		super(fragmentmanager);
	}
}
