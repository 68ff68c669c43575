/*
 * Jackson model for a list of a user's works: a Body plus the code and message behind the
 * Responsible accessors. Undeclared keys are skipped on read, and an absent key leaves its field
 * null.
 */
package com.brivoro.android.paint.tablet.model.indevice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * Response of pub-api/v1/illusts/ (list of a user's works).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PublicIllustrationListResponse implements Responsible {

    /**
     * Public, and shared with getBody and setBody; it is null when the JSON has no "body", so
     * check it before use.
     */
    @JsonProperty("body")
    public Body body;
    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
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
