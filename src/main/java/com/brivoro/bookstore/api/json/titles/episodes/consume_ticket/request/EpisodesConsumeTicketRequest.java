/*
 * Wraps the request sent to consume a ticket for an episode: a single body object serialized by
 * Jackson, with any other top-level keys held in a side map. Reading copies unknown keys into that
 * map and writing emits them after body, so nothing is lost on a round trip. Equality and hash
 * compare body and the map.
 */
package com.brivoro.bookstore.api.json.titles.episodes.consume_ticket.request;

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
 * With body null and no extras the request serializes as {}. With a body whose current is 3 and no
 * extras it becomes {"body":{"current":3}}.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
@SuppressWarnings({"unused"})
public class EpisodesConsumeTicketRequest implements Requestable {

    @JsonProperty("body")
    @SuppressWarnings({"WeakerAccess"})
    private EpisodesConsumeTicketRequestBody body;
    // One map per instance, created at construction and never reassigned.
    @JsonIgnore
    @SuppressWarnings({"unused", "WeakerAccess"})
    private final Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public EpisodesConsumeTicketRequest() {
    }

    @Override
    @SuppressWarnings({"unused"})
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EpisodesConsumeTicketRequest)) {
            return false;
        }
        EpisodesConsumeTicketRequest rhs = ((EpisodesConsumeTicketRequest) other);
        // Two requests are equal only when their bodies are equal and their extra-key maps hold
        // the same entries.
        return new EqualsBuilder()
                .append(body, rhs.body)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    // Hands out the live map, so callers can add keys that will then be sent with the request.
    @com.fasterxml.jackson.annotation.JsonAnyGetter
    @SuppressWarnings({"unused", "WeakerAccess"})
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    @SuppressWarnings({"WeakerAccess"})
    public EpisodesConsumeTicketRequestBody getBody() {
        return body;
    }

    @Override
    @SuppressWarnings({"unused"})
    public int hashCode() {
        return new HashCodeBuilder()
                .append(body)
                .append(additionalProperties)
                .toHashCode();
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    @SuppressWarnings({"WeakerAccess"})
    public void setBody(EpisodesConsumeTicketRequestBody body) {
        this.body = body;
    }

    @Override
    @SuppressWarnings({"unused"})
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
