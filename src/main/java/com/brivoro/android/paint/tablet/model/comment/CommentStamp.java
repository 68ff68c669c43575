package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The stamp a comment was posted with (null for a text comment): its key and image address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentStamp {

    @JsonProperty("id")
    private String id;
    @JsonProperty("url")
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
