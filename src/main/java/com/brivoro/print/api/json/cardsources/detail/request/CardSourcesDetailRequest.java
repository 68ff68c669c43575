/*
 * Wraps the card-source detail request body as the single JSON property "body" and keeps any other
 * JSON keys beside it. When Jackson reads JSON, every key other than "body" goes through
 * setAdditionalProperty into the map. When it writes JSON, getAdditionalProperties puts those keys
 * back out next to "body". equals and hashCode both cover the body and the map, so the two always
 * agree.
 */
package com.brivoro.print.api.json.cardsources.detail.request;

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
 * NON_NULL means a null body is left out of the output rather than written as "body": null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"body"})
public class CardSourcesDetailRequest implements Requestable
{

    @JsonProperty("body")
    private CardSourcesDetailRequestBody body;
    // @JsonIgnore keeps the map from appearing as its own "additionalProperties" key, and because
    // it is a HashMap the extra keys come out in no fixed order.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CardSourcesDetailRequest()
    {
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        if ((other instanceof CardSourcesDetailRequest) == false) {
            return false;
        }
        CardSourcesDetailRequest rhs = ((CardSourcesDetailRequest) other);
        // EqualsBuilder treats two nulls as equal, so two freshly constructed requests compare
        // equal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    /**
     * @return the additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties()
    {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CardSourcesDetailRequestBody getBody()
    {
        return body;
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value)
    {
        // A repeated key replaces the earlier value, so the last occurrence wins.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CardSourcesDetailRequestBody body)
    {
        this.body = body;
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }

}
