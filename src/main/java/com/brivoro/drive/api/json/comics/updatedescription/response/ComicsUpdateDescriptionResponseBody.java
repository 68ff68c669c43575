/*
 * Holds the JSON body returned after a comic's description is updated, taking all named properties
 * from the comic detail body it extends. Jackson reads the inherited properties by name and passes
 * each unmatched key to setAdditionalProperty, which stores it in a map. When the body is written,
 * that map is flattened back into top-level fields, null properties are omitted, and the listed
 * names set the order. equals, hashCode and toString use reflection over every field, both the
 * inherited ones and the map.
 */
package com.brivoro.drive.api.json.comics.updatedescription.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.updatedescription.response.ContainersUpdateDescriptionBodyResponsible;
import com.brivoro.drive.api.json.comics.detail.response.ComicsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * No named property is declared here, so the order covers inherited properties only; any property
 * missing from the list is written after those that appear in it.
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
public class ComicsUpdateDescriptionResponseBody
    extends ComicsDetailResponseBody
    implements ContainersUpdateDescriptionBodyResponsible
{

    // Collects keys the response carries beyond the known properties; without JsonIgnore the map
    // would also appear as its own nested property.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        // Reflection includes the map, so unknown keys show up in the printed text.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash covers the mutable map, so adding an extra key changes it; keep instances
        // unchanged while they are keys in a hash-based collection.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Null or an unrelated class gives false; otherwise every non-transient field must match,
        // the map entries included.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Hands out the map itself rather than a copy, so edits through it change what this body
        // serializes.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Putting an existing name again overwrites its value, so with a duplicate key only the
        // last one is kept.
        this.additionalProperties.put(name, value);
    }

}
