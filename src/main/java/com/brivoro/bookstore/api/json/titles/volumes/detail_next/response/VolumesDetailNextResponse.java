/*
 * Holds the JSON envelope of a volume detail reply: a VolumesDetailNextResponseBody plus code and
 * message strings, which Jackson reads and writes through the annotated getters and setters. Keys
 * that Jackson cannot map land in additionalProperties through the any-setter. The any-getter
 * writes them back out, so unknown fields survive a read-write cycle. equals, hashCode and
 * toString all cover that map as well.
 */
package com.brivoro.bookstore.api.json.titles.volumes.detail_next.response;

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
 * Null fields are left out of the output, and the listed order writes body, then code, then
 * message, with any extra keys after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "code",
        "message"
})
public class VolumesDetailNextResponse implements Responsible {

    @JsonProperty("body")
    private VolumesDetailNextResponseBody body;
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    // Starts empty and is never null; when an unknown key repeats, only the last value put is
    // kept.
    @JsonIgnore
    private Map<String, Object> additionalProperties
            = new HashMap<>();

    // A null argument or another type yields false through the instanceof test; two replies that
    // match on body, code and message but differ in one extra key are unequal.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesDetailNextResponse) == false) {
            return false;
        }
        VolumesDetailNextResponse rhs = ((VolumesDetailNextResponse) other);
        return new EqualsBuilder().append(body, rhs.body).append(code, rhs.code).append(message, rhs.message).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Returns the live map, not a copy, so changes made through it show up in serialization,
    // equals and hashCode.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public VolumesDetailNextResponseBody getBody() {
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
        return new HashCodeBuilder().append(body).append(code).append(message).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(VolumesDetailNextResponseBody body) {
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
