/*
 * Holds two int values that cannot change after construction.
 */
package com.brivoro.android.paint.tablet.ui.activity;

public final class IntPair {
	public final int first;
	public final int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}
}
