package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.api.PublishComicTask;
import com.brivoro.drive.api.json.artworks.list.response.ArtworksListResponse;
import com.brivoro.drive.api.json.comics.create.request.ComicsCreateRequestBody;
import com.brivoro.drive.api.json.comics.create.response.ComicsCreateResponse;
import com.brivoro.drive.api.json.comics.delete.response.ComicsDeleteResponse;
import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.teams.list.response.TeamsListResponse;

import java.util.List;

/**
 * マンガのリストを提供するシングルトン
 */
public class ComicList {

    /**
     * This class is a Singleton. You can access to ComicList instance via getInstance() method.
     */
    private static ComicList ourInstance = new ComicList();

    /**
     * Page size assumed by loadComics when it derives the next page number from how many comics
     * are already held.
     */
    private final int PER_PAGE = 20;
    private final Long FIRST_PAGE = 1L;

    private PublishComicTask mPublishTask;
    private BrivoroTask mAddComicTask;
    private BrivoroTask mComicsTask;
    private BrivoroTask mTeamsTask;
    private BrivoroTask mDeleteComicTask;

    ComicListListener mListener;
    List<ArtworkWithAdditionalMetaInfo> mComics;
    List<TeamsSpinnerItem> mTeams;
    List<RelatedTeam> mRelatedTeams;
    boolean mComicsLoadCompleted;

    /**
     * This class is a Singleton. You can access to ComicList instance through this method.
     *
     * @return ComicList instance
     */
    public static ComicList getInstance() {
        return ourInstance;
    }

    /**
     * Constructor for Singleton.
     */
    public ComicList() {
    }

    /**
     * Fires onLoadCompleted only once both mComics and mTeams are non-null, so whichever of the
     * two loads finishes last triggers it. mListener must be set, because it is dereferenced here
     * without a null check.
     */
    final void notifyStatusIfCompleted() {

        if (mComics != null && mTeams != null) {
            mListener.onLoadCompleted();
        }
    }

    /**
     * 自分(チーム)のマンガを新規作成する
     *
     * @param context,        Context
     * @param title           String
     * @param comicCategoryId Long
     */
    public void addComic(Context context, String title, Long comicCategoryId) {

        // A new task replaces the reference without checking whether an earlier add is still
        // running.
        mAddComicTask = new BrivoroTask<>(ComicsCreateResponse.class, new ComicAddCallback(this));
        mAddComicTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/_create/", ApiUtils.createAddComicBody(title, comicCategoryId));
    }

    /**
     * インスタンスの状態をクリアする
     */
    public void clear() {

        // mRelatedTeams is not reset here, only the comics, the teams and the completion flag.
        clearComics();
        clearTeams();
        mComicsLoadCompleted = false;
    }

    /**
     * Clear mComics
     */
    public void clearComics() {

        mComics = null;
    }

    /**
     * Clear mTeams
     */
    public void clearTeams() {

        mTeams = null;
    }

    /**
     * 自分(チーム)に属するマンガを削除する
     *
     * @param context Context
     * @param comicId Long
     */
    public void deleteComic(Context context, Long comicId) {

        mDeleteComicTask = new BrivoroTask<>(ComicsDeleteResponse.class, new ComicDeleteCallback(this));
        mDeleteComicTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/" + comicId + "/_delete/", ApiUtils.createEmptyBody());
    }

    /**
     * マンガリストからIDが一致するものを返す
     *
     * @param comicId Long
     * @return ArtworkWithAdditionalMetaInfo
     */
    public ArtworkWithAdditionalMetaInfo findComic(Long comicId) {

        // Call only after comics have loaded. mComics is null before that and after clear() or
        // refresh(), and iterating it then throws NullPointerException. Returns null when no id
        // matches.
        for (ArtworkWithAdditionalMetaInfo info : mComics) {
            if (info.getId().equals(comicId)) {
                return info;
            }
        }

        return null;
    }

    /**
     * マンガ一覧を取得する
     *
     * @return List of ArtworkWithAdditionalMetaInfo
     */
    public List<ArtworkWithAdditionalMetaInfo> getComics() {

        return mComics;
    }

    /**
     * 関連するチームのリストを取得する
     *
     * @return List of RelatedTeam
     */
    public List<RelatedTeam> getRelatedTeams() {

        return mRelatedTeams;
    }

    /**
     * Getter of mTeams
     *
     * @return mTeams
     */
    public List<TeamsSpinnerItem> getTeams() {

        return mTeams;
    }

    /**
     * Getter of mComicsLoadCompleted
     *
     * @return boolean
     */
    public boolean isComicsLoadCompleted() {

        return mComicsLoadCompleted;
    }

