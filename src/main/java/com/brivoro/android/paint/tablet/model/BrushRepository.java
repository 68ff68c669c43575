/*
 * Keeps the brush list for the picker and pages in further brushes from the drive materials API.
 * The constructor seeds brushes with built-in entries. loadNextPage fetches the next page of
 * PAGE_SIZE items into loadedBrushes, passes each page to the listener, and stops once the
 * reported total is reached. loadTask is shared with BrushDetailCallback, which stores its
 * downloads there, and the download callbacks report through the same listener, so one
 * BrushListener receives list, detail and error events.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;
import com.brivoro.drive.api.json.materials.brushes.list.response.BrushesListResponse;
import com.brivoro.drive.api.json.resources.Brush;

import java.util.ArrayList;
import java.util.List;

/**
 * ブラシリスト
 */
public final class BrushRepository {

    /**
     * 1ページに含まれる要素数
     */
    private static final Long PAGE_SIZE = 100L;
    /**
     * ブラシリスト
     */
    public List<Brush> brushes = new ArrayList<>();
    /**
     * Listener
     */
    public BrushListener listener;
    /**
     * 読み込み済みのブラシリスト
     */
    private List<Brush> loadedBrushes = new ArrayList<>();
    /**
     * 全てのブラシが読み込まれた場合にtrue
     */
    private boolean allLoaded;
    /**
     * 読み込みタスク
     */
    public AsyncTask loadTask;

    /**
     * コンストラクタ
     * @param context コンテキスト
     */
    public BrushRepository(Context context) {
        // Thirteen built-in entries, each titled from a string resource and using its preview
        // drawable's resource ID as the brush ID. They live only in brushes, not in loadedBrushes,
        // so they do not shift the page number computed in loadNextPage.
        brushes.add(createBrush(context.getString(R.string.pen), R.drawable.brush_preview_pen));
        brushes.add(createBrush(context.getString(R.string.pencil), R.drawable.brush_preview_pencil));
        brushes.add(createBrush(context.getString(R.string.airbrush), R.drawable.brush_preview_airbrush));
        brushes.add(createBrush(context.getString(R.string.watercolor), R.drawable.brush_preview_watercolor));
        brushes.add(createBrush(context.getString(R.string.bitmap), R.drawable.brush_preview_bitmap));
        brushes.add(createBrush(context.getString(R.string.scatter), R.drawable.brush_preview_scatter));
        brushes.add(createBrush(context.getString(R.string.scatter_watercolor), R.drawable.brush_preview_scatterwc));
        brushes.add(createBrush(context.getString(R.string.blur), R.drawable.brush_preview_blur));
        brushes.add(createBrush(context.getString(R.string.finger), R.drawable.brush_preview_finger));
        brushes.add(createBrush(context.getString(R.string.edge_pen), R.drawable.brush_preview_edge));
        brushes.add(createBrush(context.getString(R.string.bitmap_watercolor), R.drawable.brush_preview_bitmapwc));
        brushes.add(createBrush(context.getString(R.string.pattern), R.drawable.brush_preview_pattern));
        brushes.add(createBrush(context.getString(R.string.brush_multi), R.drawable.brush_preview_multi));
    }

    /**
     * ブラシを生成
     *
     * @param title タイトル
     * @param id ID
     * @return ブラシ
     */
    private static Brush createBrush(String title, int id) {
        Brush brush = new Brush();
        brush.setId((long) id);
        brush.setTitle(title);
        return brush;
    }

