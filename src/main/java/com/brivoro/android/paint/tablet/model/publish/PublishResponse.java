/*
 * Maps the publish reply with Gson. The code and message carry the server's status as plain
 * strings, and nothing here checks them.
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * web-publish-api のレスポンス: the id of the published contents
 */
public class PublishResponse {

    /**
     * Gson leaves a field unset when its key is absent, so this stays null if the reply has no
     * contentsId.
     */
    @Expose
    @SerializedName("contentsId")
    private String contentsId;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("message")
    private String message;

    public String getContentsId() {
        return contentsId;
    }

    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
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
