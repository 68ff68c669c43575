/*
 * Holds one comment stamp as read by Jackson from the JSON keys id and image; it has getters only,
 * no setters.
 */
package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * コメントスタンプ情報
 */
public class CommentStampInfo {

    @JsonProperty("id")
    private String id;
    @JsonProperty("image")
    private CommentStampImage image;

    /**
     * スタンプID
     */
    public String getId() {
        return id;
    }

    /**
     * スタンプ画像
     */
    public CommentStampImage getImage() {
        return image;
    }

}
