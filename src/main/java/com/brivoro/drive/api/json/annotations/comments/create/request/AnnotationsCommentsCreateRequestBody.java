/*
 * JSON body for adding a comment to an annotation. versionNumber and comment are written in that
 * order, and null fields are skipped. Unknown keys read from JSON go into additionalProperties
 * through the any-setter and are written back through the any-getter, so they survive a
 * read-then-write round trip.
 */
package com.brivoro.drive.api.json.annotations.comments.create.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body that adds a comment to an annotation thread
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"versionNumber", "comment"})
public class AnnotationsCommentsCreateRequestBody {

    // A Long wrapper, so an unset version number stays null and is left out of the JSON rather
    // than sent as 0.
    @JsonProperty("versionNumber")
    private Long versionNumber;

    @JsonProperty("comment")
    private String comment;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("versionNumber")
    public Long getVersionNumber() {
        return versionNumber;
    }

    @JsonProperty("versionNumber")
    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    @JsonProperty("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash is built by reflection over the same fields that equals compares, which keeps
        // the two consistent when fields are added.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value, since this is a plain HashMap.put.
        this.additionalProperties.put(name, value);
    }
}
