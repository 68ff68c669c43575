/*
 * Holds one comment stamp category as read by Jackson from the JSON keys id and image, exposed
 * through read-only getters.
 */
package com.brivoro.android.paint.tablet.model.comment;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * コメントスタンプカテゴリー
 */
public class CommentStampCategory {

    @JsonProperty("id")
    private String id;
    @JsonProperty("image")
    private CommentStampImage image;

    /**
     * カテゴリーID
     */
    public String getId() {
        return id;
    }

    /**
     * 参照している画像
     */
    public CommentStampImage getImage() {
        return image;
    }
}
