/*
 * Captures the generic type List of Content so Gson can read a JSON array into that list.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.indevice.Content;

import java.util.List;

class ContentListTypeToken extends TypeToken<List<Content>> {
	public ContentListTypeToken() {
	}
}
