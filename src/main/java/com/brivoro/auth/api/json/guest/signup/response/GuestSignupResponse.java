/*
 * Holds the guest signup reply that Jackson reads from and writes to JSON: a nested body plus the
 * code and message strings that the Responsible contract exposes through its getters and setters.
 * Null fields are dropped on output, and the rest are written in the order body, message, code.
 * Any top-level JSON key without a matching property is put into additionalProperties by the
 * any-setter and written back beside the known keys by the any-getter, so unknown keys survive a
 * read-then-write round trip.
 */
package com.brivoro.auth.api.json.guest.signup.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Guest signup API response
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "message",
    "code"
})
public class GuestSignupResponse implements Responsible {

    @JsonProperty("body")
    public GuestSignupResponseBody body;
    @JsonProperty("message")
    public String message;
    @JsonProperty("code")
    public String code;
    // Starts as an empty map so the any-setter can put into it without a null check; it is marked
    // ignored so it is not written as a nested object named additionalProperties.
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * Compare this object with another object and return true if and only if all fields, including {@link #additionalProperties}, are equal.
     * 
     * 他のオブジェクトと比較し、 {@link #additionalProperties} を含むすべてが等しい場合にtrueを返します。
     * 
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof GuestSignupResponse) == false) {
            return false;
        }
        GuestSignupResponse rhs = ((GuestSignupResponse) other);
        // Extra keys count too: two replies with the same body, message and code but one differing
        // stray key are unequal, and a null field equals only another null.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.message, rhs.message).append(this.code, rhs.code).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so a caller that adds to it changes what this
        // reply serializes and how it compares.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public GuestSignupResponseBody getBody() {
        return body;
    }

    /**
     * Error code.
     * 
     * エラーコード。
     * 
     */
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    /**
     * Error message.
     * 
     * エラーメッセージ
     * 
     */
    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        // Appends the same four values in the same order as equals, so replies that are equal
        // always hash alike.
        return new HashCodeBuilder().append(this.body).append(this.message).append(this.code).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A key seen twice overwrites the earlier value, so only the last one is kept.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(GuestSignupResponseBody body) {
        this.body = body;
    }

    /**
     * Error code.
     * 
     * エラーコード。
     * 
     */
    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Error message.
     * 
     * エラーメッセージ
     * 
     */
    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Built by reflection over every instance field, so fields added later appear without
        // editing this method.
        return ToStringBuilder.reflectionToString(this);
    }
}
