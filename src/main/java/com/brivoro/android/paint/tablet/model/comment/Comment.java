/*
 * Jackson target for one comment as read from JSON: commenter, id, text, stamp, timestamp and two
 * flags, all exposed read-only.
 */
package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.model.indevice.Author;

import java.util.Date;

public class Comment {

    @JsonProperty("commenter")
    private Author commenter;

    @JsonProperty("id")
    private String id;

    /**
     * Both flags are boxed Boolean and stay null when their keys are absent, so unboxing the
     * getter results directly can throw NullPointerException.
     */
    @JsonProperty("is_anonymity")
    private Boolean isAnonymity;

    @JsonProperty("is_deletable")
    private Boolean isDeletable;

    @JsonProperty("stamp")
    private CommentStamp stamp;

    @JsonProperty("text")
    private String text;

    @JsonProperty("timestamp")
    private Date timestamp;

    public Author getCommenter() {
        return commenter;
    }

    public String getId() {
        return id;
    }

    public CommentStamp getStamp() {
        return stamp;
    }

    public String getText() {
        return text;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Boolean isAnonymity() {
        return isAnonymity;
    }

    public Boolean isDeletable() {
        return isDeletable;
    }

}
