/*
 * Jackson model of a work's counters: favourites, views and comments. Each key is named on both
 * the field and its accessors, so they bind as one property. Unknown keys are ignored, and null
 * counters are left out when the object is written.
 */
package com.brivoro.android.paint.tablet.model.indevice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Statics {

    /**
     * All three counters are held as String, so a caller must parse them before any arithmetic or
     * comparison. Each one is null when its key is absent.
     */
    @JsonProperty("favorite_count")
    private String favoriteCount;
    @JsonProperty("view_count")
    private String viewCount;
    @JsonProperty("comment_count")
    private String commentCount;

    @JsonProperty("favorite_count")
    public String getFavoriteCount() {
        return favoriteCount;
    }

    @JsonProperty("favorite_count")
    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    @JsonProperty("view_count")
    public String getViewCount() {
        return viewCount;
    }

    @JsonProperty("view_count")
    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    @JsonProperty("comment_count")
    public String getCommentCount() {
        return commentCount;
    }

    @JsonProperty("comment_count")
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }
}
