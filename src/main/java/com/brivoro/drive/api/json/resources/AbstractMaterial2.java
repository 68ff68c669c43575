/*
 * Common fields of a material as exchanged in JSON: ids, titles, timestamps, type and visibility
 * enums, ownership and usage flags, a thumbnail and a file. Being abstract, it is filled through
 * concrete subclasses that inherit these accessors, the NON_NULL rule and the order of the 21
 * declared keys. Keys with no field are kept in the side map and written back, and toString,
 * hashCode and equals reflect over every field of the runtime object.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.enums.MaterialType;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.brivoro.drive.api.json.resources.enums.Usability;
import com.brivoro.drive.api.json.resources.enums.Visibility;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 素材の共通項目
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appliedAt",
    "description",
    "title",
    "materialTitle",
    "contentId",
    "materialType",
    "requesterPermission",
    "visibility",
    "thumbnail",
    "copyfromId",
    "isOfficial",
    "requesterCanUse",
    "needAuthzWithSubscr",
    "officialMaterialGroupId",
    "file",
    "updatedAt",
    "ownerId",
    "type",
    "id",
    "createdAt",
    "usability"
})
public abstract class AbstractMaterial2
{

    // Mutable Date handed out by reference from the getter; its JSON form follows the
    // ObjectMapper's date settings.
    @JsonProperty("appliedAt")
    private Date appliedAt;
    @JsonProperty("description")
    private String description;
    // title and materialTitle are two separate strings, set independently; nothing here derives
    // one from the other.
    @JsonProperty("title")
    private String title;
    @JsonProperty("materialTitle")
    private String materialTitle;
    @JsonProperty("contentId")
    private String contentId;
    @JsonProperty("materialType")
    private MaterialType materialType;
    @JsonProperty("requesterPermission")
    private Permission requesterPermission;
    @JsonProperty("visibility")
    private Visibility visibility;
    // Nested object; when null, no thumbnail key is written.
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    @JsonProperty("copyfromId")
    private Long copyfromId;
    // Boolean wrappers give three states: true, false, or null when absent. Null flags are omitted
    // on output, and unboxing a null one throws, so check for null first.
    @JsonProperty("isOfficial")
    private Boolean isOfficial;
    @JsonProperty("requesterCanUse")
    private Boolean requesterCanUse;
    @JsonProperty("needAuthzWithSubscr")
    private Boolean needAuthzWithSubscr;
    // Long, so a material without this key keeps null and the key is not written.
    @JsonProperty("officialMaterialGroupId")
    private Long officialMaterialGroupId;
    // File resolves to the type in this package, not java.io.File, since java.io is not imported.
    @JsonProperty("file")
    private File file;
    @JsonProperty("updatedAt")
    private Date updatedAt;
    @JsonProperty("ownerId")
    private Long ownerId;
    @JsonProperty("type")
    private Type type;
    // Equality compares this id together with every other field, so a matching id alone does not
    // make two materials equal.
    @JsonProperty("id")
    private Long id;
    @JsonProperty("createdAt")
    private Date createdAt;
    @JsonProperty("usability")
    private Usability usability;
    // Gathers input keys that match no property of the concrete class; only keys at this object's
    // own level arrive here.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("appliedAt")
    public Date getAppliedAt() {
        return appliedAt;
    }

    @JsonProperty("appliedAt")
    public void setAppliedAt(Date appliedAt) {
        this.appliedAt = appliedAt;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("materialTitle")
    public String getMaterialTitle() {
        return materialTitle;
    }

    @JsonProperty("materialTitle")
    public void setMaterialTitle(String materialTitle) {
        this.materialTitle = materialTitle;
    }

    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @JsonProperty("materialType")
    public MaterialType getMaterialType() {
        return materialType;
    }

    @JsonProperty("materialType")
    public void setMaterialType(MaterialType materialType) {
        this.materialType = materialType;
    }

    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    @JsonProperty("visibility")
    public Visibility getVisibility() {
        return visibility;
    }

    @JsonProperty("visibility")
    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }

    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @JsonProperty("copyfromId")
    public Long getCopyfromId() {
        return copyfromId;
    }

    @JsonProperty("copyfromId")
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    // Annotated with "isOfficial" on field, getter and setter, so all three bind to the same JSON
    // key.
    @JsonProperty("isOfficial")
    public Boolean getIsOfficial() {
        return isOfficial;
    }

    @JsonProperty("isOfficial")
    public void setIsOfficial(Boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    @JsonProperty("requesterCanUse")
    public Boolean getRequesterCanUse() {
        return requesterCanUse;
    }

    @JsonProperty("requesterCanUse")
    public void setRequesterCanUse(Boolean requesterCanUse) {
        this.requesterCanUse = requesterCanUse;
    }

    // Returns null when the key was absent; Boolean.TRUE.equals on the result gives a null-safe
    // test.
    @JsonProperty("needAuthzWithSubscr")
    public Boolean getNeedAuthzWithSubscr() {
        return needAuthzWithSubscr;
    }

    @JsonProperty("needAuthzWithSubscr")
    public void setNeedAuthzWithSubscr(Boolean needAuthzWithSubscr) {
        this.needAuthzWithSubscr = needAuthzWithSubscr;
    }

    @JsonProperty("officialMaterialGroupId")
    public Long getOfficialMaterialGroupId() {
        return officialMaterialGroupId;
    }

    @JsonProperty("officialMaterialGroupId")
    public void setOfficialMaterialGroupId(Long officialMaterialGroupId) {
        this.officialMaterialGroupId = officialMaterialGroupId;
    }

    @JsonProperty("file")
    public File getFile() {
        return file;
    }

    // Stores the reference without copying; null clears it and drops "file" from the output.
    @JsonProperty("file")
    public void setFile(File file) {
        this.file = file;
    }

    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @JsonProperty("ownerId")
    public Long getOwnerId() {
        return ownerId;
    }

    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(Type type) {
        this.type = type;
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @JsonProperty("usability")
    public Usability getUsability() {
        return usability;
    }

    @JsonProperty("usability")
    public void setUsability(Usability usability) {
        this.usability = usability;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // Reflection hash over all fields, side map included; it changes when any of them does, so a
    // material used as a hash key must not be changed.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Returns false for null and for objects of two different subclasses, even when every field
    // matches.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Returns the live map; entries put here are written as extra top-level keys after the
    // declared ones.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A key seen twice keeps only the later value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
