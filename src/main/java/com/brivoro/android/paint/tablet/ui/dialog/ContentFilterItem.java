/*
 * Pairs a ContentFilterMode with its display label; toString returns the label, so spinner rows
 * show the label text.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.android.paint.tablet.enums.ContentFilterMode;

/**
 * コンテンツ検索画面のフィルタで扱う項目のオブジェクトです。
 */
public final class ContentFilterItem
{

	public final ContentFilterMode mode;
	public final String label;

	public ContentFilterItem(ContentFilterMode mode, String label)
	{
		this.mode = mode;
		this.label = label;
	}

	@Override
	public final String toString()
	{
		return label;
	}

}
