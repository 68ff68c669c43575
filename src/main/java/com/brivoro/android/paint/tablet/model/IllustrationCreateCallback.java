/*
 * Works in one of two modes, chosen by the constructor and tested through whether model is null.
 * List mode keeps its upload and wait tasks on the ArtworkListModel, and its steps run in order:
 * copy the file, point the native engine at the tmp folder, open it, set the artwork info, then
 * upload. Paint mode saves the canvas rather than opening a file, records the new id in paintInfo,
 * and passes itself to CloudUploadCallback. Errors go to onError in list mode and to onWarning in
 * paint mode.
 */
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
 * イラスト作成時のコールバックです (built for a PaintModel, it saves the open canvas instead)
 */
public final class IllustrationCreateCallback implements ApiRequestTask.TypedResultCallback {

    /**
     * Name of the file under the app's files directory to upload; null in paint mode.
     */
    final String fileName;
    final ArtworkListModel listModel;
    /**
     * APIリクエストの進捗を制御
     */
    final PaintModel model;
    /** コンテキスト */
    final Context context;

    /**
     * List mode: model is left null, and onSuccess and onError test exactly that to choose this
     * path.
     */
    public IllustrationCreateCallback(ArtworkListModel model, Context context, String fileName) {
        this.listModel = model;
        this.model = null;
        this.context = context;
        this.fileName = fileName;
    }

    /**
     * コンストラクタ
     * @param model モデル
     * @param context コンテキスト
     */
    public IllustrationCreateCallback(PaintModel model, Context context) {
        this.listModel = null;
        this.model = model;
        this.context = context;
        this.fileName = null;
    }

    @Override
    public void onSuccess(Object result) {
        // A non-null model marks paint mode. The list-mode fields are null there, so this branch
        // must come first.
        if (model != null) {
            onCanvasCreated(result);
            return;
        }
        final IllustrationsCreateResponse response = (IllustrationsCreateResponse) result;

        // アップロード完了時に呼び出されるコールバックを指定
        listModel.uploadTask = new VersionUploadTask(new VersionUploadTask.UploadCallback() {

            @Override
            public void onVersionCreated(Long versionId) {
                // アップロード完了

                // 少しの間待機
                listModel.waitTask = new WaitTask(new WaitTask.Callback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(context, R.string.message_file_save_cloud_complete , Toast.LENGTH_LONG).show();

                        if (listModel.listener != null) {
                            listModel.listener.onComplete();
                        }
                    }
                });

                // 5000L is handed to WaitTask; the toast and onComplete follow only once that task
                // finishes.
                listModel.waitTask.execute(5000L);
            }

            @Override
            public void onError(String errorMessage) {
                if (listModel.listener != null) {
                    listModel.listener.onError(errorMessage);
                }
            }
        });

        String rootDir = context.getFilesDir().toString() + "/";
        String tmpDir = context.getFilesDir().toString() + "/tmp/";

        // Copies the chosen file to tmp/tmp.mdp. Every later native call and the upload work on
        // that copy.
        FileUtil.copyFile(rootDir, tmpDir, fileName, "tmp.mdp");

        // Sets the native tmp folder to the same path the upload below reads from, before the file
        // is opened.
        PaintActivity.nSetTmpFolder(tmpDir);
        PaintActivity.nOpenMDP(tmpDir + "tmp.mdp");
        // The new illustration id is passed twice, with -1 for the last two values.
        PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(),
                response.getBody().getId().intValue(),
                response.getBody().getId().intValue(),
                -1, -1);
        listModel.uploadTask.execute(context, "tmp.mdp",
                response.getBody().getId(), null, null, Type.ILLUSTRATION, tmpDir);
    }

    private void onCanvasCreated(Object response) {
        IllustrationsCreateResponse createResponse = (IllustrationsCreateResponse) response;

        // Paint mode keeps its upload task on PaintModel.cloudSaveTask, and CloudUploadCallback is
        // given this callback.
        model.cloudSaveTask = new VersionUploadTask(new CloudUploadCallback(this));

        String filePath = context.getFilesDir().toString() + "/tmp/";
        PaintActivity.nSetTmpFolder(filePath);
        // Saves the current canvas rather than opening a file, so whatever is drawn becomes the
        // uploaded version.
        PaintActivity.nSaveMDP(filePath + "tmp.mdp");

        // ネイティブにアートワーク情報を設定します
        PaintActivity.nSetArtworkInfo(Type.ILLUSTRATION.toString(), createResponse.getBody().getId().intValue(), createResponse.getBody().getId().intValue(), -1, -1);
        // Recording the id in paintInfo ties the open canvas to the newly created illustration.
        model.paintInfo.setArtworkId(createResponse.getBody().getId());

        // バージョンを作成してアップロードします
        model.cloudSaveTask.execute(context, "tmp.mdp", createResponse.getBody().getId(), null, null, Type.ILLUSTRATION, filePath);
    }

    @Override
    public void onError(String errorMessage) {
        if (model != null) {
            // エラー処理-error handling
            if (model.listener != null) {
                // In paint mode a failed create is reported as a warning.
                model.listener.onWarning(errorMessage);
            }
            return;
        }
        if (listModel.listener != null) {
            listModel.listener.onError(errorMessage);
        }
    }

}
