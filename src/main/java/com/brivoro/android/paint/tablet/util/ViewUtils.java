/*
 * View helpers: turning text that matches a pattern into links to a fixed URL, greying out and
 * disabling a menu item, widening the drag threshold inside a ViewPager2, and checking an EditText
 * for empty text.
 */
package com.brivoro.android.paint.tablet.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

/**
 * ビュー関係のヘルパメソッドです
 */
public abstract class ViewUtils {

	/**
	 * Passed as span flags to setSpan; 0 selects none of the Spanned flags.
	 */
	public static final int DEFAULT_FLAGS = 0;

	/**
	 * 指定されたパターンに一致する文字列を、指定されたURLへのリンクに変換します。
	 *
	 * @param url        リンク先のURL
	 * @param textPatten リンクに変換するテキストパターン
	 * @param textView   対象となるText View
	 */
	public static void linkify(String url, String textPatten, TextView textView) {
		// The URL is passed as the scheme and, through ConstantUrlTransformFilter, as the whole
		// link text, so every match links to url itself.
		Linkify.addLinks(textView, Pattern.compile(textPatten), url, null, new ConstantUrlTransformFilter(url));
	}

	/**
	 * メニューアイテムを無効化して、文字を半透明にします
	 *
	 * @param menuItem 無効化するメニューアイテム
	 */
	public static void disableMenuItem(MenuItem menuItem) {
		CharSequence title = menuItem.getTitle();
		SpannableString spannableString = new SpannableString(title);
		// 0x33FFFFFF is white with alpha 0x33 (51 of 255, about 20% opaque), applied across the
		// whole title.
		spannableString.setSpan(new ForegroundColorSpan(0x33FFFFFF), 0, spannableString.length(), DEFAULT_FLAGS);
		menuItem.setEnabled(false);
		menuItem.setTitle(spannableString);
	}

	/**
	 * ViewPager2内部のRecyclerViewのTouchSlopを6倍に拡げます
	 *
	 * @param viewPager2 viewPager2のビュー
	 */
	public static void enlargeTouchSlop(ViewPager2 viewPager2) {
		try {
			// mRecyclerView and mTouchSlop are private fields reached by reflection. If either
			// name is absent or access fails, the catch leaves the slop unchanged.
			Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
			recyclerViewField.setAccessible(true);

			RecyclerView recyclerView = (RecyclerView) recyclerViewField.get(viewPager2);
			Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
			touchSlopField.setAccessible(true);
			Object touchSlopValue = touchSlopField.get(recyclerView);
			if (touchSlopValue != null) {
				// For example, a slop of 8 px becomes 48 px, so a drag must move farther before
				// the pager starts paging.
				touchSlopField.set(recyclerView, (int) touchSlopValue * 6);
			}
		} catch (Exception ignored) {
		}
	}


	/** True when the field holds no text. */
	public static boolean isEmpty(android.widget.EditText editText) {
		return editText.getText() == null || editText.getText().length() == 0;
	}
}
