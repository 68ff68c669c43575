/*
 * Represents the JSON body returned by a draftcomics update, inheriting every property of the
 * detail response and adding only its own map for unknown keys. The property order lists those
 * inherited fields, so output follows that sequence, and null values are omitted. Reflection-based
 * equals, hashCode and toString walk up into the inherited fields as well.
 */
package com.brivoro.drive.api.json.draftcomics.update.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.update.response.ContainersUpdateBodyResponsible;
import com.brivoro.drive.api.json.draftcomics.detail.response.DraftcomicsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * draftcomics の update レスポンスのボディ
 * 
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
public class DraftcomicsUpdateResponseBody extends DraftcomicsDetailResponseBody implements ContainersUpdateBodyResponsible
{

    // Collects response keys that have no matching property in this class or its superclass. It is
    // this class's own map, and the overriding any-getter and any-setter use it.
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

    @Override
    public boolean equals(Object obj) {
        // Two responses are equal only when all inherited detail fields and their extra-key maps
        // match.
        return EqualsBuilder.reflectionEquals(this, obj);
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
