/*
 * Wraps the request body for creating card-source items as the single JSON property "body", and
 * keeps any other JSON keys in a map. When reading, every unmatched key goes through
 * setAdditionalProperty. When writing, getAdditionalProperties writes those keys next to "body".
 * equals and hashCode are built from the same two fields, so they stay consistent.
 */
package com.brivoro.print.api.json.cardsources.items.create.request;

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
 * NON_NULL drops "body" from the output when it has not been set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
public class CardSourceItemsCreateRequest implements Requestable {

    @JsonProperty("body")
    private CardSourceItemsCreateRequestBody body;
    // The keys are held in a HashMap, so extra keys come out in no guaranteed order.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CardSourceItemsCreateRequest() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CardSourceItemsCreateRequest) == false) {
            return false;
        }
        CardSourceItemsCreateRequest rhs = ((CardSourceItemsCreateRequest) other);
        // EqualsBuilder compares with equals and counts two nulls as equal, so the nested body's
        // own equals decides the result.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // This returns the live map, so changes a caller makes show up in serialization and in
        // equality.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CardSourceItemsCreateRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A later value for the same key replaces the earlier one.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CardSourceItemsCreateRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
