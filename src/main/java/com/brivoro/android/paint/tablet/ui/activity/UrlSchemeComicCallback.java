/*
 * Handles the server reply of a deep-linked comic page lookup: success opens the paint screen for
 * the returned version and source file with request code 400, failure shows the message.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;

import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.brivoro.drive.api.json.comics.items.versions.detail.response.ComicItemsVersionsDetailResponse;
import com.brivoro.drive.api.json.comics.items.versions.detail.response.ComicItemsVersionsDetailResponseBody;

/**
 * Result of the comic-page version lookup of a deep link: opens the page's version in the paint
 * screen (result 400), or shows the server's message on the link screen.
 */
public final class UrlSchemeComicCallback implements ResponseListener {

    public final UrlSchemeActivity activity;
    public final Long comicId;
    public final Long itemId;
    public final int kind;

    public UrlSchemeComicCallback(UrlSchemeActivity activity, Long comicId, Long itemId, int kind) {
        this.activity = activity;
        this.comicId = comicId;
        this.itemId = itemId;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        // The response is cast to the versions detail response. The version number and source file
        // URL come from its body, while the comic and item ids are the ones given to the
        // constructor.
        ComicItemsVersionsDetailResponseBody body = ((ComicItemsVersionsDetailResponse) response).getBody();
        activity.startActivityForResult(PaintActivity.createArtworkIntent(activity, comicId, itemId,
                body.getVersionNumber(), body.getSourceFile().getUrl().toString(), Type.COMIC), 400);
    }

    @Override
    public void onFailure(String errorMessage) {
        // After the message is set the loading spinner is hidden, so the link screen shows only
        // the error.
        activity.mTextMessage.setText(errorMessage);
        activity.mProgressLoading.setVisibility(View.INVISIBLE);
    }
}
