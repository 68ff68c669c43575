/*
 * Maps a version's JSON with nested RelatedUser objects under appliedBy and createdBy, in addition
 * to what AbstractVersion supplies. Jackson builds the nested users by recursing into RelatedUser
 * and omits null fields on output. Unknown keys are kept in additionalProperties. The reflective
 * equals, hashCode and toString cover inherited fields and defer to RelatedUser's own methods for
 * the two nested values.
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
 * Version of an artwork with the users who made and applied it
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"comment", "appliedAt", "isAuto", "sourceFile", "parentVersionNumber", "isLoaded", "versionNumber", "status", "appliedBy", "createdBy", "exportFile", "thumbnail", "createdAt"})
public class VersionDetail extends AbstractVersion {

    // Null when the JSON has no appliedBy, and then the key is left out when this object is
    // serialized again.
    @JsonProperty("appliedBy")
    private RelatedUser appliedBy;

    @JsonProperty("createdBy")
    private RelatedUser createdBy;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("appliedBy")
    public RelatedUser getAppliedBy() {
        return appliedBy;
    }

    @JsonProperty("appliedBy")
    public void setAppliedBy(RelatedUser appliedBy) {
        this.appliedBy = appliedBy;
    }

    @JsonProperty("createdBy")
    public RelatedUser getCreatedBy() {
        return createdBy;
    }

    @JsonProperty("createdBy")
    public void setCreatedBy(RelatedUser createdBy) {
        this.createdBy = createdBy;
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
        // The result depends on RelatedUser.equals for both nested users, as well as on every
        // inherited field and the extra-properties map.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Keeps any key not mapped above; a repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }
}
