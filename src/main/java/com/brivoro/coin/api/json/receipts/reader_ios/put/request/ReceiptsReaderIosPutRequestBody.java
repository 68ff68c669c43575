/*
 * Inner payload of the iOS receipt request: a single "receipt" string plus a map that absorbs any
 * sibling keys. Jackson assigns "receipt" through setReceipt and passes each other key to
 * setAdditionalProperty. Serialization writes receipt first, then the extra keys from the
 * any-getter. The receipt text is carried as-is; this class neither inspects nor changes it.
 */
package com.brivoro.coin.api.json.receipts.reader_ios.put.request;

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
 * With NON_NULL, a body whose receipt was never set serializes without a "receipt" key rather than
 * as "receipt":null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "receipt"
})
@SuppressWarnings("all")
public class ReceiptsReaderIosPutRequestBody {

    @JsonProperty("receipt")
    private String receipt;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public ReceiptsReaderIosPutRequestBody() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReceiptsReaderIosPutRequestBody)) {
            return false;
        }
        ReceiptsReaderIosPutRequestBody rhs = ((ReceiptsReaderIosPutRequestBody) other);
        // Equality needs the receipt string and every extra key/value pair to match. A body with
        // receipt "x" and an extra key "a" differs from one holding only receipt "x".
        return new EqualsBuilder().append(receipt, rhs.receipt).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("receipt")
    public String getReceipt() {
        return receipt;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(receipt).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // HashMap.put overwrites, so when a key repeats, only the last value given is kept.
        this.additionalProperties.put(name, value);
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
