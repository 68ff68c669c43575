/*
 * Maps the card-source detail response, which has three named properties: a "body" object and the
 * string properties "message" and "code". Any other JSON keys are kept through the any-setter and
 * any-getter pair, so they survive a read followed by a write. Code and message are exposed
 * through overrides of the Responsible interface, which lets callers read a status without knowing
 * this type. equals and hashCode cover the same four fields, so equal responses always share a
 * hash.
 */
package com.brivoro.print.api.json.cardsources.detail.response;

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
 * Output order is body, message, code, which differs from the order the fields are declared in,
 * and any null property is left out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "message",
        "code"
})
public class CardSourcesDetailResponse implements Responsible {

    @JsonProperty("body")
    private CardSourcesDetailResponseBody body;
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    // Collects the JSON keys that match none of the three named properties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CardSourcesDetailResponse() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CardSourcesDetailResponse) == false) {
            return false;
        }
        CardSourcesDetailResponse rhs = ((CardSourcesDetailResponse) other);
        // All four fields are compared, so a difference in an unmapped extra key alone makes two
        // responses unequal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.message, rhs.message).append(this.code, rhs.code).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CardSourcesDetailResponseBody getBody() {
        return body;
    }

    @Override
    @JsonProperty("code")
    public String getCode() {
        // A null is returned when the JSON had no "code" key.
        return code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        // The hash must cover the same fields as equals; because all of them can change through
        // setters, the hash of an instance changes after any setter runs.
        return new HashCodeBuilder().append(body).append(message).append(code).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A duplicate key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CardSourcesDetailResponseBody body) {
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
        // reflectionToString lists every field, including the extra map, and prints the nested
        // body through the body's own toString.
        return ToStringBuilder.reflectionToString(this);
    }

}
