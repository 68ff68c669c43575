/*
 * Builds binary image API requests that carry a token header only when the token holds a
 * non-whitespace character. The header map is fixed once in the constructor and then reused for
 * every request.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;

import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TextRenderApiTask extends BinaryImageApiTask {
	/**
	 * HTTPヘッダ
	 */
	private Map<String, String> headers;

	/**
	 * コンストラクタ
	 */
	public TextRenderApiTask(Callback callback, String token) {
		super(callback);
		boolean notEmpty = false;
		if (token != null) {
			int len = token.length();
			// The scan steps by code point, so surrogate pairs are tested whole. For example, "  "
			// leaves notEmpty false, while " a" sets it true.
			for (int i = 0; i < len; i += Character.charCount(token.codePointAt(i))) {
				if (!Character.isWhitespace(token.codePointAt(i))) {
					notEmpty = true;
					break;
				}
			}
		}
		if (notEmpty) {
			headers = new HashMap<String, String>();
			headers.put("X-Brivoro-Token-Key", token);
		} else {
			// A null or blank token gives an empty immutable map, so no token header is sent.
			headers = Collections.emptyMap();
		}
	}

	/* (非 Javadoc)
	 * @see com.brivoro.android.paint.tablet.api.BinaryImageApiTask#createRequest(android.content.Context, java.lang.String)
	 */
	@Override
	public Request createRequest(Context context, String url) {
		// Every call passes the same header map built by the constructor.
		return ApiUtils.createBinaryRequest(context, url, headers);
	}
}
