/*
 * Holds optional contest limits on content size, description length and page count, read from JSON
 * into nullable Long and Boolean fields. Most getters replace a missing limit with a permissive
 * default so callers can compare against it directly: a missing maximum becomes Long.MAX_VALUE and
 * a missing minimum becomes 0.
 */
package com.brivoro.android.paint.tablet.model.contest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ContestValidation {

    @JsonProperty("contentHeightPxMax")
    private Long maxHeight;

    @JsonProperty("contentHeightPxMin")
    private Long minHeight;

    @JsonProperty("contentWidthPxMax")
    private Long maxWidth;

    @JsonProperty("contentWidthPxMin")
    private Long minWidth;

    @JsonProperty("descriptionLengthMax")
    private Long maxDescription;

    @JsonProperty("descriptionLengthMin")
    private Long minDescription;

    @JsonProperty("npagesMax")
    private Long maxPage;

    @JsonProperty("npagesMin")
    private Long minPage;

    @JsonProperty("requireTitle")
    private Boolean isTitleRequired;

    public long getMaxDescription() {
        if(maxDescription == null) return Long.MAX_VALUE;
        return maxDescription;
    }

    public long getMaxHeight() {
        if(maxHeight == null) return Long.MAX_VALUE;
        return maxHeight;
    }

    /**
     * Unlike the other bounds, the page limits come back as nullable Long with no default, so
     * callers must handle null.
     */
    public Long getMaxPage() {
        return maxPage;
    }

    /**
     * For example, if the JSON holds only contentWidthPxMax 2048, getMinWidth returns 0 and
     * getMaxWidth returns 2048, so any width from 0 to 2048 passes.
     */
    public long getMaxWidth() {
        if(maxWidth == null) return Long.MAX_VALUE;
        return maxWidth;
    }

    public long getMinDescription() {
        if(minDescription == null) return 0;
        return minDescription;
    }

    public long getMinHeight() {
        if(minHeight == null) return 0;
        return minHeight;
    }

    public Long getMinPage() {
        return minPage;
    }

    public long getMinWidth() {
        if(minWidth == null) return 0;
        return minWidth;
    }

    /**
     * A missing requireTitle reads as not required.
     */
    public boolean isTitleRequired() {
        if(isTitleRequired == null) return false;
        return isTitleRequired;
    }

}
