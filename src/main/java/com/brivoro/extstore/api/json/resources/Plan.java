/*
 * Holds one plan as exchanged in JSON: its ID, title, rank, membership count, storage quota, the
 * Extension Store product ID it maps to and three feature flags, with any unknown keys kept in a
 * map. Every declared value is boxed, so a key absent from the JSON stays null and is also left
 * out when written, under the NON_NULL rule. The property order annotation fixes the order in
 * which the nine named keys are written. Equality and hashing cover all nine fields and the map.
 */
package com.brivoro.extstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "authorizeMaterials",
    "extstoreProductId",
    "nMemberships",
    "planId",
    "rank",
    "storageQuota",
    "title",
    "unlockCloudFeature",
    "unlockPaintFeature"
})
public class Plan {

    @JsonProperty("authorizeMaterials")
    private Boolean authorizeMaterials;
    @JsonProperty("extstoreProductId")
    private String extstoreProductId;
    // A boxed Long, so an absent count is null rather than zero.
    @JsonProperty("nMemberships")
    private Long nMemberships;
    @JsonProperty("planId")
    private Long planId;
    @JsonProperty("rank")
    private Long rank;
    @JsonProperty("storageQuota")
    private Long storageQuota;
    @JsonProperty("title")
    private String title;
    @JsonProperty("unlockCloudFeature")
    private Boolean unlockCloudFeature;
    @JsonProperty("unlockPaintFeature")
    private Boolean unlockPaintFeature;

    @JsonProperty("authorizeMaterials")
    public Boolean getAuthorizeMaterials() {
        return authorizeMaterials;
    }

    @JsonProperty("extstoreProductId")
    public String getExtstoreProductId() {
        return extstoreProductId;
    }

    // The explicit name keeps the key as "nMemberships". Jackson's default naming for a getter
    // called getNMemberships would lowercase the leading capitals and expect "nmemberships"
    // instead.
    @JsonProperty("nMemberships")
    public Long getNMemberships() {
        return nMemberships;
    }

    @JsonProperty("planId")
    public Long getPlanId() {
        return planId;
    }

    @JsonProperty("rank")
    public Long getRank() {
        return rank;
    }

    @JsonProperty("storageQuota")
    public Long getStorageQuota() {
        return storageQuota;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("unlockCloudFeature")
    public Boolean getUnlockCloudFeature() {
        return unlockCloudFeature;
    }

    @JsonProperty("unlockPaintFeature")
    public Boolean getUnlockPaintFeature() {
        return unlockPaintFeature;
    }

    // Declared among the methods, but behaves like the other fields. It is created along with the
    // object and never reassigned, so getAdditionalProperties does not return null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("authorizeMaterials")
    public void setAuthorizeMaterials(Boolean authorizeMaterials) {
        this.authorizeMaterials = authorizeMaterials;
    }

    @JsonProperty("extstoreProductId")
    public void setExtstoreProductId(String extstoreProductId) {
        this.extstoreProductId = extstoreProductId;
    }

    @JsonProperty("nMemberships")
    public void setNMemberships(Long nMemberships) {
        this.nMemberships = nMemberships;
    }

    @JsonProperty("planId")
    public void setPlanId(Long planId) {
        this.planId = planId;
    }

    @JsonProperty("rank")
    public void setRank(Long rank) {
        this.rank = rank;
    }

    @JsonProperty("storageQuota")
    public void setStorageQuota(Long storageQuota) {
        this.storageQuota = storageQuota;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("unlockCloudFeature")
    public void setUnlockCloudFeature(Boolean unlockCloudFeature) {
        this.unlockCloudFeature = unlockCloudFeature;
    }

    @JsonProperty("unlockPaintFeature")
    public void setUnlockPaintFeature(Boolean unlockPaintFeature) {
        this.unlockPaintFeature = unlockPaintFeature;
    }

    @Override
    public String toString() {
        // Reflection prints every field, including null ones and the extra-key map.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Lists the same ten members in the same order as equals, so equal plans hash alike. A new
        // field has to be added to both methods to keep that true.
        return new HashCodeBuilder().append(authorizeMaterials).append(extstoreProductId).append(nMemberships).append(planId).append(rank).append(storageQuota).append(title).append(unlockCloudFeature).append(unlockPaintFeature).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Plan) == false) {
            return false;
        }
        Plan rhs = ((Plan) other);
        // Long values are compared with equals, so two plans with planId 5 match even when the
        // Long instances differ. Nulls match only nulls.
        return new EqualsBuilder().append(authorizeMaterials, rhs.authorizeMaterials).append(extstoreProductId, rhs.extstoreProductId).append(nMemberships, rhs.nMemberships).append(planId, rhs.planId).append(rank, rhs.rank).append(storageQuota, rhs.storageQuota).append(title, rhs.title).append(unlockCloudFeature, rhs.unlockCloudFeature).append(unlockPaintFeature, rhs.unlockPaintFeature).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
