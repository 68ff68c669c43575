/*
 * Holds the JSON reply to a sources list call: a body with the listed items, plus a message and a
 * code. The code and message accessors override methods declared by Responsible. Jackson fills the
 * declared fields through the annotated setters. Any other top-level key goes into the
 * additionalProperties map, which is written back out as ordinary keys when the object is
 * serialized.
 */
package com.brivoro.print.api.json.sources.list.response;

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
 * Null fields are left out when writing, and the present ones appear in the order body, message,
 * code.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "message",
    "code"
})
public class SourcesListResponse implements Responsible {

    @JsonProperty("body")
    private SourcesListResponseBody body;
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    // @JsonIgnore stops this map from being written as a key named additionalProperties; its
    // entries are written through getAdditionalProperties instead. The field starts empty and is
    // never reassigned.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SourcesListResponse) == false) {
            return false;
        }
        SourcesListResponse rhs = ((SourcesListResponse) other);
        // Unknown keys count as well, so two responses with the same body, message and code but
        // different extra keys are unequal.
        return new EqualsBuilder().append(body, rhs.body).append(message, rhs.message).append(code, rhs.code).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public SourcesListResponseBody getBody() {
        return body;
    }

    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        // Hashes the same four values that equals compares, so equal responses hash alike.
        // Changing the map returned by getAdditionalProperties changes the hash of an object
        // already stored in a hash-based collection.
        return new HashCodeBuilder().append(body).append(message).append(code).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown key replaces the value stored for it earlier.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(SourcesListResponseBody body) {
        this.body = body;
    }

    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
