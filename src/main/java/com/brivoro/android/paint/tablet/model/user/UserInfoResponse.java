/*
 * Jackson-mapped envelope of the user info reply: the user data in body, with the code and message
 * that Responsible exposes. ignoreUnknown lets the server add keys without breaking parsing.
 */
package com.brivoro.android.paint.tablet.model.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * Response of pub-api/v1/users/{id}/.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoResponse implements Responsible {

    /**
     * Jackson fills these public fields directly; body is null when the reply has none, so readers
     * must check it before use.
     */
    @JsonProperty("body")
    public UserInfoResponseBody body;
    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;

    public UserInfoResponseBody getBody() {
        return body;
    }

    public void setBody(UserInfoResponseBody body) {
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
