/*
 * Holds the fields of the receipt PUT body: a receipt string, a nullable assignToSender flag and
 * any unrecognized JSON keys. Jackson fills it through the annotated setters and the any-setter.
 * With NON_NULL inclusion it writes only the fields that are set, in the order assignToSender then
 * receipt, followed by the extra keys.
 */
package com.brivoro.extstore.api.json.receipts.apple.put.request;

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
    "assignToSender",
    "receipt"
})
public class ReceiptsApplePutRequestBody {

    // Boxed so it has three states: true, false or null. When null it is left out of the JSON
    // entirely instead of being sent as false.
    @JsonProperty("assignToSender")
    private Boolean assignToSender;
    @JsonProperty("receipt")
    private String receipt;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ReceiptsApplePutRequestBody() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsApplePutRequestBody) == false) {
            return false;
        }
        ReceiptsApplePutRequestBody rhs = ((ReceiptsApplePutRequestBody) other);        
        // Compares the flag, the receipt and the extra keys in that order, and a null field
        // matches only another null.
        return new EqualsBuilder().append(assignToSender, rhs.assignToSender).append(receipt, rhs.receipt).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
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

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal bodies hash alike. Changing
        // any of them after storing the object in a hash-based collection hides it from lookups.
        return new HashCodeBuilder().append(assignToSender).append(receipt).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value, since this is a plain HashMap put.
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

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
