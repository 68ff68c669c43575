/*
 * Accumulates illustration contents page by page through IllustrationListLoader, keeping every
 * loaded item in the public contents list. Each load call asks for the page that follows the items
 * already held and appends what arrives. Once hasMore is true, load only hands back the current
 * list. reset cancels the loader's pending request and clears both list and flag, so the next load
 * starts again from page 0.
 */
package com.brivoro.android.paint.tablet.model.content;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ErrorInfo;
import com.brivoro.android.paint.tablet.api.IllustrationListLoader;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.indevice.Content;

import java.util.ArrayList;
import java.util.List;

/**
 * コンテンツ読み込み
 */
public class ContentLoader {

    @SuppressWarnings("unused")
    private static final String TAG = "b";
    /**
     * Page size used to derive the next page number from the count of items held.
     */
    private final static int PAGESIZE = 48;
    /**
     * Once this many items are held, hasMore becomes true and loading stops even if the server has
     * more.
     */
    private final static int MAX_ILLUST_ITEMS = 500;
    /**
     * True means no further page is requested; load then returns the current list immediately.
     */
    public boolean hasMore;
    public List<Content> contents = new ArrayList<>();
    public IllustrationListLoader api = new IllustrationListLoader();

    /**
     * 読み込み条件
     */
    private IllustrationParameter parameter = null;

    public ContentLoader(IllustrationParameter parameter) {
        this.parameter = parameter;
    }

    /**
     * 次のページのコンテンツを読み込みます。コンテンツの最後に到達している場合はなにも読み込みません。
     *
     * @param context  コンテキスト
     * @param callback 読み込み結果取得用コールバック
     */
    public final void load(final Context context, final LoadCallback callback) {
        if (hasMore) {
            callback.onLoaded(contents);
            return;
        }
        // Integer division picks the next page, e.g. 96 held items give page 2 and 100 items also
        // give page 2.
        int pageNo = contents.size() / PAGESIZE;
        api.loadPage(context, pageNo, parameter, new IllustrationListLoader.IllustrationListListener() {
            @Override
            public void onSuccess(List<Content> loadedContents, boolean completed) {
                contents.addAll(loadedContents);
                // Either the loader reports completion or the cap is reached; with 48-item pages,
                // 11 pages give 528 items, which is at least 500.
                ContentLoader.this.hasMore = completed || ContentLoader.this.contents.size() >= MAX_ILLUST_ITEMS;
                if (callback != null) {
                    callback.onLoaded(contents);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // Errors are reported only while nothing has been loaded yet; a failed later page
                // leaves the callback silent.
                if (contents.size() == 0 && callback != null) {
                    callback.onError(errorInfo);
                }
            }
        });
    }

    public final void reset() {
        api.cancel();
        contents.clear();
        hasMore = false;
    }

    /**
     * 読み込み結果を通知するためのコールバック
     */
    public interface LoadCallback {
        void onLoaded(List<Content> contents);

        void onError(ErrorInfo errorInfo);
    }
}
