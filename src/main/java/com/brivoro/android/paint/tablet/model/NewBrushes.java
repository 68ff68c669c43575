package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BinaryImageApiTask;
import com.brivoro.android.paint.tablet.api.DownLoadBrushMdpApiTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponse;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;
import com.brivoro.drive.api.json.materials.brushes.list.response.BrushesListResponse;
import com.brivoro.drive.api.json.resources.enums.ContentType;

import java.util.ArrayList;
import java.util.List;

/**
 * The type New brushes.
 */
public class NewBrushes {

    /**
     * ペン index
     */
    public static final int LOCAL_BRUSH_INDEX_PEN = 0;
    /**
     * 鉛筆 index
     */
    public static final int LOCAL_BRUSH_INDEX_PENCIL = 1;
    /**
     * エアブラシ index
     */
    public static final int LOCAL_BRUSH_INDEX_AIR_BRUSH = 2;
    /**
     * 水彩 index
     */
    public static final int LOCAL_BRUSH_INDEX_WATER_COLOR = 3;
    /**
     * ビットマップ index
     */
    public static final int LOCAL_BRUSH_INDEX_BITMAP = 4;
    /**
     * 散布 index
     */
    public static final int LOCAL_BRUSH_INDEX_SCATTER = 5;
    /**
     * 散布（水彩） index
     */
    public static final int LOCAL_BRUSH_INDEX_SCATTER_WC = 6;
    /**
     * エッジペン index
     */
    public static final int LOCAL_BRUSH_INDEX_EDGE = 9;
    /**
     * ぼかし index
     */
    public static final int LOCAL_BRUSH_INDEX_BLUR = 7;
    /**
     * 指
     */
    public static final int LOCAL_BRUSH_INDEX_FINGER = 8;
    /**
     * 水彩（ビットマップ） index
     */
    public static final int LOCAL_BRUSH_INDEX_BITMAP_WC = 10;
    /**
     * パターン index
     */
    public static final int LOCAL_BRUSH_INDEX_PATTERN = 11;
    /**
     * 複数 index
     */
    public static final int LOCAL_BRUSH_INDEX_MULTI = 12;
    /**
     * Gペン index
     */
    public static final int LOCAL_BRUSH_INDEX_GPEN = 13;
    /**
     * マッピングペン index
     */
    public static final int LOCAL_BRUSH_INDEX_MAPPINR_PEN = 14;
    /**
     * 回転 index
     */
    public static final int LOCAL_BRUSH_INDEX_ROTATE = 15;
    /**
     * 複数水彩 index
     */
    public static final int LOCAL_BRUSH_INDEX_MULTI_WC = 16;
    /**
     * 複数散布 index
     */
    public static final int LOCAL_BRUSH_INDEX_MULTI_SCATTER = 17;
    /**
     * 複数水彩散布 index
     */
    public static final int LOCAL_BRUSH_INDEX_MULTI_SCATTER_WC = 18;
    /**
     * 続け字 index
     */
    public static final int LOCAL_BRUSH_INDEX_SCRIPT = 19;
    /**
     * Page size for the cloud list request. It is a Long so the page arithmetic in
     * sendCloudBrushRequest stays in long values.
     */
    private static final Long PER_PAGE = 100L;

    /**
     * Built once in the constructor with 17 fixed entries. Positions 0 through 12 follow
     * LOCAL_BRUSH_INDEX_PEN through LOCAL_BRUSH_INDEX_MULTI, so reordering the adds shifts every
     * later position.
     */
    private List<com.brivoro.drive.api.json.resources.Brush> mLocalBrushes = new ArrayList<>();
    /**
     * The Cloud brushes.
     */
    List<com.brivoro.drive.api.json.resources.Brush> mCloudBrushes = new ArrayList<>();

    /**
     * The Load completed.
     */
    boolean mLoadCompleted;
    /**
     * A single slot is shared by the list, detail and download tasks. The running check in
     * sendCloudBrushRequest sees whichever of them was started last, and also mListTask.
     */
    private AsyncTask mTask;
    /**
     * The last list task started, kept so a running list request stays visible.
     */
    private AsyncTask mListTask;
    /**
     * The Listener.
     */
    Listener mListener;

    /**
     * Instantiates a new New brushes.
     *
     * @param context the context
     */
    public NewBrushes(Context context) {
        // The context is used only to resolve titles, so each title is fixed in the locale active
        // at construction.
        mLocalBrushes.add(createBrush(context.getString(R.string.pen), R.drawable.brush_preview_pen));
        mLocalBrushes.add(createBrush(context.getString(R.string.pencil), R.drawable.brush_preview_pencil));
        mLocalBrushes.add(createBrush(context.getString(R.string.airbrush), R.drawable.brush_preview_airbrush));
        mLocalBrushes.add(createBrush(context.getString(R.string.watercolor), R.drawable.brush_preview_watercolor));
        mLocalBrushes.add(createBrush(context.getString(R.string.bitmap), R.drawable.brush_preview_bitmap));
        mLocalBrushes.add(createBrush(context.getString(R.string.scatter), R.drawable.brush_preview_scatter));
        mLocalBrushes.add(createBrush(context.getString(R.string.scatter_watercolor), R.drawable.brush_preview_scatterwc));
        mLocalBrushes.add(createBrush(context.getString(R.string.blur), R.drawable.brush_preview_blur));
        mLocalBrushes.add(createBrush(context.getString(R.string.finger), R.drawable.brush_preview_finger));
        mLocalBrushes.add(createBrush(context.getString(R.string.edge_pen), R.drawable.brush_preview_edge));
        mLocalBrushes.add(createBrush(context.getString(R.string.bitmap_watercolor), R.drawable.brush_preview_bitmapwc));
        mLocalBrushes.add(createBrush(context.getString(R.string.pattern), R.drawable.brush_preview_pattern));
        mLocalBrushes.add(createBrush(context.getString(R.string.brush_multi), R.drawable.brush_preview_multi));
        mLocalBrushes.add(createBrush(context.getString(R.string.brush_multi_wc), R.drawable.brush_preview_multi_wc));
        mLocalBrushes.add(createBrush(context.getString(R.string.brush_multi_scatter), R.drawable.brush_preview_multi_scatter));
        mLocalBrushes.add(createBrush(context.getString(R.string.brush_multi_scatter_wc), R.drawable.brush_preview_multi_scatter_wc));
        mLocalBrushes.add(createBrush(context.getString(R.string.brush_script_brush), R.drawable.brush_preview_script));
    }


