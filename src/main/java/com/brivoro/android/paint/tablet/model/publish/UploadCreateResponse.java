/*
 * Gson envelope of the upload create reply. The body holds the accepted upload, and the code and
 * message hold the server's status strings. Nothing here checks the code, and the body stays null
 * when the reply has no body key, so callers must guard against a null body.
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * upload-api _create のレスポンス
 */
public class UploadCreateResponse {

    @Expose
    @SerializedName("body")
    private UploadCreateResponseBody body;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("message")
    private String message;

    public UploadCreateResponseBody getBody() {
        return body;
    }

    public void setBody(UploadCreateResponseBody body) {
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
