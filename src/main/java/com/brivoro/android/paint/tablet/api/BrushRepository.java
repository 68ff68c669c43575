/*
 * Provides one shared instance that fetches brush preferences and returns them to a caller as
 * brush and eraser lists. load stores the Context and callback in public fields and runs an
 * ApiRequestTask for the preferences URL. On success it starts a BrushLoadTask, whose result
 * reaches the stored callback through BrushCallbackForwarder. A request error goes to the callback
 * directly.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.drive.api.json.preferences.alpacabrushes.get.response.PrefAlpacaBrushesGetResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * API経由でブラシ群をロードする機能を提供するリポジトリ
 * <p>
 * シングルトンとして動作し、
 * Contextを保持した状態になることに注意
 */
public final class BrushRepository {
    /**
     * ブラシ群を返すコールバックインターフェース
     */
    public interface BrushFetchCallback {
        /**
         * ブラシ取得成功
         *
         * @param brushes ブラシリスト
         * @param erasers 消しゴムリスト
         */
        void onSuccess(List<Brush> brushes, List<Brush> erasers);

        /**
         * ブラシ取得失敗
         *
         * @param error エラーメッセージ
         */
        void onError(String error);
    }

    /**
     * Public so the request's success handler and BrushCallbackForwarder can read them; the
     * Context stays referenced until a later load replaces it.
     */
    public Context context;
    public BrushFetchCallback callback;
    private List<Brush> brushes;
    private List<Brush> erasers;
    private int brushCount;

    /**
     * Created eagerly when the class is loaded, so getInstance never returns null.
     */
    private static BrushRepository instance = new BrushRepository();

    /**
     * @return インスタンス
     */
    public static BrushRepository getInstance() {
        return instance;
    }

    private BrushRepository() {
    }

    /**
     * ブラシリポジトリにブラシ群を読み込む
     *
     * @param context  Context
     * @param callback コールバック
     */
    public final void load(Context context, BrushFetchCallback callback, String preferencesBrushesUrl) {
        // ブラシ数をリセット
        this.brushCount = 0;

        // Replacing these fields means a result from an earlier load that is still running will be
        // reported to this new callback.
        this.context = context;
        this.callback = callback;
        this.brushes = new ArrayList<Brush>();
        this.erasers = new ArrayList<Brush>();

        String json = ApiRequestFactory.emptyBodyJson();

        // ブラシ群情報を取得し、BrushLoadTaskで各ブラシをダウンロードしてロード
        new ApiRequestTask<>(PrefAlpacaBrushesGetResponse.class, new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                PrefAlpacaBrushesGetResponse prefAlpacaBrushesGetResponse = (PrefAlpacaBrushesGetResponse) result;
                // Takes the Context from the field rather than from load's argument, so a later
                // load that happens before this runs supplies its own Context.
                new BrushLoadTask(new BrushCallbackForwarder(BrushRepository.this))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, BrushRepository.this.context, prefAlpacaBrushesGetResponse);
            }

            @Override
            public void onError(String error) {
                BrushRepository.this.callback.onError(error);
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, preferencesBrushesUrl, json);
    }
}
