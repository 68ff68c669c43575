/*
 * Defines the shared state for version lists of a work: the loaded items, the listener that
 * receives results, a load checker, the current network task and file-save task, and the ids
 * subclasses use to build request paths. Subclasses implement load, apply, delete and replace;
 * this class reports whether either task is running and can cancel both. Ids and listener should
 * be set before a subclass action runs.
 */
package com.brivoro.android.paint.tablet.model.version;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.api.FileSaveTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.drive.api.json.resources.Version;

import java.util.List;

/**
 * 作品のパーツのバージョン情報を取得/変更し、内部に保持する抽象クラスです。
 */
public abstract class VersionList {
    /**
     * Null until a load stores a result, and null again after reset.
     */
    protected List<Version> mItems;
    protected VersionListener mListener;
    protected LoadCheckState mChecker;
    /**
     * Holds only the most recent network task; a new action overwrites it without cancelling the
     * previous one.
     */
    protected BrivoroTask mTask;
    protected FileSaveTask mFileSaveTask;
    protected Long mArtworkId;
    protected Long mPageId;
    protected Long mComicId;

    /**
     * コンストラクタ
     */
    public VersionList() {
        mChecker = new LoadCheckState();
        mChecker.state = 0;
    }

    /**
     * リスナー
     */
    public interface VersionListener {
        /**
         * 取得成功時に呼び出されます。
         * @param items バージョンのリスト
         */
        void onSuccess(List<Version> items);

        /**
         * 取得失敗時に呼び出されます。
         * @param message エラーメッセージ
         */
        void onFailure(String message);

        /**
         * 作品パーツの差し戻し処理成功時に呼び出されます。
         */
        void onApplyFinished();

        /**
         * 作品パーツのバージョン削除処理成功時に呼び出されます。
         */
        void onDeleteFinished();
    }

    /**
     * リスナーを設定します。
     *
     * @param listener リスナー
     */
    public void setListener(VersionListener listener) {
        mListener = listener;
    }

    /**
     * 作品のパーツのバージョンリストを取得する
     *
     * @param context Context
     */
    public abstract void load(Context context);

    /**
     * 作品のパーツのバージョンを差し戻す
     *
     * @param context Context
     * @param versionId 差し戻したい旨のバージョンID
     */
    public abstract void apply(Context context, Long versionId);

    /**
     * 作品のパーツのバージョンを削除する
     *
     * @param context Context
     * @param versionId 削除したい旨のバージョンID
     */
    public abstract void delete(Context context, Long versionId);

    /**
     * 作品のパーツのバージョンを入れ替える
     *
     * @param context Context
     * @param mdpPath 入れ替えに使うファイル名
     * @param versionId バージョンID
     */
    public abstract void replace(Context context, String mdpPath, Long versionId);

    /**
     * 現在ロードされているバージョンリストを返します。
     *
     * @return このオブジェクトが保持しているバージョンリスト
     */
    public List getItems() {
        // Returns the held list itself, or null when nothing is loaded.
        return mItems;
    }

    /**
     * 通信またはファイル保存の処理中かどうかを返します。
     */
    public boolean isBusy() {
        // Only RUNNING counts: a task still PENDING or already FINISHED makes this return false.
        if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
            return true;
        }
        if (mFileSaveTask != null && mFileSaveTask.getStatus() == AsyncTask.Status.RUNNING) {
            return true;
        }
        return false;
    }

    /**
     * 未ロード状態に戻します。
     */
    public void reset() {
        // Cancels with interruption allowed and drops both task references so isBusy returns false
        // afterwards; ids, listener and checker are left unchanged.
        mItems = null;
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        if (mFileSaveTask != null) {
            mFileSaveTask.cancel(true);
            mFileSaveTask = null;
        }
    }

    /**
     * 作品のIDをセットします。
     *
     * @param artworkId 作品のID
     */
    public void setArtworkId(Long artworkId) {
        mArtworkId = artworkId;
    }

    /**
     * ページのIDをセットします。
     *
     * @param pageId ページのID
     */
    public void setPageId(Long pageId) {
        mPageId = pageId;
    }

    /**
     * マンガのIDをセットします。
     *
     * @param comicId マンガのID
     */
    public void setComicId(Long comicId) {
        mComicId = comicId;
    }
}
