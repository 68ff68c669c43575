package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Type token to reconstruct collection to string list (for GSON)
 */
class StringListTypeToken extends TypeToken<ArrayList<String>> {
	/**
	 * Gson reads ArrayList<String> from this subclass's generic superclass; without the subclass,
	 * erasure would lose the element type.
	 */
	public StringListTypeToken() {
	}
}
