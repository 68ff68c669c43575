package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

public final class PublishModel$5 implements ApiRequestTask.TypedResultCallback {
    final PublishModel publishModel;
    final Context context;

    final String fileName;

    public PublishModel$5(PublishModel publishModel, Context context, String fileName) {
        this.publishModel = publishModel;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public final void onSuccess(Object response) {
        IllustrationsCreateResponse responseParsed = (IllustrationsCreateResponse) response;

        this.publishModel.uploadTask = new VersionUploadTask(new VersionUploadTask.UploadCallback() {
            @Override
            public final void onVersionCreated(Long versionId) {
                publishModel.delayTask = new WaitTask(new WaitTask.WaitListener() {
                    @Override
                    public final void onComplete() {
                        publishModel.publishIllustration(context, publishModel.artworkId);
                    }
                });
                publishModel.delayTask.execute(10000L);
            }

            @Override
            public final void onError(String message) {
                if (publishModel.listener != null) {
                    publishModel.listener.onError(message);
                }
            }
        });

        String internalPath = this.context.getFilesDir().toString() + "/";
        String tmpFolder = this.context.getFilesDir().toString() + "/tmp/";
        FileUtil.copyFile(internalPath, tmpFolder, fileName, "");

        PaintActivity.nSetTmpFolder(tmpFolder);
        PaintActivity.nOpenMDP(tmpFolder +"");
        PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), responseParsed.getBody().getId().intValue(), responseParsed.getBody().getId().intValue(), -1, -1);
        this.publishModel.artworkId = responseParsed.getBody().getId();
        this.publishModel.artworkType = Type.ILLUSTRATION;

        this.publishModel.uploadTask.execute(this.context, "", this.publishModel.artworkId, null, null, Type.ILLUSTRATION, tmpFolder);
    }

    @Override
    public final void onError(String message) {
        if (this.publishModel.listener != null) {
            this.publishModel.listener.onError(message);
        }
    }

}
