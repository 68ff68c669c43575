package com.brivoro.android.paint.tablet.model;

import com.google.gson.annotations.SerializedName;
import com.brivoro.android.paint.tablet.enums.ContentFilterMode;
import com.brivoro.android.paint.tablet.enums.ContentSortOrder;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

/**
 * Parameter for search illustration
 */
public class IllustrationParameter {
    /**
     * The SerializedName strings are the JSON keys. Changing them stops existing JSON from mapping
     * onto these fields. The Java field names can be renamed freely.
     */
    @SerializedName("keyword")
    private String mKeyword = "";
    @SerializedName("tag")
    private Tag mTag = new Tag();
    /**
     * Gson writes enums by constant name by default, not by getValue, so renaming a constant
     * changes the JSON.
     */
    @SerializedName("sortOrder")
    private ContentSortOrder mSortOrder = ContentSortOrder.POPULAR;
    @SerializedName("filterMode")
    private ContentFilterMode mFilterMode = ContentFilterMode.NONE;

    /**
     * Returns the filter mode.
     *
     * @return The filter mode.
     */
    public ContentFilterMode getFilterMode() {
        return mFilterMode;
    }

    /**
     * Returns the keyword.
     *
     * @return The keyword.
     */
    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Returns the sort order.
     *
     * @return The sort order.
     */
    public ContentSortOrder getSortOrder() {
        return mSortOrder;
    }

    /**
     * Returns the tag.
     *
     * @return The tag.
     */
    public Tag getTag() {
        return mTag;
    }

    /**
     * Setters accept null, and the getters then return null instead of the defaults above.
     */
    public final void setFilterMode(ContentFilterMode filterMode) {
        this.mFilterMode = filterMode;
    }

    public final void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }

    public final void setSortOrder(ContentSortOrder sortOrder) {
        this.mSortOrder = sortOrder;
    }

    public final void setTag(Tag tag) {
        this.mTag = tag;
    }

}
