/*
 * Jackson data holder with three declared properties (assignToSender, receipt, signature) and a
 * map that catches every other JSON key, so unknown fields survive a read-then-write round trip.
 * Declared fields that are null are left out on output, and the any-getter writes the map's
 * entries beside them as top-level keys. equals and hashCode cover the same four fields in the
 * same order, so the two stay consistent.
 */
package com.brivoro.extstore.api.json.receipts.google.put.request;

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
 * Request body for the Receipts Google Put API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "assignToSender",
    "receipt",
    "signature"
})
public class ReceiptsGooglePutRequestBody {

    @JsonProperty("assignToSender")
    private Boolean assignToSender;
    @JsonProperty("receipt")
    private String receipt;
    @JsonProperty("signature")
    private String signature;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsGooglePutRequestBody) == false) {
            return false;
        }
        ReceiptsGooglePutRequestBody rhs = ((ReceiptsGooglePutRequestBody) other);
        return new EqualsBuilder().append(this.assignToSender, rhs.assignToSender).append(this.receipt, rhs.receipt).append(this.signature, rhs.signature).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes made through it alter this object's equals
        // and hashCode.
        return this.additionalProperties;
    }

    @JsonProperty("assignToSender")
    public Boolean getAssignToSender() {
        return assignToSender;
    }

    @JsonProperty("receipt")
    public String getReceipt() {
        return receipt;
    }

    @JsonProperty("signature")
    public String getSignature() {
        return signature;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(assignToSender).append(receipt).append(signature).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("assignToSender")
    public void setAssignToSender(Boolean assignToSender) {
        this.assignToSender = assignToSender;
    }

    @JsonProperty("receipt")
    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    @JsonProperty("signature")
    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        // Built by reflection, so newly added fields appear in the output without editing this
        // method.
        return ToStringBuilder.reflectionToString(this);
    }

}
