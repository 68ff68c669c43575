/*
 * Stores the token and its expiry from the response body on the FontToken, then passes both to the
 * listener if one was given. A failure reaches the listener without its error message.
 */
package com.brivoro.android.paint.tablet.model;

import com.brivoro.android.paint.tablet.api.BrivoroTask;

/**
 * Result of FontToken.load: keeps the token and its expiry, then tells the caller.
 */
final class FontTokenCallback implements BrivoroTask.Callback<FontTokenResponse> {
    private final FontToken fontToken;
    private final FontToken.FontTokenListener listener;

    FontTokenCallback(FontToken fontToken, FontToken.FontTokenListener listener) {
        this.fontToken = fontToken;
        this.listener = listener;
    }

    @Override
    public void onSuccess(FontTokenResponse result) {
        fontToken.mToken = result.getBody().getToken();
        // Both fields are written before the listener runs, so the listener finds them already set
        // on fontToken.
        fontToken.mExpiredAt = result.getBody().getExpiredAt();
        if (listener != null) {
            listener.onSuccess(fontToken.mToken, fontToken.mExpiredAt);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        if (listener != null) {
            listener.onFailure();
        }
    }
}
