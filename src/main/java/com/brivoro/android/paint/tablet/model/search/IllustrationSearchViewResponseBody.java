/*
 * Jackson maps the tags key to a list of Tag objects and skips unknown keys.
 */
package com.brivoro.android.paint.tablet.model.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of {@link IllustrationSearchViewResponse}: the search tags.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IllustrationSearchViewResponseBody {

    /**
     * Starts as an empty list, so a reply without tags gives no tags instead of null; an explicit
     * JSON null still sets it to null.
     */
    @JsonProperty("tags")
    public List<Tag> tags = new ArrayList<>();

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
