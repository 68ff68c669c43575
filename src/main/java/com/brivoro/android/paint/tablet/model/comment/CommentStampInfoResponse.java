/*
 * Jackson model for the stamp info response: a body plus the code and message exposed through the
 * Responsible interface. Keys not declared are skipped on read, and an absent key leaves its field
 * null.
 */
package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * Response of the stamp info request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentStampInfoResponse implements Responsible {

    /**
     * Public, and shared with getBody and setBody; it is null when the JSON has no "body", so
     * callers need a null check.
     */
    @JsonProperty("body")
    public CommentStampInfoResponseBody body;
    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;

    public CommentStampInfoResponseBody getBody() {
        return body;
    }

    public void setBody(CommentStampInfoResponseBody body) {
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
