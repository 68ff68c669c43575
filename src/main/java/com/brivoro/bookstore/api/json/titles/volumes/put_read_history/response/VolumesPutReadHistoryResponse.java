/*
 * Holds a JSON response envelope with a typed "body", a "message" string and a "code" string, plus
 * any other top-level keys. Jackson fills the three named fields through their setters and routes
 * the rest into additionalProperties. getMessage, getCode and their setters implement Responsible,
 * while body has plain accessors only. equals, hashCode and toString cover all three fields and
 * the map.
 */
package com.brivoro.bookstore.api.json.titles.volumes.put_read_history.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields are omitted on write, so a response without a code carries no "code" key at all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "message",
        "code"
})
public class VolumesPutReadHistoryResponse
        implements Responsible
{
    /**
     * Response Body
     */
    @JsonProperty("body")
    private VolumesPutReadHistoryResponseBody body;
    /**
     * Response Message
     */
    @JsonProperty("message")
    private String message;
    /**
     * Error Code
     */
    @JsonProperty("code")
    private String code;
    // Not written as its own key; the any-getter spreads its entries beside body, message and
    // code.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public VolumesPutReadHistoryResponse() {
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesPutReadHistoryResponse) == false) {
            return false;
        }
        VolumesPutReadHistoryResponse rhs = ((VolumesPutReadHistoryResponse) other);
        // Compares body, message, code and the map in turn, null-safely. Two responses that differ
        // only in one extra key are unequal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.message, rhs.message).append(this.code, rhs.code).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so changes made by a caller alter this object's equals and
        // hashCode results.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public VolumesPutReadHistoryResponseBody getBody() {
        return body;
    }

    /**
     * code
     *
     * <p>Error Code</p>
     *
     */
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    /**
     * message
     *
     * <p>Response Message</p>
     *
     */
    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    public int hashCode() {
        // Same field order as equals. With body, message and code all null and an empty map, it
        // yields 17 times 37 to the fourth power, 31860737.
        return new HashCodeBuilder().append(this.body).append(this.message).append(this.code).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A later duplicate key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(VolumesPutReadHistoryResponseBody body) {
        this.body = body;
    }

    /**
     * code
     *
     * <p>Error Code</p>
     *
     */
    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * message
     *
     * <p>Response Message</p>
     *
     */
    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
