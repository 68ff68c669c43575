/*
 * Jackson model for the contest list response, read and written through Responsible for the code
 * and message and through getBody for the contests. Each JSON key is named both on the private
 * field and on its accessors, so Jackson binds it as one property. Unknown keys are ignored.
 */
package com.brivoro.android.paint.tablet.model.contest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * Response of GET /pub-api/v1/contests/: the result code and message, and the contest list body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContestListResponse implements Responsible {

    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    /**
     * Stays null when the response has no "body", so callers check it before reading the contests.
     */
    @JsonProperty("body")
    private ContestListResponseBody body;

    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("body")
    public ContestListResponseBody getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(ContestListResponseBody body) {
        this.body = body;
    }
}
