/*
 * Describes a new comment to place on a canvas: its text, the version it applies to and an x/y
 * position. Jackson writes these in the fixed order versionNumber, comment, x, y. Every field is a
 * boxed type, so leaving one unset omits it from the JSON rather than sending zero. For example,
 * versionNumber 3, comment "Looks good", x 0.25 and y 0.5 write
 * {"versionNumber":3,"comment":"Looks good","x":0.25,"y":0.5}.
 */
package com.brivoro.drive.api.json.annotations.create.request;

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
 * Request body that pins a new comment on a canvas
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"versionNumber", "comment", "x", "y"})
public class AnnotationsCreateRequestBody {

    // Uses Long rather than long so that a missing value stays null and is skipped by the NON_NULL
    // rule.
    @JsonProperty("versionNumber")
    private Long versionNumber;

    @JsonProperty("comment")
    private String comment;

    // x and y are stored exactly as given; no range or unit is enforced here, and either one may
    // be null on its own.
    @JsonProperty("x")
    private Double x;

    @JsonProperty("y")
    private Double y;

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

    @JsonProperty("x")
    public Double getX() {
        return x;
    }

    @JsonProperty("x")
    public void setX(Double x) {
        this.x = x;
    }

    @JsonProperty("y")
    public Double getY() {
        return y;
    }

    @JsonProperty("y")
    public void setY(Double y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Reflection compares all four fields plus the extra map. Double fields compare with
        // equals, so 0.0 and -0.0 count as different.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
