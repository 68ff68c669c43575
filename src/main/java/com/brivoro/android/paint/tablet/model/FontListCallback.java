/*
 * Handles the font list response: it replaces the FontList's items, rebuilds its name-to-font map
 * from scratch and stores the preview image before notifying the list's listener. A failure only
 * forwards the message.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.BrivoroTask;

import java.util.HashMap;

/**
 * Result of FontList.load: keeps the fonts, their name map and the preview image, then tells the
 * list's listener.
 */
final class FontListCallback implements BrivoroTask.Callback<FontListResponse> {
    private final FontList fontList;

    FontListCallback(FontList fontList) {
        this.fontList = fontList;
    }

    @Override
    public void onSuccess(FontListResponse result) {
        FontListResponseBody body = result.getBody();
        fontList.mItems = body.getItems();
        // A fresh map drops fonts from an earlier load; when two fonts share a name, the later one
        // wins in the map while both stay in mItems.
        fontList.mFontMap = new HashMap<>();
        for (Font font : fontList.mItems) {
            fontList.mFontMap.put(font.getName(), font);
        }
        fontList.mPreviewImage = body.getPreviewImage();
        // The listener is optional; without one the results are still kept on fontList.
        if (fontList.mListener != null) {
            fontList.mListener.onSuccess(fontList.mPreviewImage, fontList.mItems);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (fontList.mListener != null) {
            fontList.mListener.onFailure(errorMessage);
        }
    }
}
