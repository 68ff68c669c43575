/*
 * Holds the list of Plan objects returned by the plan-list call. Jackson writes the plans key and
 * omits it only when the list is null. Unknown keys are kept in additionalProperties. equals and
 * hashCode are hand-written over the list and the map, and toString is reflective.
 */
package com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.extstore.api.json.resources.Plan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response body for the Cloud Subscription Plans Google List API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "plans"
})
public class CloudSubscrPlansGoogleListResponseBody {

    // Starts empty, so a new body serializes "plans": []. JSON without a plans key leaves the list
    // empty rather than null.
    @JsonProperty("plans")
    private List<Plan> plans = new ArrayList<Plan>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CloudSubscrPlansGoogleListResponseBody) == false) {
            return false;
        }
        CloudSubscrPlansGoogleListResponseBody rhs = ((CloudSubscrPlansGoogleListResponseBody) other);
        // Relies on List.equals, so the same plans in a different order make the two bodies
        // unequal.
        return new EqualsBuilder().append(this.plans, rhs.plans).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("plans")
    public List<Plan> getPlans() {
        return plans;
    }

    @Override
    public int hashCode() {
        // Same two fields as equals, so equal bodies hash alike.
        return new HashCodeBuilder().append(plans).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("plans")
    public void setPlans(List<Plan> plans) {
        // Keeps the caller's list rather than a copy; passing null makes getPlans return null and
        // drops the key on output.
        this.plans = plans;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
