/*
 * Jackson-mapped envelope that nests a DeleteAccountRequestBody under the "body" key; with force
 * set to true and no extra keys it serializes as {"body":{"force":true}}. Unknown keys found while
 * deserializing are held in additionalProperties and emitted again at the top level on
 * serialization.
 */
package com.brivoro.auth.api.json.delete_account.request;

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
 * Null fields are omitted, so an envelope whose body was never set serializes as {} plus any extra
 * keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
public class DeleteAccountRequest implements Requestable {

    @JsonProperty("body")
    private DeleteAccountRequestBody body;
    // Ignored as a property itself; the any-getter and any-setter flatten its entries into the
    // surrounding JSON object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    public DeleteAccountRequest() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DeleteAccountRequest) == false) {
            return false;
        }
        DeleteAccountRequest rhs = ((DeleteAccountRequest) other);
        // A null argument fails the instanceof test and returns false; instanceof rather than
        // getClass also lets a subclass instance compare equal.
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public DeleteAccountRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal envelopes produce equal hash codes.
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value in the HashMap.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(DeleteAccountRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
