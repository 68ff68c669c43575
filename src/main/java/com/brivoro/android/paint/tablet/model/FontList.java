/*
 * Keeps one shared font catalogue for the app. The load method starts a background request whose
 * callback is given this instance, and results are read back through the getters or passed to the
 * listener. Name and alias lookups go through two maps that this class reads but never fills, so
 * they return null until something in the package assigns them.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;

import java.util.List;
import java.util.Map;

/**
 * フォント一覧を提供するシングルトン
 */
public class FontList {

    /**
     * This class is a Singleton. You can access to FontList instance via getInstance() method.
     */
    private static FontList ourInstance = new FontList();

    /**
     * Holds only the latest load task; a second load replaces the reference.
     */
    private BrivoroTask mTask;
    List<Font> mItems;
    FontListListener mListener;
    Map<String, Font> mFontMap;
    Map<String, Font> mAliasMap;
    FontPreviewImage mPreviewImage;

    /**
     * This class is a Singleton. You can access to FontList instance through this method.
     */
    public static FontList getInstance() {
        return ourInstance;
    }

    /**
     * Resets only the list; the lookup maps and the preview image keep their values.
     */
    public void clear() {

        mItems = null;
    }

    //----------------------------------------
    // Getter Setter
    //----------------------------------------

    public Font getFontByAlias(String alias) {

        // Before the map exists every lookup gives null, the same result as an alias that is not
        // present.
        if (mAliasMap == null) {
            return null;
        }
        Font f = mAliasMap.get(alias);
        return f;
    }

    public Font getFontByName(String fontFamilyName) {

        if (mFontMap == null) {
            return null;
        }
        Font f = mFontMap.get(fontFamilyName);
        return f;
    }

    public List<Font> getFontList() {

        return mItems;
    }

    public FontPreviewImage getPreviewImage() {

        return mPreviewImage;
    }

    /**
     * フォント一覧を読み込む。読み込みが完了したら mListener にイベントを通知する。
     *
     * @param context Context
     */
    public void load(Context context) {

        // 制限ありモードではフォント一覧を取得しない
        if (BrivoroPaintApp.isRestrictedAccessToBrivoro()) {
            // In restricted mode nothing is requested and the listener is never notified, so
            // callers should not wait for onSuccess or onFailure.
            return;
        }

        mTask = new BrivoroTask<>(FontListResponse.class, new FontListCallback(this));
        // THREAD_POOL_EXECUTOR lets this run alongside other AsyncTasks instead of queuing behind
        // them on the default serial executor; the body argument is null.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                context,
                ApiUtils.getBaseUrl(context) + "/text-api/v1/fonts/?supports_premium=1",
                null);
    }

    public void setListener(FontListListener listener) {
        mListener = listener;
    }

    /**
     * フォント一覧読み込み完了のリスナー
     */
    public interface FontListListener {

        void onSuccess(FontPreviewImage previewImage, List<Font> list);

        void onFailure(String message);
    }
}
