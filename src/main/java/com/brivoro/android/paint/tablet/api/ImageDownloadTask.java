/*
 * Downloads an image on a background thread and delivers the decoded Bitmap or an error message to
 * a listener on the main thread. doInBackground expects a Context and an image URL as params,
 * fetches the URL with OkHttp through ApiRequestFactory, and decodes the body stream; each failure
 * path records errorMessage and returns null. onPostExecute picks onSuccess or onError by whether
 * a Bitmap came back. Cancelling clears the listener, so no callback fires.
 */
package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * ファイルをダウンロードするタスク
 */
public class ImageDownloadTask extends AsyncTask {
    private static final String TAG = "d";
    private ImageDownloadTask.ImageListener listener;
    private String errorMessage;

    public interface ImageListener {
        void onSuccess(Bitmap bmp);
        void onError(String message);
    }

    public ImageDownloadTask(ImageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCancelled() {
        // With the listener dropped, any later onPostExecute skips its callbacks; once cancelled,
        // AsyncTask runs onCancelled in place of onPostExecute.
        listener = null;
        super.onCancelled();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return decodeBitmap(params);
    }

    private Bitmap decodeBitmap(Object... params) {

        // params must be ordered Context then URL string; any other types throw
        // ClassCastException.
        final Context context = (Context) params[0];
        final String imageUrl = (String) params[1];

        com.squareup.okhttp.OkHttpClient httpClient = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.Response response;
        try {
            response = httpClient.newCall(
                    ApiRequestFactory.buildImageGetRequest(context, imageUrl)).execute();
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

        // さらにデコードを行う
        InputStream in = null;
        try {
            in = response.body().byteStream();
            // decodeStream returns null for undecodable data, which leaves errorMessage null, so
            // the listener gets onError(null).
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            errorMessage = context.getString(R.string.message_network_error);
            e.printStackTrace();
            return null;
        } finally {
            // in stays null if byteStream throws, so closing is guarded.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPostExecute(Object o) {
        Bitmap result = (Bitmap) o;
        if (listener != null) {
            if (result != null) {
                listener.onSuccess(result);
            } else {
                listener.onError(errorMessage);
            }
        }
    }
}
