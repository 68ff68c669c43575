/*
 * Jackson model for the comment list response: the body plus the code and message that the
 * Responsible interface reads and sets. Keys not declared here are skipped when reading, and a key
 * missing from the JSON leaves its field null.
 */
package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * Response of pub-api/v1/illusts/{id}/comments/.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentListResponse implements Responsible {

    /**
     * Public, and also reached through getBody and setBody, which use this same field; check it
     * for null before reading the comments.
     */
    @JsonProperty("body")
    public CommentListResponseBody body;
    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;

    public CommentListResponseBody getBody() {
        return body;
    }

    public void setBody(CommentListResponseBody body) {
        this.body = body;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
    }
}
