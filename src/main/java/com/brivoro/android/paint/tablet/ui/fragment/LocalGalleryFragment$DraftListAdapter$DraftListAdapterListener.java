/*
 * Callback contract a draft grid adapter uses to report preview-button and item clicks by
 * position.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

public interface LocalGalleryFragment$DraftListAdapter$DraftListAdapterListener {
	public void onPreviewButtonClicked(int position);
	public void onItemClicked(int position, int id);
}
