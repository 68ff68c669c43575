/*
 * Response body that takes every typed property from TonesDetailResponseBody and adds only its own
 * catch-all map. Jackson fills inherited fields through the inherited setters and sends leftover
 * keys to this class's setAdditionalProperty. The property order puts the listed names first on
 * output and skips any name no property carries.
 */
package com.brivoro.drive.api.json.materials.tones.createcompleted.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.createcompleted.response.MaterialsCreateCompletedBodyResponsible;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "lpi",
    "appliedAt",
    "description",
    "densityPercent",
    "title",
    "contentId",
    "materialType",
    "requesterPermission",
    "visibility",
    "thumbnail",
    "copyfromId",
    "isOfficial",
    "requesterCanUse",
    "file",
    "updatedAt",
    "owner",
    "ownerId",
    "type",
    "id",
    "createdAt",
    "usability"
})
public class TonesCreateCompletedResponseBody extends TonesDetailResponseBody implements MaterialsCreateCompletedBodyResponsible
{

    // Has the same name as the parent's private map. Because both accessors are overridden,
    // Jackson reads and writes only this one when binding this type.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Reflection walks up the class chain, so inherited fields such as owner, and both
    // additionalProperties maps, take part in the comparison.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
