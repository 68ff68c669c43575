/*
 * Carries the reply to borrowing an episode with coin as a JSON envelope: a body object plus
 * message and code strings, read and written by Jackson. Named properties map to fields through
 * their accessors. Any other top-level key goes into an additional-properties map that is written
 * back out, so a read-then-write round trip keeps keys this class does not name. Equality, hashing
 * and the string form all cover the three fields and that map together.
 */
package com.brivoro.bookstore.api.json.titles.episodes.borrow_with_coin.response;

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
 * Null fields are left out of the output, so a reply with only a code set and no extra keys
 * serializes as just {"code":...}. The order annotation puts body first, then message, then code.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "message",
        "code"
})
@SuppressWarnings({"unused"})
public class EpisodesBorrowWithCoinResponse implements Responsible {

    @JsonProperty("body")
    @SuppressWarnings({"unused", "WeakerAccess"})
    private EpisodesBorrowWithCoinResponseBody body;
    @JsonProperty("message")
    @SuppressWarnings({"unused", "WeakerAccess"})
    private String message;
    @JsonProperty("code")
    @SuppressWarnings({"unused", "WeakerAccess"})
    private String code;
    // Final and created with the instance, so each object owns exactly one map, which only ever
    // gains or replaces entries.
    @JsonIgnore
    @SuppressWarnings({"unused", "WeakerAccess"})
    private final Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public EpisodesBorrowWithCoinResponse() {
    }

    @Override
    @SuppressWarnings({"unused"})
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // The instanceof test also rejects null, which the identity check above does not catch,
        // and it lets subclass instances through.
        if (!(other instanceof EpisodesBorrowWithCoinResponse)) {
            return false;
        }
        EpisodesBorrowWithCoinResponse rhs = ((EpisodesBorrowWithCoinResponse) other);
        return new EqualsBuilder()
                .append(body, rhs.body)
                .append(message, rhs.message)
                .append(code, rhs.code)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    // Returns the live map rather than a copy, so entries a caller adds here are serialized too,
    // after the named properties.
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    @SuppressWarnings({"unused", "WeakerAccess"})
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    @SuppressWarnings({"unused", "WeakerAccess"})
    public EpisodesBorrowWithCoinResponseBody getBody() {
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

    // The hash changes whenever a field or a map entry changes, so an instance must not be mutated
    // while it sits in a hash-based collection.
    @Override
    @SuppressWarnings({"unused"})
    public int hashCode() {
        return new HashCodeBuilder()
                .append(body)
                .append(message)
                .append(code)
                .append(additionalProperties)
                .toHashCode();
    }

    // A repeated key overwrites the earlier value, so the last value read for a name wins.
    @com.fasterxml.jackson.annotation.JsonAnySetter
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setBody(EpisodesBorrowWithCoinResponseBody body) {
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
    @SuppressWarnings({"unused"})
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
