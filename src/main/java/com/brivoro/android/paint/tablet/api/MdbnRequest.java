package com.brivoro.android.paint.tablet.api;

import android.content.Context;


/**
 * メディバンペイントの API 呼び出しのためのリクエスト。
 */
public final class MdbnRequest {

    public static final int DEFAULT_FLAG = 0;

    public ApiError error;

    public final Class responseType;
    public final Context context;
    public final MdbnTask.Callback callback;

    /**
     * コンストラクタ
     *
     * @param responseType レスポンスのクラス
     * @param context      コンテキスト
     * @param callback     呼び出し元のコールバック
     */
    public MdbnRequest(Class responseType, Context context, MdbnTask.Callback callback) {
        this.responseType = responseType;
        this.context = context;
        this.callback = callback;
    }

    public final void run(final String token, final String body) {
        // Each call runs on its own single-thread executor (MdbnTask.execute), so concurrent runs
        // of one request do not queue behind each other.
        new MdbnTask(responseType, context, callback).execute(token, body);
    }
}
