/*
 * Holds the body of a ticket-consume request, whose one named property is the number current,
 * mapped by Jackson. Any other key read from JSON is stored in a side map and written back after
 * current. Equality and hashing cover both the field and the map.
 */
package com.brivoro.bookstore.api.json.titles.episodes.consume_ticket.request;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "current"
})
@SuppressWarnings({"unused"})
public class EpisodesConsumeTicketRequestBody {

    // Boxed Long holding a signed 64-bit value. Null means not set, and NON_NULL then drops it, so
    // an empty body writes {}.
    @JsonProperty("current")
    @SuppressWarnings({"WeakerAccess"})
    private Long current;
    @JsonIgnore
    @SuppressWarnings({})
    private final Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    @SuppressWarnings({})
    public EpisodesConsumeTicketRequestBody() {
    }

    @Override
    @SuppressWarnings({})
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EpisodesConsumeTicketRequestBody)) {
            return false;
        }
        EpisodesConsumeTicketRequestBody rhs = ((EpisodesConsumeTicketRequestBody) other);
        // A body with current 5 equals another with current 5 only if their extra-key maps also
        // match. Two bodies with current null and empty maps are equal.
        return new EqualsBuilder()
                .append(current, rhs.current)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    @com.fasterxml.jackson.annotation.JsonAnyGetter
    @SuppressWarnings({})
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("current")
    @SuppressWarnings({"WeakerAccess"})
    public Long getCurrent() {
        return current;
    }

    @Override
    @SuppressWarnings({})
    public int hashCode() {
        return new HashCodeBuilder()
                .append(current)
                .append(additionalProperties)
                .toHashCode();
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    @SuppressWarnings({})
    public void setAdditionalProperty(String name, Object value) {
        // Last write wins for a repeated key.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("current")
    @SuppressWarnings({"WeakerAccess"})
    public void setCurrent(Long current) {
        this.current = current;
    }

    @Override
    @SuppressWarnings({})
    public String toString() {
        // The string form lists current and the extra-key map through reflection.
        return ToStringBuilder.reflectionToString(this);
    }

}
