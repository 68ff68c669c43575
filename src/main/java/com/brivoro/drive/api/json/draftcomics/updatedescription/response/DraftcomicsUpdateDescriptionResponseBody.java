/*
 * Represents the JSON body returned after a draft comic's description is updated, taking every
 * property and accessor from DraftcomicsDetailResponseBody and adding only a catch-all for unknown
 * keys. Jackson routes any unrecognized key to setAdditionalProperty and writes the stored keys
 * back out through getAdditionalProperties.
 */
package com.brivoro.drive.api.json.draftcomics.updatedescription.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.updatedescription.response.ContainersUpdateDescriptionBodyResponsible;
import com.brivoro.drive.api.json.draftcomics.detail.response.DraftcomicsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null-valued properties are left out of the output. None of the ordered names is declared in this
 * class itself, and any property missing from the list is written after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "pageProgressionDirection",
        "renditionOrientation",
        "relatedUsers",
        "copyfromId",
        "updatedAt",
        "comicRulerType",
        "id",
        "createdAt",
        "defaultColorMode",
        "title",
        "defaultUnit",
        "renditionLayout",
        "defaultWidth",
        "type",
        "thumbnail",
        "description",
        "relatedTeam",
        "defaultRenditionFirstPageSpread",
        "createdById",
        "updatedById",
        "appliedAt",
        "defaultDPI",
        "contentId",
        "additionalSolidPermissions",
        "requesterPermission",
        "defaultHeight",
        "appliedById",
        "ownerId",
        "renditionSpread",
        "defaultBackgroundColor"
})
public class DraftcomicsUpdateDescriptionResponseBody
        extends DraftcomicsDetailResponseBody
        implements ContainersUpdateDescriptionBodyResponsible {

    // @JsonIgnore stops Jackson from treating the map as a property, but it is still an ordinary
    // field for the reflection-based methods below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        // Reflection prints this class's fields and inherited ones, including the extra-key map.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Built from all non-transient fields up the class chain, so any change to the extra-key
        // map changes the hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares fields by reflection, inherited ones and the extra-key map included; a null
        // argument yields false.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so a caller's edits reach later serialization and
        // equality.
        return this.additionalProperties;
    }

    @JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value, as HashMap.put does.
        this.additionalProperties.put(name, value);
    }

}
