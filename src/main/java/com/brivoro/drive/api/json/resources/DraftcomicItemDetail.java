/*
 * Detail form of a comic draft item. It extends DraftcomicItem with the applied and latest Version
 * objects and implements two response interfaces, so it can be returned where those types are
 * expected. Nulls are skipped on write, and listed keys come first in the given order. Any key not
 * in that list is written after them. Unknown keys round-trip through a map of its own.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.detail.response.BaseDetailBodyResponsible;
import com.brivoro.drive.api.interfaces.images.detail.response.DraftcomicItemsSubsetAttributeDetailed;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Drafting item detail resource for comic
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "copyfromId",
    "appliedAt",
    "appliedVersion",
    "description",
    "title",
    "ordering", 
    "contentId",
    "additionalSolidPermissions",
    "renditionPageSpread",
    "requesterPermission",
    "thumbnail", 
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
public class DraftcomicItemDetail
    extends DraftcomicItem
    implements BaseDetailBodyResponsible,
               DraftcomicItemsSubsetAttributeDetailed
{
    /** 現在確定バージョンオブジェクト ＃紐付け */
    @JsonProperty("appliedVersion")
    private Version appliedVersion;
    /** 最新バージョンオブジェクト  */
    @JsonProperty("latestVersion")
    private Version latestVersion;
    // A separate unknown-key map. Because the any-getter and any-setter are overridden below,
    // Jackson uses this map, and the one held by DraftcomicItem is not reached through them.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 現在確定バージョンオブジェクト
     *
     * @return appliedVersion
     */
    @Override
    @JsonProperty("appliedVersion")
    public Version getAppliedVersion() {
        // Null unless a Version was set or read from JSON. Then the key is omitted.
        return appliedVersion;
    }

    /**
     * 現在確定バージョンオブジェクト
     *
     * @param appliedVersion 現在確定バージョンオブジェクト
     */
    @Override
    @JsonProperty("appliedVersion")
    public void setAppliedVersion(Version appliedVersion) {
        // Stores the reference without copying.
        this.appliedVersion = appliedVersion;
    }

    /**
     * 最新バージョンオブジェクト
     *
     * @return latestVersion
     */
    @Override
    @JsonProperty("latestVersion")
    public Version getLatestVersion() {
        // May differ from appliedVersion. Nothing here keeps the two in step.
        return latestVersion;
    }

    /**
     * 最新バージョンオブジェクト
     *
     * @param latestVersion 最新バージョンオブジェクト
     */
    @Override
    @JsonProperty("latestVersion")
    public void setLatestVersion(Version latestVersion) {
        // Stores the reference without copying.
        this.latestVersion = latestVersion;
    }

    // Reflection also walks the parent class, so inherited fields and both unknown-key maps feed
    // equality, hashing and the text form.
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
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Overrides the parent's any-getter, so serialization writes this class's map.
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Overrides the parent's any-setter, so unmatched JSON keys land in this class's map. A
    // repeated name overwrites the earlier value.
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
