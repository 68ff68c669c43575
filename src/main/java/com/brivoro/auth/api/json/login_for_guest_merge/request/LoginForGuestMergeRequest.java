/*
 * Wraps the login-for-guest-merge request body in a single body property for Jackson and marks the
 * wrapper as Requestable. A null body is left out when written, and any other top-level keys are
 * kept in additionalProperties through the any-setter and written back unchanged through the
 * any-getter.
 */
package com.brivoro.auth.api.json.login_for_guest_merge.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Requestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Login for guest merge API request
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class LoginForGuestMergeRequest implements Requestable {

    @JsonProperty("body")
    public LoginForGuestMergeRequestBody body;
    // Starts empty so stray keys can be stored at once; ignored as a named property so it reaches
    // JSON only through the any-getter.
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
        if ((other instanceof LoginForGuestMergeRequest) == false) {
            return false;
        }
        LoginForGuestMergeRequest rhs = ((LoginForGuestMergeRequest) other);
        // Two requests match only when both the body and the extra-key map match; a null body
        // equals only another null body.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so changes made through it alter this request's output and
        // equality.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public LoginForGuestMergeRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        // Hashes the same two values as equals, keeping equal requests at equal hash codes.
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A key seen twice keeps only its last value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(LoginForGuestMergeRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
