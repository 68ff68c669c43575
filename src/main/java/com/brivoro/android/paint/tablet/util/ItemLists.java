/*
 * Pairs two raw lists in public mutable fields; neither is initialized, so both start null.
 */
package com.brivoro.android.paint.tablet.util;

import java.util.List;

/**
 * 2つのリストをまとめる入れ物
 */
public final class ItemLists {
	public List primary;

	public List secondary;

}
