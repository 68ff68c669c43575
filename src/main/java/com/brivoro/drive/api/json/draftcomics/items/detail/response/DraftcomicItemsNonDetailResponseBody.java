/*
 * Holds the metadata of one draft comic item in typed fields: timestamps, the creator, updater,
 * applier and owner ids, applied and latest versions, permissions, related team and users,
 * thumbnail and page spread. Callers reach these fields through overrides of the accessors
 * required by DetailBodyResponsible and DraftcomicItemsSubsetAttributeDetailed. Every field and
 * typed accessor here carries @JsonIgnore, so Jackson does not read or write JSON through them.
 * This class's own JSON traffic runs through the additionalProperties map, which the any-setter
 * fills and the any-getter writes out. Equality, hashing and printing are all computed by
 * reflection over the field values.
 */
package com.brivoro.drive.api.json.draftcomics.items.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.detail.response.DetailBodyResponsible;
import com.brivoro.drive.api.interfaces.images.detail.response.DraftcomicItemsSubsetAttributeDetailed;
import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL keeps null-valued properties out of the written JSON; note that createdAt is the one
 * field of this class that the order list below does not name.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "appliedAt",
        "copyfromId",
        "appliedVersion",
        "description",
        "title",
        "ordering",
        "contentId",
        "additionalSolidPermissions",
        "renditionPageSpread",
        "requesterPermission",
        "relatedTeam",
        "thumbnail",
        "createdById",
        "relatedUsers",
        "updatedById",
        "updatedAt",
        "appliedById",
        "ownerId",
        "latestVersion",
        "type",
        "id"
})
public class DraftcomicItemsNonDetailResponseBody
        extends DraftcomicItemsDetailResponseBody
        implements DetailBodyResponsible, DraftcomicItemsSubsetAttributeDetailed
{

    // Each @JsonIgnore on a field is matched by @JsonIgnore on its overridden getter and setter,
    // so neither path binds the property for Jackson; the values are filled and read through the
    // Java accessors instead.
    @JsonIgnore
    private Date appliedAt;
    @JsonIgnore
    private Long copyfromId;
    @JsonIgnore
    private Version appliedVersion;
    @JsonIgnore
    private String description;
    @JsonIgnore
    private String title;
    @JsonIgnore
    private Long ordering;
    @JsonIgnore
    private String contentId;
    // Starts as an empty, mutable list, so a fresh instance returns an empty list rather than
    // null; the setter replaces the reference and can still make it null.
    @JsonIgnore
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<>();
    @JsonIgnore
    private RenditionPageSpread renditionPageSpread;
    @JsonIgnore
    private Permission requesterPermission;
    @JsonIgnore
    private RelatedTeam relatedTeam;
    @JsonIgnore
    private Thumbnail thumbnail;
    @JsonIgnore
    private Long createdById;
    // Same default as additionalSolidPermissions: an empty list until a setter replaces it.
    @JsonIgnore
    private List<RelatedUser> relatedUsers = new ArrayList<>();
    @JsonIgnore
    private Long updatedById;
    @JsonIgnore
    private Date updatedAt;
    @JsonIgnore
    private Long appliedById;
    @JsonIgnore
    private Long ownerId;
    @JsonIgnore
    private Version latestVersion;
    @JsonIgnore
    private Type type;
    @JsonIgnore
    private Long id;
    // Unlike every other field here, createdAt does not appear in the @JsonPropertyOrder list
    // above.
    @JsonIgnore
    private Date createdAt;

    // Catch-all keyed by JSON name: setAdditionalProperty adds to it during deserialization, and
    // getAdditionalProperties writes each entry back as a top-level key during serialization.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the stored Date itself; since Date is mutable, a caller changing it also changes
    // this object's state and its hash.
    @Override
    @JsonIgnore
    public Date getAppliedAt() {
        return appliedAt;
    }

    @Override
    @JsonIgnore
    public void setAppliedAt(Date appliedAt) {
        this.appliedAt = appliedAt;
    }

    @Override
    @JsonIgnore
    public Long getCopyfromId() {
        return copyfromId;
    }

    @Override
    @JsonIgnore
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    @Override
    @JsonIgnore
    public Version getAppliedVersion() {
        return appliedVersion;
    }

    @Override
    @JsonIgnore
    public void setAppliedVersion(Version appliedVersion) {
        this.appliedVersion = appliedVersion;
    }

    @Override
    @JsonIgnore
    public String getDescription() {
        return description;
    }

    @Override
    @JsonIgnore
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    @JsonIgnore
    public String getTitle() {
        return title;
    }

    @Override
    @JsonIgnore
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @JsonIgnore
    public Long getOrdering() {
        return ordering;
    }

    @Override
    @JsonIgnore
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

    @Override
    @JsonIgnore
    public String getContentId() {
        return contentId;
    }

    @Override
    @JsonIgnore
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    @JsonIgnore
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        // Returns the live list, not a copy, so adding an element changes this object's equality
        // and hash.
        return additionalSolidPermissions;
    }

    @Override
    @JsonIgnore
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        // Keeps the caller's list reference without copying, so the caller's later edits to that
        // list show up here; passing null replaces the default empty list.
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    @Override
    @JsonIgnore
    public RenditionPageSpread getRenditionPageSpread() {
        return renditionPageSpread;
    }

    @Override
    @JsonIgnore
    public void setRenditionPageSpread(RenditionPageSpread renditionPageSpread) {
        this.renditionPageSpread = renditionPageSpread;
    }

    @Override
    @JsonIgnore
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    @Override
    @JsonIgnore
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    @Override
    @JsonIgnore
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    @Override
    @JsonIgnore
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    @Override
    @JsonIgnore
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @Override
    @JsonIgnore
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    @JsonIgnore
    public Long getCreatedById() {
        return createdById;
    }

    @Override
    @JsonIgnore
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    @Override
    @JsonIgnore
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    @Override
    @JsonIgnore
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    @Override
    @JsonIgnore
    public Long getUpdatedById() {
        return updatedById;
    }

    @Override
    @JsonIgnore
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    @Override
    @JsonIgnore
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    @JsonIgnore
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    @JsonIgnore
    public Long getAppliedById() {
        return appliedById;
    }

    @Override
    @JsonIgnore
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
    }

    @Override
    @JsonIgnore
    public Long getOwnerId() {
        return ownerId;
    }

    @Override
    @JsonIgnore
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    @JsonIgnore
    public Version getLatestVersion() {
        return latestVersion;
    }

    @Override
    @JsonIgnore
    public void setLatestVersion(Version latestVersion) {
        this.latestVersion = latestVersion;
    }

    @Override
    @JsonIgnore
    public Type getType() {
        return type;
    }

    @Override
    @JsonIgnore
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    @JsonIgnore
    public Long getId() {
        return id;
    }

    @Override
    @JsonIgnore
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    @JsonIgnore
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    @JsonIgnore
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    // Builds the text reflectively from the field values, including the additionalProperties map.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // The hash comes from the current values of the non-static, non-transient fields, both
    // declared here and inherited, so it changes after any setter call or map put; an instance
    // mutated while used as a HashMap key or held in a HashSet can no longer be found there.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Compares field by field up the class hierarchy; null, or an object whose class is unrelated
    // to this one, gives false, and the same reference gives true.
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    // Hands out the live map, so entries that callers put into it are also written by Jackson.
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated name overwrites the earlier value; a null value is stored as a null entry.
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
