package com.brivoro.android.paint.tablet.ui.fragment;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.DriveVersionUploadTask;
import com.brivoro.android.paint.tablet.api.IdResultListener;
import com.brivoro.android.paint.tablet.api.ResponseListener;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

import annotation.ArtworkListController;

/**
 * Imports a local work into a newly created cloud illustration. When the create request answers,
 * the local file (fileName under the files folder) is copied to tmp/tmp.mdp, opened in the engine
 * and uploaded as the illustration's first version; then the list reloads. Failures of either
 * step go to the list's failure handler.
 */
public final class IllustrationImportHandler implements ResponseListener, IdResultListener {
    public final ArtworkListController controller;
    public final Context context;
    public final String fileName;

    public IllustrationImportHandler(ArtworkListController controller, Context context, String fileName) {
        this.controller = controller;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(Object response) {
        Long illustrationId = ((IllustrationsCreateResponse) response).getBody().getId();
        String dirPath = context.getFilesDir().getAbsolutePath() + "/";
        String tempDirectoryPath = context.getFilesDir().getAbsolutePath() + "/tmp/";
        FileUtil.copyFile(dirPath, tempDirectoryPath, fileName, "tmp.mdp");
        PaintActivity.nSetTmpFolder(tempDirectoryPath);
        PaintActivity.nOpenMDP(tempDirectoryPath + "tmp.mdp");
        PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(),
                illustrationId.intValue(), illustrationId.intValue(), -1, -1);
        DriveVersionUploadTask task = new DriveVersionUploadTask(this);
        controller.listener = task;
        task.execute(context, "tmp.mdp", illustrationId, null, null, Type.ILLUSTRATION, tempDirectoryPath, true);
    }

    @Override
    public void onSuccess5(Long versionNumber) {
        FragmentCallback fragment = controller.fragment;
        if (fragment != null) {
            ((IllustrationListFragment) fragment.target).refreshList();
        }
    }

    @Override
    public void onFailure(String message) {
        FragmentCallback fragment = controller.fragment;
        if (fragment != null) {
            fragment.onFailure(message);
        }
    }
}
