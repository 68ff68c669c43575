/*
 * Models the reply to a card-source update: a code and message pair, whose accessors implement
 * those declared by Responsible, plus the updated card source in body. Jackson fills the three
 * named properties and routes any other top-level key into additionalProperties, then writes those
 * keys back out when serializing. Null properties are omitted, and the rest appear in the order
 * body, message, code.
 */
package com.brivoro.print.api.json.cardsources.update.response;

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
 * Response model class for the CardSources update.
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "message",
        "code"
})
public class CardSourcesUpdateResponse implements Responsible {

    @JsonProperty("body")
    private CardSourcesUpdateResponseBody body;
    @JsonProperty("code")
    private java.lang.String code;
    @JsonProperty("message")
    private java.lang.String message;
    // Collects keys other than body, code and message, so they survive a read-write cycle and take
    // part in equals and hashCode.
    @JsonIgnore
    private Map<java.lang.String, Object> additionalProperties = new HashMap<>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CardSourcesUpdateResponse)) {
            return false;
        }
        CardSourcesUpdateResponse rhs = ((CardSourcesUpdateResponse) other);
        // Equal only when body, message, code and the extra keys all match; the body comparison
        // relies on whatever equals the body type provides.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.message, rhs.message).append(this.code, rhs.code).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<java.lang.String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CardSourcesUpdateResponseBody getBody() {
        return body;
    }

    @Override
    @JsonProperty("code")
    public java.lang.String getCode() {
        // Overrides the Responsible declaration, so callers holding only that interface read this
        // same value.
        return code;
    }

    @Override
    @JsonProperty("message")
    public java.lang.String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(message).append(code).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, Object value) {
        // Duplicate keys keep the last value written.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CardSourcesUpdateResponseBody body) {
        this.body = body;
    }

    @Override
    @JsonProperty("code")
    public void setCode(java.lang.String code) {
        this.code = code;
    }

    @Override
    @JsonProperty("message")
    public void setMessage(java.lang.String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
