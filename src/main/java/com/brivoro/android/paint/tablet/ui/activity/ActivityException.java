/*
 * Checked exception that carries only a message, with no cause.
 */
package com.brivoro.android.paint.tablet.ui.activity;

public final class ActivityException extends Exception {
	public ActivityException(String message) {
		super(message);
	}
}
