/*
 * Outer request object whose only mapped property is body; any other top-level key is kept in
 * additionalProperties. Jackson omits a null body when writing. equals and hashCode are written
 * out by hand over exactly body and the extra-keys map, while toString is reflective.
 */
package com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.request;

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

/**
 * Request object for the Cloud Subscription Plans Google List API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class CloudSubscrPlansGoogleListRequest {

    @JsonProperty("body")
    private CloudSubscrPlansGoogleListRequestBody body;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null and accepts subclasses, so no separate null check is
        // needed.
        if ((other instanceof CloudSubscrPlansGoogleListRequest) == false) {
            return false;
        }
        CloudSubscrPlansGoogleListRequest rhs = ((CloudSubscrPlansGoogleListRequest) other);
        // EqualsBuilder treats two nulls as equal, so two fresh requests with no body and no extra
        // keys compare equal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CloudSubscrPlansGoogleListRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal requests always get the same hash code.
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CloudSubscrPlansGoogleListRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Reflective, unlike equals and hashCode, so it lists every instance field of the object.
        return ToStringBuilder.reflectionToString(this);
    }

}
