/*
 * Maps a JSON object carrying a nested File, a Thumbnail, a type and status, an ordering number,
 * an id and a list of verifyResults strings onto a mutable Jackson data object. Jackson reads the
 * JSON through the annotated setters and keeps unknown properties in additionalProperties, which
 * are written back on serialization. equals, hashCode and toString cover every field plus that
 * map.
 */
package com.brivoro.print.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.print.api.json.resources.enums.SourceItemType;
import com.brivoro.print.api.json.resources.enums.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "status",
    "verifyResults",
    "ordering",
    "thumbnail",
    "file",
    "type",
    "id"
})
public class SourceItem {

    @JsonProperty("file")
    private File file;
    @JsonProperty("id")
    private Long id;
    @JsonProperty("ordering")
    private Long ordering;
    @JsonProperty("status")
    private Status status;
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    @JsonProperty("type")
    private SourceItemType type;
    // Starts as an empty list, so a fresh item serializes "verifyResults":[] rather than omitting
    // the key; NON_NULL drops it only after setVerifyResults(null). An empty list and null also
    // compare unequal in equals.
    @JsonProperty("verifyResults")
    private List<String> verifyResults = new ArrayList<String>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SourceItem) == false) {
            return false;
        }
        SourceItem rhs = ((SourceItem) other);
        // Compares the seven named fields and the extra-property map, handling null on either
        // side. verifyResults is compared element by element in order, so the same strings in a
        // different order make two items unequal.
        return new EqualsBuilder().append(status, rhs.status).append(verifyResults, rhs.verifyResults).append(ordering, rhs.ordering).append(thumbnail, rhs.thumbnail).append(file, rhs.file).append(type, rhs.type).append(id, rhs.id).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("file")
    public File getFile() {
        return file;
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("ordering")
    public Long getOrdering() {
        return ordering;
    }

    @JsonProperty("status")
    public Status getStatus() {
        return status;
    }

    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @JsonProperty("type")
    public SourceItemType getType() {
        return type;
    }

    @JsonProperty("verifyResults")
    public List<String> getVerifyResults() {
        // Returns the live list, so adding to it changes what this item serializes and its
        // hashCode.
        return verifyResults;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(status).append(verifyResults).append(ordering).append(thumbnail).append(file).append(type).append(id).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown name overwrites the earlier value, so the last occurrence read wins.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("file")
    public void setFile(File file) {
        this.file = file;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("ordering")
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

    @JsonProperty("status")
    public void setStatus(Status status) {
        this.status = status;
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @JsonProperty("type")
    public void setType(SourceItemType type) {
        this.type = type;
    }

    @JsonProperty("verifyResults")
    public void setVerifyResults(List<String> verifyResults) {
        // Stores the given reference without copying, so later changes to the caller's list show
        // up here; null is stored as is and removes the key from the output.
        this.verifyResults = verifyResults;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
