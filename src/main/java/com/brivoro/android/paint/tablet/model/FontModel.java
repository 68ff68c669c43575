/*
 * Fetches the font list from the text API, keeps only the fonts whose permission flag is set, and
 * hands that list to the listener. The result is shared through the eager singleton. A failed
 * request leaves fonts unchanged and calls no listener, so a caller waiting on onFontsLoaded hears
 * nothing.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;

import java.util.ArrayList;
import java.util.List;

public final class FontModel {
	/**
	 * Null until the first successful reply, then rebuilt whole on each reply.
	 */
	public List<Font> fonts;

    private ApiRequestTask fontTask;

    public FontListener listener;
    public interface FontListener {
        void onFontsLoaded(List<Font> fonts);
    }

    /**
     * フォント一覧の読み込みを開始する
     *
     * @param context
     */
    public void loadFonts(Context context) {
        String url = ApiRequestFactory.getApiUrl(context) + "/text-api/v1/fonts/";

        fontTask = new ApiRequestTask<>(FontListResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                FontListResponse response = (FontListResponse) result;

                // 利用権限のないフォントは除外する
                fonts = new ArrayList<>();
                for (Font i: response.getBody().getItems()) {
                    if (!i.getHasPermission()) {
                        continue;
                    }

                    fonts.add(i);
                }

                if (listener != null) {
                    listener.onFontsLoaded(fonts);
                }
            }

            @Override
            public void onError(String errorMessage) {
                // エラーは無視する
            }
        });
        // The thread pool lets this request run alongside other AsyncTasks instead of queuing
        // behind them on the default serial executor. No JSON body is sent.
        fontTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, url, null);
    }

    private static FontModel instance = new FontModel();

    public static FontModel getInstance() {
        return instance;
    }
}