    private com.brivoro.drive.api.json.resources.Brush createBrush(String title, int iconId) {
        com.brivoro.drive.api.json.resources.Brush brush = new com.brivoro.drive.api.json.resources.Brush();
        // For local brushes the id holds the drawable resource id of the preview, not a server id.
        brush.setId((long) iconId);
        brush.setTitle(title);
        return brush;
    }

    /**
     * The interface Listener.
     */
    public interface Listener {
        /**
         * On cloud brushes updated.
         *
         * @param brushes the brushes
         */
        void onCloudBrushesUpdated(List<com.brivoro.drive.api.json.resources.Brush> brushes);

        /**
         * On couldBrushes request failure.
         */
        void onCouldBrushesRequestFailure();

        /**
         * On brush detail request success.
         *
         * @param brush the brush
         * @param bmp   the bmp
         */
        void onBrushDetailRequestSuccess(BrushesDetailResponseBody brush, Bitmap bmp);

        /**
         * On bitmap brush detail request success.
         *
         * @param brush the brush
         * @param bmp   the bmp
         */
        void onBitmapBrushDetailRequestSuccess(BrushesDetailResponseBody brush, Bitmap bmp);

        /**
         * On script brush detail request success.
         *
         * @param brush the brush
         */
        void onScriptBrushDetailRequestSuccess(BrushesDetailResponseBody brush);

        /**
         * On multi brush detail request success.
         *
         * @param brush  the brush
         * @param drPath the dr path
         */
        void onMultiBrushDetailRequestSuccess(BrushesDetailResponseBody brush, String drPath);

        /**
         * On multi brush no detail request success.
         *
         * @param brush  the brush
         * @param drPath the dr path
         */
        void onMultiBrushNoDetailRequestSuccess(BrushesDetailResponseBody brush, String drPath);

        /**
         * On brushDetail request failure.
         *
         * @param message the message
         */
        void onBrushDetailRequestFailure(String message);

        /**
         * On not supported brush selected.
         */
        void onNotSupportedBrushSelected();
    }

    /**
     * Gets local brushes.
     *
     * @return the local brushes
     */
    public List<com.brivoro.drive.api.json.resources.Brush> getLocalBrushes() {
        return mLocalBrushes;
    }

    /**
     * Sets listener.
     *
     * @param listener the listener
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Send cloud brush request.
     *
     * @param context the context
     */
    public void sendCloudBrushRequest(Context context) {
        // Paging stops for good once mLoadCompleted is set, and nothing is sent while access is
        // restricted.
        if (BrivoroPaintApp.isRestrictedAccessToBrivoro() || mLoadCompleted) {
            return;
        }
        // This skips the request while any task in mTask is running, including a detail or
        // download task, which prevents duplicate page requests.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        if (mListTask != null && mListTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        // The thread pool executor lets this run alongside other AsyncTasks instead of waiting
        // behind them. The page comes from the count held: with 200 brushes it is 200 / 100 + 1 =
        // 3.
        mTask = mListTask = new BrivoroTask<>(BrushesListResponse.class, new CloudBrushListCallback(this))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/materials/brushes/", ApiUtils.createBrushListRequestBody(PER_PAGE, mCloudBrushes.size() / PER_PAGE + 1));
    }

    /**
     * Send cloud brush detail request.
     *
     * @param context the context
     * @param brush   the brush
     */
    public void sendCloudBrushDetailRequest(Context context, com.brivoro.drive.api.json.resources.Brush brush) {
        // This overwrites mTask without a running check; a list request still in flight stays
        // tracked in mListTask.
        mTask = new BrivoroTask<>(BrushesDetailResponse.class, new CloudBrushDetailCallback(this, context)).execute(
                context,
                ApiUtils.getBaseUrl(context) + "/drive-api/v1/materials/brushes/" + brush.getId() + "/",
                ApiUtils.createBrushDetailBody());
    }

    /**
     * Download brush image.
     *
     * @param context the context
     * @param body    the body
     */
    final void downloadBrushImage(Context context, BrushesDetailResponseBody body) {
        // Precondition: the body must have a file with a URL, since both are dereferenced here.
        String downloadUrl = body.getFile().getUrl().toString();
        // Calling equals on the constant means a null content type falls through to the generic
        // image download.
        if (ContentType.IMAGE_VND_FIREALPACA.equals(body.getFile().getContentType())) {
            // The download task is stored in mTask as well, so it also blocks new list requests
            // while it runs.
            mTask = new DownLoadBrushMdpApiTask(new BrushMdpDownloadCallback(this, body)).execute(context, downloadUrl);
        } else {
            mTask = new BinaryImageApiTask(new BrushBinaryDownloadCallback(this, body)).execute(context, downloadUrl);
        }
    }
}
