/*
 * Reports an artwork id on success, or a message on failure.
 */
package com.brivoro.android.paint.tablet.api;

public interface IdResultListener {
    void onSuccess5(Long artworkId);

    void onFailure(String message);
}
