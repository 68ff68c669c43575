/*
 * Holds the single signedTransaction string sent in the second-version receipt PUT body, together
 * with any JSON keys the class does not map. Jackson sets the string through the annotated setter
 * and routes unknown keys to the any-setter. On output the string comes first, then the extras,
 * and the string is left out when null.
 */
package com.brivoro.extstore.api.json.receipts.apple.put_v2.request;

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
    "signedTransaction"
})
public class ReceiptsApplePutV2RequestBody {

    // Passed through as an opaque string; nothing in this class parses or checks its contents.
    @JsonProperty("signedTransaction")
    private String signedTransaction;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ReceiptsApplePutV2RequestBody() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsApplePutV2RequestBody) == false) {
            return false;
        }
        ReceiptsApplePutV2RequestBody rhs = ((ReceiptsApplePutV2RequestBody) other);        
        // Compares the transaction string and the extra keys. Two bodies that both have a null
        // string and no extras are equal.
        return new EqualsBuilder().append(signedTransaction, rhs.signedTransaction).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("signedTransaction")
    public String getSignedTransaction() {
        return signedTransaction;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(signedTransaction).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A key seen twice keeps only its last value, since the map is a plain HashMap.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("signedTransaction")
    public void setSignedTransaction(String signedTransaction) {
        this.signedTransaction = signedTransaction;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
