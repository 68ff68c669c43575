/*
 * Holds a JSON request envelope with one typed "body" property, plus any other top-level keys,
 * which Jackson captures in a map instead of failing. On read, Jackson calls setBody for "body"
 * and setAdditionalProperty for every other key. On write, getBody and the entries of
 * getAdditionalProperties supply the output. equals, hashCode and toString all cover both the body
 * and that map, so two envelopes match only when their extra keys match too.
 */
package com.brivoro.bookstore.api.json.titles.volumes.put_read_history.request;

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
 * A null body is left out of the written JSON; it is not written as "body": null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
public class VolumesPutReadHistoryRequest
        implements Requestable
{
    /**
     * Request Body
     */
    @JsonProperty("body")
    private VolumesPutReadHistoryRequestBody body;
    // Hidden as a property of its own, so the any-getter writes its entries flat beside "body" and
    // not under an "additionalProperties" key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public VolumesPutReadHistoryRequest() {
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesPutReadHistoryRequest) == false) {
            return false;
        }
        VolumesPutReadHistoryRequest rhs = ((VolumesPutReadHistoryRequest) other);
        // EqualsBuilder compares each pair null-safely, so two envelopes with null bodies and
        // empty maps are equal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public VolumesPutReadHistoryRequestBody getBody() {
        return body;
    }

    public int hashCode() {
        // Appends the same fields as equals, in the same order. With a null body and an empty map
        // the result is 17*37*37 + 0 = 23273.
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value, so only the last one seen is kept.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(VolumesPutReadHistoryRequestBody body) {
        this.body = body;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
