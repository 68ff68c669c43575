/*
 * Wraps the iOS receipt-check PUT request as JSON with a single nested object under the key
 * "body". Any other top-level keys are kept in a map so they survive a read/write round trip.
 * Jackson builds it through the no-arg constructor, fills body through setBody and passes every
 * other key to setAdditionalProperty. On output, getBody and the any-getter write those values
 * back, and a null body is left out because of NON_NULL.
 */
package com.brivoro.coin.api.json.receipts.reader_ios.put.request;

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
 * レシート検証 (iOS版) リクエストjson
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
@SuppressWarnings("all")
public class ReceiptsReaderIosPutRequest implements Requestable {

    @JsonProperty("body")
    private ReceiptsReaderIosPutRequestBody body;
    // Collects each top-level JSON key other than "body" during deserialization. It starts as an
    // empty map and is never reassigned, so the any-getter always has a map to write back.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public ReceiptsReaderIosPutRequest() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReceiptsReaderIosPutRequest)) {
            return false;
        }
        ReceiptsReaderIosPutRequest rhs = ((ReceiptsReaderIosPutRequest) other);
        // Both body and the extra map must match, so two requests with the same body but one
        // unknown key more compare unequal.
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy: entries a caller puts into it are serialized and count
        // in equals and hashCode.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public ReceiptsReaderIosPutRequestBody getBody() {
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
    public void setBody(ReceiptsReaderIosPutRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // reflectionToString prints every field, including the extra map, and prints body through
        // that object's own toString.
        return ToStringBuilder.reflectionToString(this);
    }

}
