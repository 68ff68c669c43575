package com.brivoro.android.paint.tablet.model;

import android.content.Context;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.VersionUploadTask;
import com.brivoro.android.paint.tablet.api.WaitTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.drive.api.json.illustrations.create.response.IllustrationsCreateResponse;
import com.brivoro.drive.api.json.resources.enums.Type;

/**
 * After the server creates an illustration record, uploads the local file as its version and
 * reports completion after a short wait.
 */
public final class IllustrationCreateCallback implements ApiRequestTask.TypedResultCallback {

    final String fileName;
    final ArtworkListModel model;
    final Context context;

    public IllustrationCreateCallback(ArtworkListModel model, Context context, String fileName) {
        this.model = model;
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess(Object result) {
        final IllustrationsCreateResponse response = (IllustrationsCreateResponse) result;

        // アップロード完了時に呼び出されるコールバックを指定
        model.uploadTask = new VersionUploadTask(new VersionUploadTask.UploadCallback() {

            @Override
            public void onVersionCreated(Long versionId) {
                // アップロード完了

                // 少しの間待機
                model.waitTask = new WaitTask(new WaitTask.WaitListener() {
                    @Override
                    public void onComplete() {
                        Toast.makeText(context, R.string.message_file_save_cloud_complete , Toast.LENGTH_LONG).show();

                        if (model.listener != null) {
                            model.listener.onComplete();
                        }
                    }
                });

                // Waits 5000 ms, that is five seconds, before showing the toast and calling
                // onComplete.
                model.waitTask.execute(5000L);
            }

            @Override
            public void onError(String errorMessage) {
                if (model.listener != null) {
                    model.listener.onError(errorMessage);
                }
            }
        });

        // The saved file is copied into tmp/ as tmp.mdp. The native side is pointed at that folder
        // and file before the upload starts, and the upload reads tmp.mdp from the same tmpDir.
        String rootDir = context.getFilesDir().toString() + "/";
        String tmpDir = context.getFilesDir().toString() + "/tmp/";

        FileUtil.copyFile(rootDir, tmpDir, fileName, "tmp.mdp");

        PaintActivity.nSetTmpFolder(tmpDir);
        PaintActivity.nOpenMDP(tmpDir + "tmp.mdp");
        // The new illustration's id is narrowed to int for the native call.
        PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(),
                response.getBody().getId().intValue(),
                response.getBody().getId().intValue(),
                -1, -1);
        model.uploadTask.execute(context, "tmp.mdp",
                response.getBody().getId(), null, null, Type.ILLUSTRATION, tmpDir);
    }

    @Override
    public void onError(String errorMessage) {
        if (model.listener != null) {
            model.listener.onError(errorMessage);
        }
    }

}