    /**
     * 個々のタスクが実行中であるかチェックする
     *
     * @return boolean
     */
    public boolean isTaskRunning() {
        // Checks only the most recently created task of each kind. A task that exists but is still
        // PENDING does not count as running.
        if (mComicsTask != null && mComicsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (mTeamsTask != null && mTeamsTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (mAddComicTask != null && mAddComicTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        if (mDeleteComicTask != null && mDeleteComicTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return true;
        }
        return mPublishTask != null && mPublishTask.getStatus().equals(AsyncTask.Status.RUNNING);
    }

    /**
     * 自分(チーム)のマンガリストを取得する
     *
     * @param context,        Context
     * @param comicCategoryId Long
     */
    public void loadComics(Context context, Long comicCategoryId) {

        // Only the application context reaches the background task, so an Activity passed in is
        // not held by it.
        final Context appContext = context.getApplicationContext();

        mComicsTask = new BrivoroTask<>(ArtworksListResponse.class, new ComicsListCallback(this));
        long page;
        if (mComics == null) {
            page = FIRST_PAGE;
        } else {
            // Rounding up picks the next page: 40 held comics give page 3, and 45 give page 4, so
            // a short last page is not requested again.
            page = (mComics.size() + PER_PAGE - 1) / PER_PAGE + 1;
        }
        mComicsTask.execute(appContext, ApiUtils.getBaseUrl(appContext) + "/drive-api/v1/artworks/", ApiUtils.createComicListBody(comicCategoryId, page));

    }

    /**
     * 自分(チーム)のマンガリストを取得する前に呼び出される
     *
     * 保持しているマンガリストがあれば、イベントを発生させる。保持していなければ、マンガリストを読み込む
     *
     * @param context Context
     * @param teamId  Long
     */
    public void loadInit(Context context, Long teamId) {

        // If either list is missing, both comics and teams are reloaded. Otherwise the cached
        // lists are replayed in the order comics, teams, completed, and only when a listener is
        // set.
        if (mComics == null || mTeams == null) {
            loadComics(context, teamId);
            loadTeams(context);
        } else {
            if (mListener != null) {
                mListener.onComicsUpdated(mComics, mRelatedTeams);
                mListener.onTeamsUpdated(mTeams);
                mListener.onLoadCompleted();
            }
        }
    }

    /**
     * マンガリストを追加で取得する
     *
     * 前回読み込んだマンガリストの続きを読み込む
     *
     * @param context,        Context
     * @param comicCategoryId Long
     */
    public void loadMoreComics(Context context, Long comicCategoryId) {

        // Continues from the current size of mComics. After clear() it starts again at page 1.
        loadComics(context, comicCategoryId);
    }

    /**
     * チーム一覧を取得する
     *
     * @param context Context
     */
    public void loadTeams(Context context) {

        // The label is read through the caller's context and handed to TeamsListCallback. The
        // request itself then uses only the application context.
        String all = context.getResources().getString(R.string.all);

        final Context appContext = context.getApplicationContext();
        mTeamsTask = new BrivoroTask<>(TeamsListResponse.class, new TeamsListCallback(this, all));
        mTeamsTask.execute(appContext, ApiUtils.getBaseUrl(appContext) + "/drive-api/v1/teams/", ApiUtils.createEmptyBody());
    }

    /**
     * マンガの画像をアップロードして、公開する
     *
     * @param context     Context
     * @param lastClipId, Long
     */
    public void publish(Context context, Long lastClipId) {

        mPublishTask = new PublishComicTask();
        mPublishTask.publish(context, lastClipId, new PublishCallback(this));
    }

    /**
     * インスタンスの状態をクリアし、マンガリストを取得する
     *
     * @param context,        Context
     * @param comicCategoryId Long
     */
    public void refresh(Context context, Long comicCategoryId) {

        // Nulling mComics forces loadInit to take the reload path. mRelatedTeams is left as it
        // was.
        mComics = null;
        mTeams = null;
        mComicsLoadCompleted = false;

        loadInit(context, comicCategoryId);
    }

    /**
     * Setter of mListener
     *
     * @param listener ComicListListener
     */
    public void setListener(ComicListListener listener) {
        mListener = listener;
    }

    /**
     * 自分(チーム)のマンガを新規作成する
     *
     * @param context         Context
     * @param comicsCreateRequestBody ComicsCreateRequestBody
     */
    public void addComic(Context context, ComicsCreateRequestBody comicsCreateRequestBody) {

        // Uses ComicAddBodyCallback instead of ComicAddCallback. It shares the mAddComicTask slot,
        // so starting one overload replaces the other in isTaskRunning.
        mAddComicTask = new BrivoroTask<>(ComicsCreateResponse.class, new ComicAddBodyCallback(this));
        mAddComicTask.execute(context, ApiUtils.getBaseUrl(context) + "/drive-api/v1/comics/_create/", ApiUtils.createAddComicBody(comicsCreateRequestBody));
    }

    /**
     * マンガ新規作成・マンガ一覧取得・チーム一覧取得・マンガ削除・マンガ公開の各タスクの通知を受け取るリスナー
     */
    public interface ComicListListener {
        /**
         * マンガリストが読み込まれたら呼ばれる
         *
         * @param mComics      List<ArtworkWithAdditionalMetaInfo>
         * @param mRelatedTeams List<RelatedTeam>
         */
        void onComicsUpdated(List<ArtworkWithAdditionalMetaInfo> mComics, List<RelatedTeam> mRelatedTeams);

        /**
         * チーム一覧が読み込まれたら呼び出される
         *
         * @param mTeams List<TeamsSpinnerItem>
         */
        void onTeamsUpdated(List<TeamsSpinnerItem> mTeams);

        /**
         * マンガ新規作成タスクが完了したら呼ばれる
         */
        void onAddCompleted();

        /**
         * マンガ・チーム一覧取得タスクが全て完了したら呼ばれる
         */
        void onLoadCompleted();

        /**
         * タスクの失敗時に呼ばれる
         *
         * @param message メッセージ文字列
         */
        void onFailure(String message);

        /**
         * マンガ削除のタスクが完了したら呼ばれる
         */
        void onDeleteCompleted();

        /**
         * マンガのアップロードと公開タスクが完了したら呼ばれる
         *
         * @param lastClipId String
         * @param message String
         */
        void onPublishCompleted(String lastClipId, String message);
    }

}
