/*
 * Carries the reply to consuming a ticket as a JSON envelope, read and written by Jackson: a body
 * plus code and message strings whose accessors fulfil the Responsible contract. Keys other than
 * these three go into a side map on reading and are written back on output, so a round trip keeps
 * them. Equality, hash and string form cover the fields and that map together.
 */
package com.brivoro.bookstore.api.json.titles.episodes.consume_ticket.response;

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
 * Null fields are dropped, so a reply with code and message but no body writes
 * {"code":...,"message":...}. Output order is body, code, message.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "code",
        "message"
})
@SuppressWarnings({"unused"})
public class EpisodesConsumeTicketResponse implements Responsible {

    @JsonProperty("body")
    @SuppressWarnings({"unused", "WeakerAccess"})
    private EpisodesConsumeTicketResponseBody body;
    @JsonProperty("code")
    @SuppressWarnings({"unused", "WeakerAccess"})
    private String code;
    @JsonProperty("message")
    @SuppressWarnings({"unused", "WeakerAccess"})
    private String message;
    // Final map owned by this instance; only its entries change.
    @JsonIgnore
    @SuppressWarnings({"unused", "WeakerAccess"})
    private final Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public EpisodesConsumeTicketResponse() {
    }

    @Override
    @SuppressWarnings({"unused"})
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EpisodesConsumeTicketResponse)) {
            return false;
        }
        EpisodesConsumeTicketResponse rhs = ((EpisodesConsumeTicketResponse) other);
        // Compares body by its own equals, then code and message as strings, then the extra maps
        // entry by entry.
        return new EqualsBuilder()
                .append(body, rhs.body)
                .append(code, rhs.code)
                .append(message, rhs.message)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    // Returns the live map, so entries a caller puts here are serialized after the named
    // properties and count in equals and hashCode.
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    @SuppressWarnings({"unused", "WeakerAccess"})
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    @SuppressWarnings({"unused", "WeakerAccess"})
    public EpisodesConsumeTicketResponseBody getBody() {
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

    // Changing any field or map entry changes the hash, so do not alter an instance while it is a
    // key in a hash map or a member of a set.
    @Override
    @SuppressWarnings({"unused"})
    public int hashCode() {
        return new HashCodeBuilder()
                .append(body)
                .append(code)
                .append(message)
                .append(additionalProperties)
                .toHashCode();
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setBody(EpisodesConsumeTicketResponseBody body) {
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
