package com.brivoro.android.paint.tablet.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.brivoro.android.paint.tablet.R;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads an image and decodes it. params are {Context, String url}; a url not starting with
 * "http" is relative to the API base. The bitmap (or the error text) goes to the callback on the
 * main thread; a cancelled task reports nothing. Subclasses may build the request differently.
 */
public class BinaryImageApiTask extends AsyncTask<Object, Void, Bitmap> {

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure(String message);
    }

    private Callback callback;

    private String errorMessage;

    public BinaryImageApiTask(Callback callback) {
        this.callback = callback;
    }

    /** The GET of url with the app's API headers. */
    public Request createRequest(Context context, String url) {
        return ApiUtils.createBinaryRequest(context, url, null);
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        Context context = (Context) params[0];
        String url = (String) params[1];
        if (!url.startsWith("http")) {
            url = ApiRequestFactory.getApiUrl(context) + url;
        }
        try {
            Response response = new OkHttpClient().newCall(createRequest(context, url)).execute();
            if (!response.isSuccessful()) {
                errorMessage = ApiRequestFactory.getErrorMessage(context, response);
                return null;
            }
            try (InputStream in = response.body().byteStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    errorMessage = context.getString(R.string.message_network_error);
                }
                return bitmap;
            }
        } catch (IOException | RuntimeException e) {
            errorMessage = context.getString(R.string.message_network_error);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        if (bitmap != null) {
            callback.onSuccess(bitmap);
        } else {
            callback.onFailure(errorMessage);
        }
    }

    @Override
    protected void onCancelled() {
        callback = null;
        super.onCancelled();
    }
}
