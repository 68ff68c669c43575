/*
 * Picasso callback that only reacts to load errors. When the owning pager adapter still has a
 * pending task, it shows a long cannot-get-data toast. holder must be an ActivityCallbackHandler
 * whose owner is the adapter type matching kind, or the casts in onError throw ClassCastException.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ResponseListener;

/**
 * {@link com.squareup.picasso.Callback} の傍受クラス
 */
public final class ImageLoadErrorCallback implements com.squareup.picasso.Callback {
    /**
     * kind picks the owner type: 0 casts it to PhotoPagerAdapter, any other kind to
     * ArtworkIdPagerAdapter.
     */
    public final int kind;
    /**
     * Only used through a cast to ActivityCallbackHandler, to reach its owner adapter.
     */
    public final ResponseListener holder;

    /**
     * 傍受パターンを指定して各エラーハンドラーを生成します
     * @param kind 傍受パターン整数値
     * @param holder 親オブジェクト
     */
    public ImageLoadErrorCallback(final ResponseListener holder, final int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    // ****************************************************************************
    // Callbacks
    // ****************************************************************************

    // com.squareup.picasso.Callback *********************************************
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(final Exception e) {
        // Both branches read the same fields from different adapter types. The message text comes
        // from the adapter's activity, while the toast uses the application context of the pending
        // task's activity.
        switch (kind) {
            case 0: {
                PhotoPagerAdapter host = (PhotoPagerAdapter) (((ActivityCallbackHandler) holder).owner);

                ContentPreviewLoadCallback h = host.pendingTask;
                // A null pendingTask means no toast at all, so the error is dropped without any
                // feedback.
                if (h != null) {
                    String message = host.activity
                            .getString(R.string.message_cannot_get_data);
                    Toast.makeText(h.activity.getApplicationContext(), message, Toast.LENGTH_LONG)
                            .show();
                }
                break;
            }
            default: {
                ArtworkIdPagerAdapter host = (ArtworkIdPagerAdapter) (((ActivityCallbackHandler) holder).owner);

                ContentPreviewLoadCallback h = host.pendingTask;
                if (h != null) {
                    String message = host.activity
                            .getString(R.string.message_cannot_get_data);
                    Toast.makeText(h.activity.getApplicationContext(), message, Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }
}
