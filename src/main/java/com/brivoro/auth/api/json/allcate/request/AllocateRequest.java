/*
 * Jackson-mapped request envelope whose only named JSON field is "body", holding an
 * AllocateRequestBody. Unknown top-level keys read during deserialization are kept in
 * additionalProperties and written back out on serialization, so they survive a round trip. equals
 * and hashCode both cover body and the extra-property map, keeping them consistent for hash-based
 * collections.
 */
package com.brivoro.auth.api.json.allcate.request;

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
 * NON_NULL drops body from the output while it is unset, so a fresh instance serializes with no
 * body key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
public class AllocateRequest implements Requestable {

    @JsonProperty("body")
    private AllocateRequestBody body;
    // JsonIgnore keeps the map itself out of the JSON; its entries are read and written
    // individually through the any-getter and any-setter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    public AllocateRequest() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AllocateRequest) == false) {
            return false;
        }
        AllocateRequest rhs = ((AllocateRequest) other);
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so changes made through it alter this object's
        // JSON output and equality.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public AllocateRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value, as with any HashMap put.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(AllocateRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
