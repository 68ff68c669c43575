/*
 * Narrows the related-team resource to a short form whose key list names only description, id,
 * name, thumbnail and url. Each storage, permission and member accessor is overridden and bound to
 * a field declared here. The field, getter and setter are all marked @JsonIgnore. The Java getters
 * and setters still read and write these local fields. Unknown keys go into a local map that is
 * written back out, and equality, hash code and text form are computed by reflection.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.enums.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 関連リソースに入れ子にしたチームリソースを表す。
 * 代表的な属性以外を除く簡略型。
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "description",
    "id",
    "name",
    "thumbnail",
    "url"
})
public class RelatedTeamHiddenMember extends RelatedTeam {

    // Each field below carries @JsonIgnore, matching the annotation on its overriding getter and
    // setter.
    @JsonIgnore
    private Boolean isStorageQuotaExceeded;
    @JsonIgnore
    private Boolean isStorageQuotaWarning;
    @JsonIgnore
    private Permission requesterPermission;
    @JsonIgnore
    private Boolean requesterPermissionSuspended;
    @JsonIgnore
    private Long storageUsageBytes;
    // Starts as an empty list, so getMembers returns a non-null list until setMembers stores
    // something else, null included.
    @JsonIgnore
    private List<Member> members = new ArrayList<Member>();
    // Holds keys not claimed by a property; the overriding any-getter and any-setter use this map.
    @JsonIgnore
    private Map<java.lang.String, Object> additionalProperties = new HashMap<java.lang.String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        // Reflection compares the fields declared here together with the inherited ones, the
        // extra-key map included.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<java.lang.String, Object> getAdditionalProperties() {
        // Overrides the inherited any-getter so that extra keys are written from this class's own
        // map.
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The isStorageQuotaExceeded
     */
    @Override
    @JsonIgnore
    public Boolean getIsStorageQuotaExceeded() {
        return isStorageQuotaExceeded;
    }

    /**
     * 
     * @return
     *     The isStorageQuotaWarning
     */
    @Override
    @JsonIgnore
    public Boolean getIsStorageQuotaWarning() {
        return isStorageQuotaWarning;
    }

    /**
     * 
     * @return
     *     The members
     */
    @Override
    @JsonIgnore
    public List<Member> getMembers() {
        // Returns the stored list itself, so a caller adding to it changes this object.
        return members;
    }

    /**
     * 
     * @return
     *     The requesterPermission
     */
    @Override
    @JsonIgnore
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    /**
     * 
     * @return
     *     The requesterPermissionSuspended
     */
    @Override
    @JsonIgnore
    public Boolean getRequesterPermissionSuspended() {
        return requesterPermissionSuspended;
    }

    /**
     * 
     * @return
     *     The storageUsageBytes
     */
    @Override
    @JsonIgnore
    public Long getStorageUsageBytes() {
        return storageUsageBytes;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so a change to the member list or any other field
        // changes the hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, Object value) {
        // Overrides the inherited any-setter; a repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param isStorageQuotaExceeded
     *     The isStorageQuotaExceeded
     */
    @Override
    @JsonIgnore
    public void setIsStorageQuotaExceeded(Boolean isStorageQuotaExceeded) {
        this.isStorageQuotaExceeded = isStorageQuotaExceeded;
    }

    /**
     * 
     * @param isStorageQuotaWarning
     *     The isStorageQuotaWarning
     */
    @Override
    @JsonIgnore
    public void setIsStorageQuotaWarning(Boolean isStorageQuotaWarning) {
        this.isStorageQuotaWarning = isStorageQuotaWarning;
    }

    /**
     * 
     * @param members
     *     The members
     */
    @Override
    @JsonIgnore
    public void setMembers(List<Member> members) {
        // Keeps the caller's list by reference; passing null makes getMembers return null
        // afterwards.
        this.members = members;
    }

    /**
     * 
     * @param requesterPermission
     *     The requesterPermission
     */
    @Override
    @JsonIgnore
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    /**
     * 
     * @param requesterPermissionSuspended
     *     The requesterPermissionSuspended
     */
    @Override
    @JsonIgnore
    public void setRequesterPermissionSuspended(Boolean requesterPermissionSuspended) {
        this.requesterPermissionSuspended = requesterPermissionSuspended;
    }

    /**
     * 
     * @param storageUsageBytes
     *     The storageUsageBytes
     */
    @Override
    @JsonIgnore
    public void setStorageUsageBytes(Long storageUsageBytes) {
        this.storageUsageBytes = storageUsageBytes;
    }

    @Override
    public String toString() {
        // Reflection lists the fields marked @JsonIgnore as well, so they appear in the text even
        // though they are excluded from this type's JSON binding.
        return ToStringBuilder.reflectionToString(this);
    }
}
