/*
 * Models the outgoing JSON for a PUT of an Apple receipt. The JSON has a single "body" object,
 * wrapped in a Requestable envelope that Jackson serializes and parses. Unknown JSON keys are kept
 * in a map by the any-setter and written back out by the any-getter, so a round trip keeps fields
 * this class does not declare. Equality, hashing and toString all cover the body together with
 * those extra keys.
 */
package com.brivoro.extstore.api.json.receipts.apple.put.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Requestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class ReceiptsApplePutRequest implements Requestable {

    @JsonProperty("body")
    private ReceiptsApplePutRequestBody body;
    // Filled by setAdditionalProperty once for each unmapped JSON key. It is ignored as a property
    // itself, so its entries appear at the top level instead of nested under their own name.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ReceiptsApplePutRequest() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsApplePutRequest) == false) {
            return false;
        }
        ReceiptsApplePutRequest rhs = ((ReceiptsApplePutRequest) other);        
        // Two requests are equal only when both the body and the extra-property map match, and a
        // null body matches only another null body.
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes made through it alter serialization, equals
        // and hashCode.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public ReceiptsApplePutRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(ReceiptsApplePutRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
