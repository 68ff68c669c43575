/*
 * Maps a team with its identity and display fields, storage usage, quota flags, the requester's
 * permission and whether it is suspended, and its list of members. Jackson calls the setters when
 * reading and the getters when writing, in the order given by the property order annotation, and
 * skips null values. Keys with no matching property land in additionalProperties and are written
 * out after the declared fields. The nested Thumbnail and Member objects carry their own extra-key
 * maps, so unknown data survives at every level.
 */
package com.brivoro.drive.api.json.resources;

import com.brivoro.drive.api.json.resources.enums.Permission;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Team that owns an artwork, with the requester's permission in it
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"description", "id", "name", "thumbnail", "url", "isStorageQuotaExceeded", "isStorageQuotaWarning", "requesterPermission", "requesterPermissionSuspended", "storageUsageBytes", "members"})
public class RelatedTeam {

    @JsonProperty("description")
    private String description;

    @JsonProperty("id")
    private Long id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;

    // Read from a JSON string through java.net.URI, so a string that is not a valid URI makes
    // reading fail rather than leaving the field null.
    @JsonProperty("url")
    private URI url;

    // Tri-state: null means the key was absent, which differs from false, and unboxing it directly
    // in a condition throws NullPointerException in that case. The same holds for
    // isStorageQuotaWarning and requesterPermissionSuspended.
    @JsonProperty("isStorageQuotaExceeded")
    private Boolean isStorageQuotaExceeded;

    @JsonProperty("isStorageQuotaWarning")
    private Boolean isStorageQuotaWarning;

    @JsonProperty("requesterPermission")
    private Permission requesterPermission;

    @JsonProperty("requesterPermissionSuspended")
    private Boolean requesterPermissionSuspended;

    // Boxed Long, so it is null when the key is missing.
    @JsonProperty("storageUsageBytes")
    private Long storageUsageBytes;

    // Starts as an empty list, so an object built in code writes "members": [] even if the list is
    // never set, because NON_NULL omits only null. Calling setMembers(null) removes the key from
    // the output instead.
    @JsonProperty("members")
    private List<Member> members = new ArrayList<Member>();

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @JsonProperty("isStorageQuotaExceeded")
    public Boolean getIsStorageQuotaExceeded() {
        return isStorageQuotaExceeded;
    }

    @JsonProperty("isStorageQuotaExceeded")
    public void setIsStorageQuotaExceeded(Boolean isStorageQuotaExceeded) {
        this.isStorageQuotaExceeded = isStorageQuotaExceeded;
    }

    @JsonProperty("isStorageQuotaWarning")
    public Boolean getIsStorageQuotaWarning() {
        return isStorageQuotaWarning;
    }

    @JsonProperty("isStorageQuotaWarning")
    public void setIsStorageQuotaWarning(Boolean isStorageQuotaWarning) {
        this.isStorageQuotaWarning = isStorageQuotaWarning;
    }

    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    @JsonProperty("requesterPermissionSuspended")
    public Boolean getRequesterPermissionSuspended() {
        return requesterPermissionSuspended;
    }

    @JsonProperty("requesterPermissionSuspended")
    public void setRequesterPermissionSuspended(Boolean requesterPermissionSuspended) {
        this.requesterPermissionSuspended = requesterPermissionSuspended;
    }

    @JsonProperty("storageUsageBytes")
    public Long getStorageUsageBytes() {
        return storageUsageBytes;
    }

    @JsonProperty("storageUsageBytes")
    public void setStorageUsageBytes(Long storageUsageBytes) {
        this.storageUsageBytes = storageUsageBytes;
    }

    // Returns the live list, so adding to it changes what is serialized and what equals and
    // hashCode see.
    @JsonProperty("members")
    public List<Member> getMembers() {
        return members;
    }

    // Stores the list reference without copying it, so later changes to the caller's list show up
    // here.
    @JsonProperty("members")
    public void setMembers(List<Member> members) {
        this.members = members;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Reflection compares all eleven mapped fields plus the extra-key map. The members list
    // compares in order, so two teams with the same members in a different order are not equal.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
