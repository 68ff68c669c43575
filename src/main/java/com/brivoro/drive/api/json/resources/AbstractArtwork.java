/*
 * Shared fields of an artwork as read from and written to JSON: identity, titles, timestamps, user
 * ids, permissions and thumbnail. The class is abstract, so Jackson must build a concrete
 * subclass, which inherits these accessors, the NON_NULL rule and the property order. Null fields
 * are omitted on output, and input keys with no field go to the side map and are written back
 * after the declared keys. toString, hashCode and equals reflect over the runtime object's fields,
 * subclass fields included.
 */
package com.brivoro.drive.api.json.resources;

import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Artwork: an illustration, a comic or a comic page
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"appliedAt", "description", "title", "contentId", "additionalSolidPermissions", "requesterPermission", "thumbnail", "copyfromId", "createdById", "updatedById", "updatedAt", "appliedById", "ownerId", "type", "id", "createdAt"})
public abstract class AbstractArtwork {

    // Date is mutable and the getters return the stored instance, so changing a returned date
    // changes this object; its JSON form follows the ObjectMapper's date settings.
    @JsonProperty("appliedAt")
    private Date appliedAt;

    @JsonProperty("description")
    private String description;

    @JsonProperty("title")
    private String title;

    // A string id kept apart from the numeric id field; nothing here relates the two.
    @JsonProperty("contentId")
    private String contentId;

    // Starts as an empty list, so an absent key reads as empty, while an explicit JSON null is
    // stored as null through the setter.
    @JsonProperty("additionalSolidPermissions")
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<AdditionalSolidPermission>();

    @JsonProperty("requesterPermission")
    private Permission requesterPermission;

    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;

    // The id fields use Long wrappers, so an absent id stays null and is left out of the JSON
    // rather than written as 0.
    @JsonProperty("copyfromId")
    private Long copyfromId;

    @JsonProperty("createdById")
    private Long createdById;

    @JsonProperty("updatedById")
    private Long updatedById;

    @JsonProperty("updatedAt")
    private Date updatedAt;

    @JsonProperty("appliedById")
    private Long appliedById;

    @JsonProperty("ownerId")
    private Long ownerId;

    @JsonProperty("type")
    private Type type;

    // Equality compares this together with every other field, so two objects with the same id but
    // different titles are unequal.
    @JsonProperty("id")
    private Long id;

    @JsonProperty("createdAt")
    private Date createdAt;

    // Receives input keys that match no field in this class or in the concrete subclass.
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

    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    // Returns the live list, so additions through it alter this artwork and its hashCode.
    @JsonProperty("additionalSolidPermissions")
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        return additionalSolidPermissions;
    }

    // Stores the given reference as is; a null argument replaces the default empty list.
    @JsonProperty("additionalSolidPermissions")
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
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

    @JsonProperty("createdById")
    public Long getCreatedById() {
        return createdById;
    }

    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    @JsonProperty("updatedById")
    public Long getUpdatedById() {
        return updatedById;
    }

    @JsonProperty("updatedById")
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @JsonProperty("appliedById")
    public Long getAppliedById() {
        return appliedById;
    }

    @JsonProperty("appliedById")
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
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

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // Built by reflection over all non-static, non-transient fields, so it changes whenever a
    // field or a list or map entry changes; an artwork used as a hash key must not be changed.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Reflection equality returns false for null and for objects of two different subclasses, even
    // when every field matches.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Repeated names keep only the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
