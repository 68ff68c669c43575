/*
 * Jackson holder for a reply body: the current Plan, its expiry Date, two Boolean flags and a
 * recommended plan id, plus a map for undeclared keys. Reading assigns each declared key through
 * its setter and routes the rest to setAdditionalProperty. Writing emits the declared fields in
 * the listed order, omits nulls, then adds the map entries. equals and hashCode use all six fields
 * in one order.
 */
package com.brivoro.extstore.api.json.status.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.extstore.api.json.resources.Plan;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response body for the Status Detail API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "currentPlan",
    "currentPlanExpiredAt",
    "currentPlanIsProvidedByOtherChannel",
    "currentPlanWillSoonExpireAndIsNotRenewal",
    "recommendPlanId"
})
public class StatusDetailResponseBody {

    @JsonProperty("currentPlan")
    private Plan currentPlan;
    @JsonProperty("currentPlanExpiredAt")
    private Date currentPlanExpiredAt;
    @JsonProperty("currentPlanIsProvidedByOtherChannel")
    private Boolean currentPlanIsProvidedByOtherChannel;
    @JsonProperty("currentPlanWillSoonExpireAndIsNotRenewal")
    private Boolean currentPlanWillSoonExpireAndIsNotRenewal;
    @JsonProperty("recommendPlanId")
    private String recommendPlanId;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof StatusDetailResponseBody) == false) {
            return false;
        }
        StatusDetailResponseBody rhs = ((StatusDetailResponseBody) other);
        // A null field equals only a null field; Plan is compared through its own equals.
        return new EqualsBuilder().append(this.currentPlan, rhs.currentPlan).append(this.currentPlanExpiredAt, rhs.currentPlanExpiredAt).append(this.currentPlanIsProvidedByOtherChannel, rhs.currentPlanIsProvidedByOtherChannel).append(this.currentPlanWillSoonExpireAndIsNotRenewal, rhs.currentPlanWillSoonExpireAndIsNotRenewal).append(this.recommendPlanId, rhs.recommendPlanId).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("currentPlan")
    public Plan getCurrentPlan() {
        return currentPlan;
    }

    @JsonProperty("currentPlanExpiredAt")
    public Date getCurrentPlanExpiredAt() {
        // Returns the stored Date instance, which is mutable, so changing it through the result
        // also changes this body.
        return currentPlanExpiredAt;
    }

    @JsonProperty("currentPlanIsProvidedByOtherChannel")
    public Boolean getCurrentPlanIsProvidedByOtherChannel() {
        return currentPlanIsProvidedByOtherChannel;
    }

    @JsonProperty("currentPlanWillSoonExpireAndIsNotRenewal")
    public Boolean getCurrentPlanWillSoonExpireAndIsNotRenewal() {
        return currentPlanWillSoonExpireAndIsNotRenewal;
    }

    @JsonProperty("recommendPlanId")
    public String getRecommendPlanId() {
        return recommendPlanId;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(currentPlan).append(currentPlanExpiredAt).append(currentPlanIsProvidedByOtherChannel).append(currentPlanWillSoonExpireAndIsNotRenewal).append(recommendPlanId).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("currentPlan")
    public void setCurrentPlan(Plan currentPlan) {
        this.currentPlan = currentPlan;
    }

    @JsonProperty("currentPlanExpiredAt")
    public void setCurrentPlanExpiredAt(Date currentPlanExpiredAt) {
        // Stores the caller's Date reference as given; later changes to that Date show through
        // here.
        this.currentPlanExpiredAt = currentPlanExpiredAt;
    }

    @JsonProperty("currentPlanIsProvidedByOtherChannel")
    public void setCurrentPlanIsProvidedByOtherChannel(Boolean currentPlanIsProvidedByOtherChannel) {
        this.currentPlanIsProvidedByOtherChannel = currentPlanIsProvidedByOtherChannel;
    }

    @JsonProperty("currentPlanWillSoonExpireAndIsNotRenewal")
    public void setCurrentPlanWillSoonExpireAndIsNotRenewal(Boolean currentPlanWillSoonExpireAndIsNotRenewal) {
        this.currentPlanWillSoonExpireAndIsNotRenewal = currentPlanWillSoonExpireAndIsNotRenewal;
    }

    @JsonProperty("recommendPlanId")
    public void setRecommendPlanId(String recommendPlanId) {
        this.recommendPlanId = recommendPlanId;
    }

    @Override
    public String toString() {
        // Reflection prints every field, including the map of extra keys.
        return ToStringBuilder.reflectionToString(this);
    }

}
