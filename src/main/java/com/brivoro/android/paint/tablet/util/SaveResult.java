/*
 * Three outcomes of a save: success, success where the item already existed, or failure.
 */
package com.brivoro.android.paint.tablet.util;

public enum SaveResult {
	SUCCESS,
	SUCCESS_ALREADY_EXISTS,
	FAILURE,
}
