/*
 * Wraps a card-source creation body under a single "body" JSON key, as a Requestable serialized by
 * Jackson with nulls omitted. Any other key read from input is kept in a side map and written back
 * beside "body". Equality, hashing and toString cover both the body and that map.
 */
package com.brivoro.print.api.json.cardsources.create.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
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
 * With body null and no extras, NON_NULL makes this serialize as an empty object.
 */
@JsonPropertyOrder({ "body" })
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CardSourcesCreateRequest implements Requestable {
    @JsonProperty("body")
    private CardSourcesCreateRequestBody body;
    // Filled by setAdditionalProperty for every key other than body; the getter hands out this
    // live map, so changes made through it reach the output.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof CardSourcesCreateRequest) == false) {
            return false;
        }
        CardSourcesCreateRequest rhs = ((CardSourcesCreateRequest) obj);
        // Null-safe, so two requests that both have no body and no extras are equal.
        return new EqualsBuilder()
                .append(body, rhs.body)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CardSourcesCreateRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        // Uses the same two values as equals, so changes to either method must be mirrored in the
        // other.
        return new HashCodeBuilder().append(body).append(additionalProperties)
                .toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CardSourcesCreateRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
