/*
 * Models the JSON response with a "body" object plus "code" and "message" strings, written in that
 * order. Jackson fills these three through the annotated setters. It routes any other top-level
 * key into the additional-properties map, which the any-getter writes back out beside them. The
 * code and message accessors carry @Override, so they implement methods declared by Responsible.
 * equals and hashCode both use body, code, message and the map, so two responses are equal only
 * when all four match.
 */
package com.brivoro.drive.api.json.preferences.all.delete.response;

import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@com.fasterxml.jackson.annotation.JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
@com.fasterxml.jackson.annotation.JsonPropertyOrder({
    "body",
    "code",
    "message"
})

@SuppressWarnings("unused")
public class PrefAllDeleteResponse
    implements Responsible
{

    @com.fasterxml.jackson.annotation.JsonProperty("body")
    private PrefAllDeleteResponseBody body;

    // Null when absent from the JSON, and NON_NULL then leaves it out when this object is
    // serialized again.
    @com.fasterxml.jackson.annotation.JsonProperty("code")
    private String code;

    @com.fasterxml.jackson.annotation.JsonProperty("message")
    private String message;

    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PrefAllDeleteResponse) == false) {
            return false;
        }
        PrefAllDeleteResponse rhs = ((PrefAllDeleteResponse)other);
        return new EqualsBuilder().append(this.body, rhs.body).append(this.code, rhs.code)
                                  .append(this.message, rhs.message).append(this.additionalProperties,
                                                                            rhs.additionalProperties).isEquals();
    }

    // Returns the live map rather than a copy, so entries added through it are serialized and
    // count in equals and hashCode.
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("body")
    public PrefAllDeleteResponseBody getBody() {
        return this.body;
    }

    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("code")
    public String getCode() {
        return this.code;
    }

    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("message")
    public String getMessage() {
        return this.message;
    }

    @Override
    public int hashCode() {
        // Appends the same four values in the same order as equals, so equal responses always
        // produce equal hash codes.
        return new HashCodeBuilder().append(this.body).append(this.code).append(this.message)
                                    .append(this.additionalProperties).toHashCode();
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @com.fasterxml.jackson.annotation.JsonProperty("body")
    public void setBody(PrefAllDeleteResponseBody body) {
        this.body = body;
    }

    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    @com.fasterxml.jackson.annotation.JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
