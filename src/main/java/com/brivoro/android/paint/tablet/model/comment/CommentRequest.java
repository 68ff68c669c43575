/*
 * Request body for posting a comment, serialized with the keys anonymous, comment and stamp_key;
 * callers fill it through the setters.
 */
package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CommentRequest {

    @JsonProperty("anonymous")
    private int anonymous;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("stamp_key")
    private String stampKey;

    public int getAnonymous() {
        return anonymous;
    }

    public String getComment() {
        return comment;
    }

    public String getStampKey() {
        return stampKey;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Stores the flag as 1 or 0 because the anonymous key is sent as an integer; the value stays 0
     * if this is never called.
     */
    public void setIsAnonymous(boolean isAnonymous) {
        this.anonymous = isAnonymous ? 1 : 0;
    }

    public void setStampKey(String stampKey) {
        this.stampKey = stampKey;
    }

}
