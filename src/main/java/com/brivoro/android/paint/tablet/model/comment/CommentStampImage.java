package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Image of a stamp or a stamp category in the stamp API responses.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentStampImage {

    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
