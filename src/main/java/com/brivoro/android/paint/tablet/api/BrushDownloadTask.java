/*
 * Downloads a brush file on a background thread and saves it under an mdp_brush directory inside
 * the app's internal files directory. doInBackground hands its arguments to downloadBrush, which
 * returns the generated file name or null after storing a user-facing message in errorMessage.
 * onPostExecute then calls onSuccess with the name, or onError with that message. Cancelling
 * clears the callback, so a cancelled task reports nothing.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BrushDownloadTask extends AsyncTask {

    private BrushDownloadCallback callback;
    /**
     * Written on the worker thread just before downloadBrush returns null, and read in
     * onPostExecute to explain that null.
     */
    private String errorMessage;
    private static final String LOG_TAG = "m";

    public interface BrushDownloadCallback {
        void onSuccess(String fileName);
        void onError(String errorMessage);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return downloadBrush(objects);
    }

    @Override
    protected void onPostExecute(Object objects) {
        String fileName = (String) objects;
        // A null callback, as after onCancelled, means nobody is told of the result.
        if (callback != null) {
            if (fileName != null) {
                callback.onSuccess(fileName);
            } else {
                callback.onError(errorMessage);
            }
        }
    }

    /**
     * コンストラクタ
     * @param callback 実行後に呼び出されるコールバッククラス
     */
    public BrushDownloadTask(BrushDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCancelled() {
        callback = null;

        super.onCancelled();
    }

    /**
     * ブラシを保存する。
     * @param objects 引数の内訳
     *                0: context
     *                1: brush URL
     * @return 成功の場合はファイル名、失敗の場合はnull
     */
    private String downloadBrush(Object... objects) {
        // Callers must pass the Context first and the brush URL second; any other order or type
        // fails here with a ClassCastException.
        Context context = (Context) objects[0];
        String brushUrl = (String) objects[1];

        OkHttpClient client = new OkHttpClient();
        Response response;
        try {
            response = client.newCall(ApiRequestFactory.buildBareGetRequest(context, brushUrl)).execute();
            // A status outside 200–299 ends the download with the error text built by
            // ApiRequestFactory from the response.
            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return null;
            }
        } catch (NullPointerException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        }

        InputStream is;
        try {
            is = response.body().byteStream();
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;

        }

        FileOutputStream out = null;

        try {
            // Files go to <filesDir>/mdp_brush; if that directory can't be created, the download
            // stops with the cannot-save message.
            String dest = context.getFilesDir().toString() + "/mdp_brush";

            if (!FileUtil.createDirectory(dest)) {
                errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
                return null;
            }

            // A name is b, then the current epoch milliseconds, then .mdp, so a clock reading of
            // 1234 gives b1234.mdp; two downloads in the same millisecond would share a name.
            String fileName = "b" + System.currentTimeMillis() + ".mdp";

            out = new FileOutputStream(dest + "/" + fileName);

            // Copies the body in 4096-byte chunks until read returns -1; only the size bytes
            // actually read are written, so a short last chunk is not padded.
            byte[] temp = new byte[4096];
            int size;
            while ((size = is.read(temp)) != -1) {
                out.write(temp, 0, size);
            }
            out.flush();
            return fileName;
        } catch (IOException e) {
            // A read or write failure during the copy returns null with the cannot-save message,
            // and the partly written file is not deleted.
            errorMessage = context.getString(R.string.message_warning_cannot_save_in_device);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // is is always assigned here, because a failure to open the body stream already
            // returned before this try; both streams are closed however the copy ended.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
