/*
 * Holds the precheck response body, which declares no named keys at all. Every key in the JSON
 * object lands in the map through setAdditionalProperty and is written back out from it. An empty
 * JSON object gives an empty map, and two such bodies are equal and share a hash code.
 */
package com.brivoro.extstore.api.json.receipts.precheck.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response body for the Receipts Precheck API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({

})
public class ReceiptsPrecheckResponseBody {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsPrecheckResponseBody) == false) {
            return false;
        }
        ReceiptsPrecheckResponseBody rhs = ((ReceiptsPrecheckResponseBody) other);
        // Equality rests on the map alone, so two bodies match exactly when they hold the same
        // keys mapped to equal values.
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, which is the only place the body's content can be read or changed.
        return this.additionalProperties;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
