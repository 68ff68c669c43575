/*
 * Models the JSON request envelope for a receipts precheck call: one "body" object plus any other
 * top-level keys. Jackson fills the typed field through setBody and sends every unrecognized key
 * through setAdditionalProperty into a map. On output it writes "body" when it is non-null, and
 * writes the map's entries as sibling keys.
 */
package com.brivoro.extstore.api.json.receipts.precheck.request;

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

/**
 * Request object for the Receipts Precheck API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class ReceiptsPrecheckRequest implements Requestable {

    @JsonProperty("body")
    private ReceiptsPrecheckRequestBody body;
    // Holds keys not bound to a declared property. It is excluded from normal property handling,
    // so it is only reached through the any-getter and any-setter below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsPrecheckRequest) == false) {
            return false;
        }
        ReceiptsPrecheckRequest rhs = ((ReceiptsPrecheckRequest) other);
        // Two requests match only when both the bodies and the extra-key maps are equal. The
        // bodies are compared with their own equals, and a null body matches only a null body.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public ReceiptsPrecheckRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value, so the last one read wins.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(ReceiptsPrecheckRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
