/*
 * Jackson fills this from the profile's cloudOption object: storage byte counts, membership
 * counts, and the server's warning and exceeded flags. Each value is boxed, so an absent key stays
 * null instead of becoming zero or false. Unknown keys go to the map. The class computes nothing:
 * the flags are taken exactly as sent, with no check that they agree with the counts.
 */
package com.brivoro.auth.api.json.profile.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Cloud option of a profile: storage usage and quota, team memberships and their limit, with the
 * warning and exceeded flags the server reports for each.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CloudOption {

    /**
     * This is a boxed Long, so null means the server sent no quota, which differs from a quota of
     * 0 bytes. Unboxing a null into a long throws NullPointerException.
     */
    @JsonProperty("storageQuotaBytes")
    public Long storageQuotaBytes;

    /**
     * Kept separate from the quota, and the class does not compare the two, so a usage above the
     * quota is stored as is.
     */
    @JsonProperty("storageUsageBytes")
    public Long storageUsageBytes;

    /**
     * Boolean rather than boolean, so a missing key leaves null. A test like if
     * (getIsStorageQuotaWarning()) then throws, while Boolean.TRUE.equals(...) treats null as
     * false.
     */
    @JsonProperty("isStorageQuotaWarning")
    public Boolean isStorageQuotaWarning;

    @JsonProperty("isStorageQuotaExceeded")
    public Boolean isStorageQuotaExceeded;

    @JsonProperty("nMemberships")
    public Long nMemberships;

    /**
     * Null when the server sends no limit. Nothing here checks it against nMemberships.
     */
    @JsonProperty("nMembershipsLimit")
    public Long nMembershipsLimit;

    @JsonProperty("isNMembershipsLimitWarning")
    public Boolean isNMembershipsLimitWarning;

    @JsonProperty("isNMembershipsLimitExceeded")
    public Boolean isNMembershipsLimitExceeded;

    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("storageQuotaBytes")
    public Long getStorageQuotaBytes() {
        return storageQuotaBytes;
    }

    @JsonProperty("storageQuotaBytes")
    public void setStorageQuotaBytes(Long storageQuotaBytes) {
        this.storageQuotaBytes = storageQuotaBytes;
    }

    @JsonProperty("storageUsageBytes")
    public Long getStorageUsageBytes() {
        return storageUsageBytes;
    }

    @JsonProperty("storageUsageBytes")
    public void setStorageUsageBytes(Long storageUsageBytes) {
        this.storageUsageBytes = storageUsageBytes;
    }

    @JsonProperty("isStorageQuotaWarning")
    public Boolean getIsStorageQuotaWarning() {
        return isStorageQuotaWarning;
    }

    @JsonProperty("isStorageQuotaWarning")
    public void setIsStorageQuotaWarning(Boolean isStorageQuotaWarning) {
        this.isStorageQuotaWarning = isStorageQuotaWarning;
    }

    @JsonProperty("isStorageQuotaExceeded")
    public Boolean getIsStorageQuotaExceeded() {
        return isStorageQuotaExceeded;
    }

    @JsonProperty("isStorageQuotaExceeded")
    public void setIsStorageQuotaExceeded(Boolean isStorageQuotaExceeded) {
        this.isStorageQuotaExceeded = isStorageQuotaExceeded;
    }

    /**
     * The annotated getter and setter keep the nMemberships name in both directions of binding.
     */
    @JsonProperty("nMemberships")
    public Long getNMemberships() {
        return nMemberships;
    }

    @JsonProperty("nMemberships")
    public void setNMemberships(Long nMemberships) {
        this.nMemberships = nMemberships;
    }

    @JsonProperty("nMembershipsLimit")
    public Long getNMembershipsLimit() {
        return nMembershipsLimit;
    }

    @JsonProperty("nMembershipsLimit")
    public void setNMembershipsLimit(Long nMembershipsLimit) {
        this.nMembershipsLimit = nMembershipsLimit;
    }

    @JsonProperty("isNMembershipsLimitWarning")
    public Boolean getIsNMembershipsLimitWarning() {
        return isNMembershipsLimitWarning;
    }

    @JsonProperty("isNMembershipsLimitWarning")
    public void setIsNMembershipsLimitWarning(Boolean isNMembershipsLimitWarning) {
        this.isNMembershipsLimitWarning = isNMembershipsLimitWarning;
    }

    @JsonProperty("isNMembershipsLimitExceeded")
    public Boolean getIsNMembershipsLimitExceeded() {
        return isNMembershipsLimitExceeded;
    }

    @JsonProperty("isNMembershipsLimitExceeded")
    public void setIsNMembershipsLimitExceeded(Boolean isNMembershipsLimitExceeded) {
        this.isNMembershipsLimitExceeded = isNMembershipsLimitExceeded;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Catches keys other than the eight named ones, so new quota fields don't break parsing.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
