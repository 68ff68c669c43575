/*
 * Loads, applies, deletes and replaces the saved versions of one comic page, using the comic id
 * and page id set on the shared single instance. Each network action builds a fresh BrivoroTask
 * for its response type with a matching callback holding this object, stores it in mTask and
 * starts it, so isBusy and reset act on the latest request. Both ids must be set before any call,
 * since every URL and the native setup read them.
 */
package com.brivoro.android.paint.tablet.model.version;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.FileSaveTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.api.FilePathBuilder;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.drive.api.json.comics.items.versions.apply.response.ComicItemsVersionsApplyResponse;
import com.brivoro.drive.api.json.comics.items.versions.delete.response.ComicItemsVersionsDeleteResponse;
import com.brivoro.drive.api.json.comics.items.versions.list.response.ComicItemsVersionsListResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

/**
 * マンガ作品のパーツのバージョン情報を取得/変更し、内部に保持するクラスのシングルトンです。
 */
public class ComicItemVersionList extends VersionList {
    /**
     * Created once when the class loads, so ids, items and tasks set through one caller are seen
     * by every other caller.
     */
    private static ComicItemVersionList ourInstance = new ComicItemVersionList();

    /**
     * このクラスはシングルトンです。
     * インスタンスを取得する際は getInstance メソッドを使用してください。
     */
    private ComicItemVersionList() {
    }

    /**
     * インスタンスを取得します。
     * @return このクラスのインスタンス
     */
    public static ComicItemVersionList getInstance() {
        return ourInstance;
    }

    /**
     * The callback is given this list together with the same context, URL and parameters used for
     * this request.
     */
    final void runLoadTask(Context context, String url, String params) {
        mTask = new BrivoroTask<>(
                ComicItemsVersionsListResponse.class,
                new ComicItemsListCallback(this, context, url, params));
        mTask.execute(context, url, params);
    }

    @Override
    public void apply(Context context, Long versionId) {
        mTask = new BrivoroTask<>(
                ComicItemsVersionsApplyResponse.class,
                new ComicItemsApplyCallback(this));
        // With comic id 12, page id 3 and version 7 the path is
        // /drive-api/v1/comics/12/items/3/versions/7/_apply/; an unset id turns into the text null
        // in the path.
        mTask.execute(context,
                "/drive-api/v1/comics/" + mComicId + "/items/" + mPageId + "/versions/" + versionId + "/_apply/",
                ApiUtils.createComicItemsVersionsApplyBody());
    }

    @Override
    public void delete(Context context, Long versionId) {
        mTask = new BrivoroTask<>(
                ComicItemsVersionsDeleteResponse.class,
                new ComicItemsDeleteCallback(this));
        mTask.execute(context,
                "/drive-api/v1/comics/" + mComicId + "/items/" + mPageId + "/versions/" + versionId + "/_delete/",
                ApiUtils.createComicItemsVersionsDeleteBody());
    }

    @Override
    public void load(Context context) {
        String url = "/drive-api/v1/comics/" + mComicId
                + "/items/" + mPageId + "/versions/";
        String params = ApiUtils.createComicItemsVersionsListBody();
        // Clears the load checker to 0 before the request starts.
        mChecker.state = 0;
        runLoadTask(context, url, params);
    }

    @Override
    public void replace(Context context, String mdpPath, Long versionId) {
        mFileSaveTask = new FileSaveTask(new ComicItemsReplaceCallback(this));
        String sourceFolder = FilePathBuilder.buildPath(context, new StringBuilder(), "/");
        String targetFolder = FilePathBuilder.buildPath(context, new StringBuilder(), "/tmp/");
        String fileName = "tmp.mdp";
        // The file is copied to tmp.mdp in the tmp folder first, so the native layer opens the
        // copy and the save task works on that copy rather than the file at mdpPath.
        FileUtils.fileCopy(sourceFolder, targetFolder, mdpPath, fileName);
        PaintActivity.nSetTmpFolder(targetFolder);
        PaintActivity.nOpenMDP(targetFolder + fileName);
        // intValue throws if either id is unset and keeps only the low 32 bits of larger ids.
        PaintActivity.nSetArtworkInfo(Type.COMICITEM.toString(), mPageId.intValue(), mComicId.intValue(), -1, -1);

        mFileSaveTask.execute(context, "tmp.mdp", mComicId, mPageId, versionId, Type.COMIC, targetFolder, true);
    }
}
