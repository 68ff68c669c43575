/*
 * Gson model for one content tag: the tag text plus its lock flag, both kept as strings.
 */
package com.brivoro.android.paint.tablet.model.publish;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * コンテンツのタグ情報
 */

public class ContentTag {

    @Expose
    @SerializedName("tag")
    private String tag;

    /**
     * Held as a string rather than a boolean, so the flag is stored exactly as sent, with no
     * parsing.
     */
    @Expose
    @SerializedName("tagLockFlag")
    private String tagLockFlag;

    public String getTag() {
        return tag;
    }

    public String getTagLockFlag() {
        return tagLockFlag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagLockFlag(String tagLockFlag) {
        this.tagLockFlag = tagLockFlag;
    }
}
