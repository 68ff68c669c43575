/*
 * Carries the inner payload of the precheck request, whose one declared key reports whether
 * dynamic trials are supported. Like the envelope, it keeps unknown keys in a map, so they survive
 * being read and written back out.
 */
package com.brivoro.extstore.api.json.receipts.precheck.request;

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
 * Request body for the Receipts Precheck API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "dynamicTrialSupported"
})
public class ReceiptsPrecheckRequestBody {

    @JsonProperty("dynamicTrialSupported")
    private Boolean dynamicTrialSupported;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsPrecheckRequestBody) == false) {
            return false;
        }
        ReceiptsPrecheckRequestBody rhs = ((ReceiptsPrecheckRequestBody) other);
        // Field order matches hashCode, so equal objects hash alike. A null flag equals only
        // another null flag, so an absent key and false are not equal.
        return new EqualsBuilder().append(this.dynamicTrialSupported, rhs.dynamicTrialSupported).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map itself, so entries a caller adds here are serialized as top-level
        // keys of this body.
        return this.additionalProperties;
    }

    @JsonProperty("dynamicTrialSupported")
    public Boolean getDynamicTrialSupported() {
        return dynamicTrialSupported;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(dynamicTrialSupported).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("dynamicTrialSupported")
    public void setDynamicTrialSupported(Boolean dynamicTrialSupported) {
        this.dynamicTrialSupported = dynamicTrialSupported;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
