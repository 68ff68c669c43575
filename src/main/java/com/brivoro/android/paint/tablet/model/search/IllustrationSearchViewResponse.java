/*
 * Jackson-mapped reply carrying the search tags in its body, with the code and message that
 * Responsible exposes. Unknown keys are ignored, so new server fields do not break parsing.
 */
package com.brivoro.android.paint.tablet.model.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

/**
 * Response of pub-api/v1/illust_search_view/ (the tags offered by the work search).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IllustrationSearchViewResponse implements Responsible {

    /**
     * Jackson fills these public fields directly. The body stays null if the reply lacks it, so
     * readers must check it before reading the tags.
     */
    @JsonProperty("body")
    public IllustrationSearchViewResponseBody body;
    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;

    public IllustrationSearchViewResponseBody getBody() {
        return body;
    }

    public void setBody(IllustrationSearchViewResponseBody body) {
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
