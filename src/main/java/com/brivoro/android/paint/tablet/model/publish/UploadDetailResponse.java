/*
 * The body carries the upload's state as an UploadDetailResponseBody. The code and message are
 * kept as strings, and nothing here checks them.
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * upload-api detail / _create_completed のレスポンス
 */
public class UploadDetailResponse {

    /**
     * Gson leaves this null when the reply has no body key, so readers must check it.
     */
    @Expose
    @SerializedName("body")
    private UploadDetailResponseBody body;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("message")
    private String message;

    public UploadDetailResponseBody getBody() {
        return body;
    }

    public void setBody(UploadDetailResponseBody body) {
        this.body = body;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
