/*
 * Supplies Linkify with a transform that ignores the matched text and always links to one URL
 * fixed at construction.
 */
package com.brivoro.android.paint.tablet.util;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/**
 * Linkifyのフィルタで、URLの形を作らず指定値をそのまま出力する。
 */
public final class ConstantUrlTransformFilter implements Linkify.TransformFilter {
	public final String url;

	/**
	 * Creates a TransformFilter with a given constant URL.
	 */
	public ConstantUrlTransformFilter(String url) {
		this.url = url;
	}

	@Override
	public final String transformUrl(Matcher match, String url) {
		// Both the match and the proposed url are ignored.
		return this.url;
	}
}
