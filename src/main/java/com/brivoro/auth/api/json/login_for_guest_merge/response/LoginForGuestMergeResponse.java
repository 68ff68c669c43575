/*
 * Holds the login-for-guest-merge reply for Jackson: a nested body plus the code and message
 * strings that the Responsible contract exposes through getters and setters. Null fields are
 * skipped on output and the rest are written in the order body, code, message. Top-level keys with
 * no matching property land in additionalProperties and are emitted again beside the known ones.
 */
package com.brivoro.auth.api.json.login_for_guest_merge.response;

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
 * Login for guest merge API response
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "code",
    "message"
})
public class LoginForGuestMergeResponse implements Responsible {

    @JsonProperty("body")
    public LoginForGuestMergeResponseBody body;
    @JsonProperty("code")
    public String code;
    @JsonProperty("message")
    public String message;
    // Starts as an empty map so the any-setter can put into it; ignored as a named property so it
    // never shows up as its own nested object.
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
        if ((other instanceof LoginForGuestMergeResponse) == false) {
            return false;
        }
        LoginForGuestMergeResponse rhs = ((LoginForGuestMergeResponse) other);
        // Every field and the extra-key map must match; for example, replies with the same body
        // and code but different messages are unequal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.code, rhs.code).append(this.message, rhs.message).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so edits through it change this reply's output and
        // equality.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public LoginForGuestMergeResponseBody getBody() {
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
        // Hashes the same four values in the same order as equals, so equal replies hash alike.
        return new HashCodeBuilder().append(this.body).append(this.code).append(this.message).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A key seen twice overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(LoginForGuestMergeResponseBody body) {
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
        // Reflection lists every instance field, so later additions show up here without changes.
        return ToStringBuilder.reflectionToString(this);
    }
}
