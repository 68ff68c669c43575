/*
 * Jackson-mapped response for the auth screen info call, exposing a result code and a typed body
 * through Responsible; it carries no message, so getMessage always returns null and setMessage
 * discards its argument.
 */
package com.brivoro.android.paint.tablet.model.auth;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

public class AuthScreenInfoResponse implements Responsible {

    @JsonProperty("code")
    private String code;

    @JsonProperty("body")
    private AuthScreenInfoResponseBody body;

    public AuthScreenInfoResponseBody getBody() {
        return body;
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
        return null;
    }

    @Override
    public void setMessage(String message) {
    }
}
