/*
 * Represents the JSON body returned when an illustration is created, inheriting every property and
 * accessor of IllustrationsDetailResponseBody and re-declaring only the extra-key map and its
 * accessors. Jackson fills the inherited fields through the inherited setters and routes unknown
 * keys to the overriding any-setter here.
 */
package com.brivoro.drive.api.json.illustrations.create.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.create.response.CreateBodyResponsible;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Same order and null-skipping rule as IllustrationsDetailResponseBody.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "appliedAt",
        "appliedVersion",
        "description",
        "title",
        "contentId",
        "additionalSolidPermissions",
        "relatedUsers",
        "requesterPermission",
        "relatedTeam",
        "thumbnail",
        "copyfromId",
        "createdById",
        "updatedById",
        "updatedAt",
        "appliedById",
        "ownerId",
        "latestVersion",
        "colorMode",
        "type",
        "id",
        "createdAt"
})
public class IllustrationsCreateResponseBody
        extends IllustrationsDetailResponseBody
        implements CreateBodyResponsible {

    // Shadows the private map of IllustrationsDetailResponseBody; because the accessors below
    // override the inherited ones, unknown keys land here and the inherited map stays empty
    // through them.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        // Prints this class's fields and the superclass's fields, including both extra-key maps.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // The reflective comparison covers both maps, so bodies differing only in unknown keys are
        // unequal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map itself, not a copy.
        return this.additionalProperties;
    }

    @JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        // A duplicate key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

}
