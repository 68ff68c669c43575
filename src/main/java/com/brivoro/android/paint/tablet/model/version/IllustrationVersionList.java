/*
 * Loads, applies, deletes and replaces the saved versions of one illustration, keyed only by the
 * artwork id set on the shared single instance. Each network action creates a new BrivoroTask for
 * its response type with a callback holding this object, keeps it in mTask and starts it, so
 * isBusy and reset see only the latest request. The artwork id must be set before any call because
 * every URL and the native setup use it.
 */
package com.brivoro.android.paint.tablet.model.version;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.FileSaveTask;
import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.api.FilePathBuilder;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.drive.api.json.illustrations.versions.apply.response.IllustrationsVersionsApplyResponse;
import com.brivoro.drive.api.json.illustrations.versions.delete.response.IllustrationsVersionsDeleteResponse;
import com.brivoro.drive.api.json.illustrations.versions.list.response.IllustrationsVersionsListResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

/**
 * イラスト作品のバージョン情報を取得/変更し、内部に保持するクラスのシングルトンです。
 */
public class IllustrationVersionList extends VersionList {
    /**
     * Created once when the class loads, so the artwork id, items and tasks set by one caller are
     * shared with all others.
     */
    private static IllustrationVersionList ourInstance = new IllustrationVersionList();

    /**
     * このクラスはシングルトンです。
     * インスタンスを取得する際は getInstance メソッドを使用してください。
     */
    private IllustrationVersionList() {
    }

    /**
     * インスタンスを取得します。
     * @return このクラスのインスタンス
     */
    public static IllustrationVersionList getInstance() {
        return ourInstance;
    }

    /**
     * The callback receives this list and the same context, URL and parameters, alongside the
     * typed list response.
     */
    final void runLoadTask(Context context, String url, String params) {
        mTask = new BrivoroTask<>(
                IllustrationsVersionsListResponse.class,
                new IllustrationsListCallback(this, context, url, params));
        mTask.execute(context, url, params);
    }

    @Override
    public void apply(Context context, Long versionId) {
        mTask = new BrivoroTask<>(
                IllustrationsVersionsApplyResponse.class,
                new IllustrationsApplyCallback(this));
        // With artwork id 42 and version 5 the path is
        // /drive-api/v1/illustrations/42/versions/5/_apply/; an unset id becomes the text null in
        // the path.
        mTask.execute(context,
                "/drive-api/v1/illustrations/" + mArtworkId + "/versions/"
                        + versionId + "/_apply/",
                ApiUtils.createIllustrationVersionsApplyBody());
    }

    @Override
    public void delete(Context context, Long versionId) {
        mTask = new BrivoroTask<>(
                IllustrationsVersionsDeleteResponse.class,
                new IllustrationsDeleteCallback(this));
        mTask.execute(context,
                "/drive-api/v1/illustrations/" + mArtworkId + "/versions/"
                        + versionId + "/_delete/",
                ApiUtils.createIllustrationVersionsDeleteBody());
    }

    @Override
    public void load(Context context) {
        String url = "/drive-api/v1/illustrations/" + mArtworkId + "/versions/";
        String params = ApiUtils.createIllustrationVersionsListBody();
        // Clears the load checker to 0 before the request starts.
        mChecker.state = 0;
        runLoadTask(context, url, params);
    }

    @Override
    public void replace(Context context, String mdpPath, Long versionId) {
        mFileSaveTask = new FileSaveTask(new IllustrationsReplaceCallback(this));
        String sourceFolder = FilePathBuilder.buildPath(context, new StringBuilder(), "/");
        String targetFolder = FilePathBuilder.buildPath(context, new StringBuilder(), "/tmp/");
        String fileName = "tmp.mdp";
        // Copying to tmp.mdp first means the native layer opens, and the save task handles, the
        // copy in the tmp folder instead of the file at mdpPath.
        FileUtils.fileCopy(sourceFolder, targetFolder, mdpPath, fileName);
        PaintActivity.nSetTmpFolder(targetFolder);
        PaintActivity.nOpenMDP(targetFolder + fileName);
        // Unlike a comic page, the artwork id fills both id slots; intValue throws if it is unset
        // and keeps only the low 32 bits of larger ids.
        PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), mArtworkId.intValue(), mArtworkId.intValue(),
                -1, -1);

        // An illustration has no page, so null is passed in the page id position.
        mFileSaveTask.execute(context, "tmp.mdp", mArtworkId, null, versionId, Type.ILLUSTRATION, targetFolder, true);
    }
}
