/*
 * Holds the profile url reply as read by Jackson: the body plus the code and message that
 * Responsible exposes. Unknown JSON keys are ignored, so extra server fields do not fail parsing.
 */
package com.brivoro.android.paint.tablet.model.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * Response of the profile url request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileUrlResponse implements Responsible {

    /**
     * Jackson fills these public fields directly; body stays null when the reply has no body key.
     */
    @JsonProperty("body")
    public ProfileUrlResponseBody body;
    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;

    public ProfileUrlResponseBody getBody() {
        return body;
    }

    public void setBody(ProfileUrlResponseBody body) {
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
