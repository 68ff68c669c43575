/*
 * Jackson model of one tag, holding its id, its label and a lock flag. Unknown keys are ignored on
 * read, and null fields are omitted when the object is written as JSON.
 */
package com.brivoro.android.paint.tablet.model.indevice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Tag {

    @JsonProperty("id")
    private String id;
    @JsonProperty("label")
    private String label;
    /**
     * Kept as the raw String from the JSON; nothing here interprets it. A caller that tests it
     * must handle null, because a missing key leaves it unset.
     */
    @JsonProperty("tag_lock_flag")
    private String tagLockFlag;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("tag_lock_flag")
    public String getTagLockFlag() {
        return tagLockFlag;
    }

    @JsonProperty("tag_lock_flag")
    public void setTagLockFlag(String tagLockFlag) {
        this.tagLockFlag = tagLockFlag;
    }
}
