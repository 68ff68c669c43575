/*
 * Jackson model for the follow and follower list response: a body plus the code and message behind
 * the Responsible accessors. Undeclared keys are ignored on read, and an absent key leaves its
 * field null.
 */
package com.brivoro.android.paint.tablet.model.follow;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * Response of pub-api/v1/.../follows/ and followers/.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowListResponse implements Responsible {

    /**
     * Public, and shared with getBody and setBody; it is null if the JSON has no "body", so it
     * must be checked before use.
     */
    @JsonProperty("body")
    public FollowListResponseBody body;
    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;

    public FollowListResponseBody getBody() {
        return body;
    }

    public void setBody(FollowListResponseBody body) {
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
