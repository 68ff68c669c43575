/*
 * Continues item creation once the server returns the new item's id. It copies the source document
 * into a tmp folder under the app files directory, opens that copy through PaintActivity with the
 * item and comic ids, and starts a version upload of it. Upload completion and upload errors reach
 * the comic listener through ComicUploadCallback. A failure of the create request itself goes to
 * the listener directly.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.comics.items.create.response.ComicItemsCreateResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

public final class ComicItemCreateCallback implements ApiRequestTask.TypedResultCallback {

    final ComicRepository repository;
    final Context context;
    final String sourcePath;

    public ComicItemCreateCallback(ComicRepository repository,
                                    Context context, String sourcePath) {
        this.repository = repository;
        this.context = context;
        this.sourcePath = sourcePath;
    }

    @Override
    public void onSuccess(Object result) {
        ComicItemsCreateResponse response = (ComicItemsCreateResponse) result;

        // アップロードタスク作成
        repository.uploadTask = new VersionUploadTask(new ComicUploadCallback(this));

        Long itemId = response.getBody().getId();
        String dir = context.getFilesDir().toString() + "/";
        String tmpDir = context.getFilesDir().toString() + "/tmp/";
        // The native open and the upload both read the copy named tmp.mdp in tmpDir, not the file
        // at sourcePath.
        FileUtil.copyFile(dir, tmpDir, sourcePath, "tmp.mdp");
        PaintActivity.nSetTmpFolder(tmpDir);
        PaintActivity.nOpenMDP(tmpDir + "tmp.mdp");
        // comicId must be set before this callback runs, because intValue on a null Long throws.
        PaintActivity.nSetArtworkInfo(Type.COMICITEM.toString(), itemId.intValue(),
                repository.comicId.intValue(), -1, -1);
        repository.uploadTask.execute(context, "tmp.mdp",
                repository.comicId, itemId, null, Type.COMIC, tmpDir);
    }

    @Override
    public void onError(String message) {
        if (repository.listener != null) {
            repository.listener.onError(message);
        }
    }
}
