/*
 * Holds the JSON body returned when a comic is updated, reusing the properties of the comic detail
 * body it extends and adding only a catch-all map. Jackson fills the inherited properties by name
 * and sends any other key through setAdditionalProperty into that map. On output, the map entries
 * are written back as top-level fields, null values are skipped, and the listed names fix the
 * order. Equality, hashing and printing work by reflection over all fields, so the extra map takes
 * part in them.
 */
package com.brivoro.drive.api.json.comics.update.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.update.response.ContainersUpdateBodyResponsible;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The class declares no named property of its own, so this order applies to the properties it
 * inherits; names not in the list are still written, after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "pageProgressionDirection",
        "defaultInnerFrameWidth",
        "renditionOrientation",
        "relatedUsers",
        "copyfromId",
        "updatedAt",
        "bookbindingType",
        "id",
        "createdAt",
        "coverSourceType",
        "defaultColorMode",
        "title",
        "defaultSpineWidth",
        "defaultUnit",
        "renditionLayout",
        "defaultWidth",
        "defaultBleedWidth",
        "defaultInnerFrameHeight",
        "type",
        "thumbnail",
        "defaultColorModeCover",
        "description",
        "relatedTeam",
        "defaultRenditionFirstPageSpread",
        "createdById",
        "updatedById",
        "defaultDPICover",
        "appliedAt",
        "defaultDPI",
        "contentId",
        "additionalSolidPermissions",
        "defaultOuterFrameWidth",
        "requesterPermission",
        "defaultOuterFrameHeight",
        "defaultHeight",
        "appliedById",
        "ownerId",
        "renditionSpread",
        "defaultBackgroundColor"
})
public class ComicsUpdateResponseBody
    extends ComicsDetailResponseBody
    implements ContainersUpdateBodyResponsible
{

    // Receives every JSON key that matches no known property; JsonIgnore keeps the map itself from
    // being written as a nested additionalProperties object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        // Reflection prints every field, the catch-all map included.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes every non-static, non-transient field, including the mutable map, so the hash
        // changes when an extra key is added; don't change an instance while it is held in a
        // hash-based collection.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Returns false for null or an unrelated class and otherwise compares field by field, so
        // two bodies that differ only in one unknown JSON key are not equal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes made through it alter this body's JSON
        // output and its equality.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value, so the last occurrence in the JSON wins.
        this.additionalProperties.put(name, value);
    }

}
