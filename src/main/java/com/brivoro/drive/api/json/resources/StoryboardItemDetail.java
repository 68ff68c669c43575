/*
 * Extends AbstractImage with an ordering number, a text and two Version objects, appliedVersion
 * and latestVersion. Jackson writes ordering, text, appliedVersion and latestVersion first, then
 * any other properties, and skips nulls. Keys without a matching property go to
 * additionalProperties. The reflection-based toString, equals and hashCode also include any fields
 * declared in AbstractImage.
 */
package com.brivoro.drive.api.json.resources;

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
 * Storyboard page with its versions
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"ordering", "text", "appliedVersion", "latestVersion"})
public class StoryboardItemDetail extends AbstractImage {

    // Boxed Long, so it is null when the key is absent; unboxing it without a check throws
    // NullPointerException.
    @JsonProperty("ordering")
    private Long ordering;

    @JsonProperty("text")
    private String text;

    // Each Version is mapped as its own nested object. The two fields may hold equal or different
    // versions, and either may be null, in which case it is omitted from output.
    @JsonProperty("appliedVersion")
    private Version appliedVersion;

    @JsonProperty("latestVersion")
    private Version latestVersion;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("ordering")
    public Long getOrdering() {
        return ordering;
    }

    @JsonProperty("ordering")
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("appliedVersion")
    public Version getAppliedVersion() {
        return appliedVersion;
    }

    @JsonProperty("appliedVersion")
    public void setAppliedVersion(Version appliedVersion) {
        this.appliedVersion = appliedVersion;
    }

    @JsonProperty("latestVersion")
    public Version getLatestVersion() {
        return latestVersion;
    }

    @JsonProperty("latestVersion")
    public void setLatestVersion(Version latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Walks this class and its superclasses by reflection, so two details are equal only if their
    // inherited fields, both versions and the extra-key map all match.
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
        this.additionalProperties.put(name, value);
    }
}
