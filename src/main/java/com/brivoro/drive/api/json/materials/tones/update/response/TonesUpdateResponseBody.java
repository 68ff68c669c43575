/*
 * Represents the reply to a tone update by reusing every field and accessor of
 * TonesDetailResponseBody unchanged. It adds only its own extra-property map, and its any-getter
 * and any-setter route unrecognised keys there. The JsonPropertyOrder lists the inherited
 * properties and fixes the order in which they are written.
 */
package com.brivoro.drive.api.json.materials.tones.update.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.update.response.MaterialsUpdateBodyResponsible;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * トーンの詳細を更新します。
 */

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
public class TonesUpdateResponseBody
    extends TonesDetailResponseBody
    implements MaterialsUpdateBodyResponsible
{

    // Unknown response keys collected by the overridden any-setter below end up in this map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Reflection here also walks inherited fields, so the hash depends on every detail
        // property as well as this map.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        // True only when both the inherited detail fields and this map match; null or an unrelated
        // type yields false.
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
