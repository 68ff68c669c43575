/*
 * Holds the JSON body returned after an illustration's description is changed, using the full set
 * of detail response properties inherited from its superclass. Jackson hands any incoming property
 * without a matching field to the any-setter, which stores it in a map. The any-getter writes
 * those entries back beside the named properties on output. Because equals and hashCode work by
 * reflection, two bodies differ whenever their extra-property maps differ.
 */
package com.brivoro.drive.api.json.illustrations.updatedescription.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.updatedescription.response.UpdateDescriptionBodyResponsible;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 説明更新レスポンスボディ
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"appliedAt",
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
    "createdAt"})
public class IllustrationsUpdateDescriptionResponseBody
extends IllustrationsDetailResponseBody
implements UpdateDescriptionBodyResponsible
{

    public IllustrationsUpdateDescriptionResponseBody() {
        super();
    }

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
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so a caller's edits change this object and its
        // equals and hashCode results.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A name seen twice keeps only the last value.
        this.additionalProperties.put(name, value);
    }

}
