package com.brivoro.android.paint.tablet.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.auth.api.json.open_web.response.OpenWebResponse;

/**
 * Callback of {@link OpenWebUrlLoader#openWithProgress}: opens the returned page in the browser
 * when the code starts with "S", otherwise shows the server's message; the spinner is dismissed
 * on every path.
 */
public final class OpenWebProgressCallback implements OpenWebUrlGetTask.Callback {

    public final Context context;
    public final ProgressDialog progressDialog;

    public OpenWebProgressCallback(Context context, ProgressDialog progressDialog) {
        this.context = context;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(OpenWebResponse response) {
        if (response.getCode().startsWith("S")) {
            AppUtils.openUrlBrowsable(context, response.getBody().getUrl().toString());
        } else {
            Toast.makeText(context, response.getMessage(), Toast.LENGTH_LONG).show();
        }
        progressDialog.dismiss();
    }

    @Override
    public void onFailure(ApiError e) {
        Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }
}
