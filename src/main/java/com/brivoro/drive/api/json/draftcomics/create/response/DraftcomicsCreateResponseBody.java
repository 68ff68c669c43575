/*
 * Holds the JSON body returned when a draft comic is created. It inherits every named property and
 * its accessors from the detail response body, and adds only its own catch-all map for keys that
 * match no named field. Jackson fills that map through the overriding any-setter and writes its
 * entries back out at the top level through the any-getter. Equality, hash code and string form
 * are all computed by reflection over this object's fields, inherited ones included.
 */
package com.brivoro.drive.api.json.draftcomics.create.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.create.response.ContainersCreateBodyResponsible;
import com.brivoro.drive.api.json.draftcomics.detail.response.DraftcomicsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null properties are left out of the written JSON. The listed order is the same as the parent's,
 * so a created body writes its named fields in the same sequence as a detail body.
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
public class DraftcomicsCreateResponseBody extends DraftcomicsDetailResponseBody implements ContainersCreateBodyResponsible {

    // This map is private to this class, and the overridden any-getter and any-setter below use it
    // instead of the parent's map, so for a create body the parent's map stays empty. @JsonIgnore
    // stops the map from appearing as a key named additionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();


    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Reflection walks this class and its superclasses, so the hash covers every inherited
        // property as well as the extra map. Changing any of them while the object sits in a
        // hash-based collection makes it unfindable there.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object rhs) {
        // Compares field values by reflection, including inherited fields and the extra map.
        return EqualsBuilder.reflectionEquals(this, rhs);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so entries a caller adds are written out as extra
        // top-level JSON properties.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each incoming key that has no named field. A repeated name
        // replaces the earlier value, as HashMap.put does.
        this.additionalProperties.put(name, value);
    }

}
