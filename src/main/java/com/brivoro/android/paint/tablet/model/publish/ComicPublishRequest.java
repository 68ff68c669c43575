/*
 * Gson model for the comic publish request: it wraps the publish parameters in one object that is
 * written under the JSON key "body".
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ComicPublishApiのリクエスト
 */

public class ComicPublishRequest {

    @Expose
    @SerializedName("body")
    private ComicPublishRequestBody body;

    public ComicPublishRequestBody getBody() {
        return body;
    }

    public void setBody(ComicPublishRequestBody body) {
        this.body = body;
    }
}
