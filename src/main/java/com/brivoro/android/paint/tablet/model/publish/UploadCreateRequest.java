/*
 * Gson writes the wrapped request body under the JSON key "body".
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Httpリクエストオブジェクト
 */
public class UploadCreateRequest {

    @SerializedName("body") @Expose
    private UploadCreateRequestBody body;

    public UploadCreateRequestBody getBody() {
        return body;
    }

    /**
     * If this is never called, Gson's default settings leave the null field out of the JSON.
     */
    public void setBody(UploadCreateRequestBody body) {
        this.body = body;
    }
}