    /**
     * 次ページを読み込む
     * @param context コンテキスト
     */
    public void loadNextPage(final Context context) {
        // Once the total has been reached, later calls do nothing, and nothing shown resets
        // allLoaded.
        if (allLoaded) {
            return;
        }

        // One task at a time: a RUNNING list fetch, or a brush download that BrushDetailCallback
        // stored here, makes this call return without queuing anything. A PENDING or FINISHED task
        // does not block it.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        // The page number is one-based and derived from the count already loaded: with 200 brushes
        // loaded, 200 / 100 + 1 = 3, so the third page is requested.
        Long pageIndex = loadedBrushes.size() / 100 + 1L;
        String apiUrl = ApiRequestFactory.getApiUrl(context);
        String listApiPath = "/drive-api/v1/materials/brushes/";
        String listApiUrl = apiUrl + listApiPath;
        // PAGE_SIZE and the page number go into the JSON request body, and the base URL comes from
        // ApiRequestFactory.
        String json = ApiRequestFactory.brushesListJson(PAGE_SIZE.intValue(), pageIndex.intValue());
        // The task runs on the thread pool executor, and the task returned by executeOnExecutor
        // replaces loadTask, so the RUNNING check above sees it.
        loadTask = new ApiRequestTask<>(BrushesListResponse.class
                , new ApiRequestTask.TypedResultCallback() {
            @Override
            public void onSuccess(Object result) {
                BrushesListResponse response = (BrushesListResponse) result;
                // Each page is appended to loadedBrushes, and completion compares the running
                // count with totalItems from the latest response. For example, with a total of
                // 230, pages of 100, 100 and 30 bring the count to 230, so allLoaded becomes true
                // after the third page.
                loadedBrushes.addAll(response.getBody().getItems());
                int total = response.getBody().getTotalItems().intValue();
                if (loadedBrushes.size() >= total) {
                    allLoaded = true;
                }

                if (listener != null) {
                    // The listener gets only this page's items, not the accumulated list, and
                    // brushes is left unchanged.
                    listener.onBrushesLoaded(response.getBody().getItems());
                }
            }

            @Override
            public void onError(String errorMessage) {
                // The error text is dropped and nothing is appended, so a later call requests the
                // same page again.
                if (listener != null) {
                    listener.onListFailed();
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context, listApiUrl, json);
    }

    /**
     * Listener
     */
    public interface BrushListener {
        /**
         * ブラシ一覧が正常に取得できた場合
         *
         * @param brushes ブラシのリスト
         */
        void onBrushesLoaded(List<Brush> brushes);

        /**
         * ブラシ一覧の取得に失敗した場合
         */
        void onListFailed();

        /**
         * ブラシ詳細の読み込みに失敗した場合
         *
         * @param errorMessage エラーメッセージ
         */
        void onError(String errorMessage);

        /**
         * 対応していないブラシを開いた場合
         */
        void onUnsupportedBrush();

        /**
         * スクリプトブラシを開いた場合
         *
         * @param brushesDetailResponseBody ブラシ詳細レスポンス
         */
        void onScriptBrush(BrushesDetailResponseBody brushesDetailResponseBody);

        /**
         * デフォルトブラシを開いたとき
         * @param brushesDetailResponseBody ブラシ詳細レスポンス
         * @param bitmap ブラシ画像
         */
        void onDefaultBitmapBrush(BrushesDetailResponseBody brushesDetailResponseBody, Bitmap bitmap);

        /**
         * ビットマップブラシを開いた場合
         *
         * @param brushesDetailResponseBody ブラシ詳細レスポンス
         * @param bitmap ブラシ画像
         */
        void onBitmapBrush(BrushesDetailResponseBody brushesDetailResponseBody, Bitmap bitmap);

        /**
         * デフォルトfaf(ビットマップブラシファイルフォーマット)ブラシを開いた場合
         *
         * @param brushesDetailResponseBody ブラシ詳細レスポンス
         * @param filePath faf(ビットマップブラシファイルフォーマット)ファイルのパス
         */
        void onDefaultFileBrush(BrushesDetailResponseBody brushesDetailResponseBody, String filePath);

        /**
         * faf(ビットマップブラシファイルフォーマット)ブラシを開いた場合
         *
         * @param brushesDetailResponseBody ブラシ詳細レスポンス
         * @param filePath faf(ビットマップブラシファイルフォーマット)ファイルのパス
         */
        void onFileBrush(BrushesDetailResponseBody brushesDetailResponseBody, String filePath);
    }
}
