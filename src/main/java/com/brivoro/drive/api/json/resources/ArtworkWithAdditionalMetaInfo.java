/*
 * Describes an artwork together with its annotation timestamps, inherited from
 * AbstractArtworkWithAnnotationInfo, plus a storage-usage breakdown. The JsonPropertyOrder mixes
 * these inherited properties, such as requesterNumberOfUnreadAnnotations and lastAnnotatedAt, with
 * storageUsage, which is written first. Null properties are dropped, and keys Jackson does not
 * recognise are kept in the extra map and written back out.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 画像ファイルのメタ情報
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "storageUsage",
    "appliedAt",
    "requesterNumberOfUnreadAnnotations",
    "title",
    "contentId",
    "additionalSolidPermissions",
    "requesterPermission",
    "requesterAnnotationReadAt",
    "thumbnail",
    "copyfromId",
    "createdById",
    "lastAnnotatedAt",
    "updatedById",
    "updatedAt",
    "appliedById",
    "ownerId",
    "type",
    "id",
    "createdAt",
    "description"
})
public class ArtworkWithAdditionalMetaInfo
    extends AbstractArtworkWithAnnotationInfo
{

    // When null, the whole storageUsage object is omitted from the output instead of appearing as
    // null.
    @JsonProperty("storageUsage")
    private ArtworkStorageUsage storageUsage;
    // Holds unrecognised keys read into this object; the any-getter writes them back as top-level
    // keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * ストレージ使用量（追加メタ情報）
     * 
     * @return
     *     The storageUsage
     */
    @JsonProperty("storageUsage")
    public ArtworkStorageUsage getStorageUsage() {
        return storageUsage;
    }

    /**
     * ストレージ使用量（追加メタ情報）
     * 
     * @param storageUsage
     *     The storageUsage
     */
    @JsonProperty("storageUsage")
    public void setStorageUsage(ArtworkStorageUsage storageUsage) {
        this.storageUsage = storageUsage;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the inherited annotation fields by reflection as well as storageUsage and the
        // extra map.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A duplicate unknown key keeps only the last value set.
        this.additionalProperties.put(name, value);
    }

}
