/*
 * Holds the card-source detail request body, which declares no named fields. Every JSON key read
 * in is stored through setAdditionalProperty, and getAdditionalProperties writes the same keys
 * back out at the same level. Equality and the hash code rest only on that map, so two bodies
 * match exactly when their maps hold equal key-value pairs.
 */
package com.brivoro.print.api.json.cardsources.detail.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({})
public class CardSourcesDetailRequestBody
{

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public CardSourcesDetailRequestBody()
    {
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this) {
            return true;
        }
        if ((other instanceof CardSourcesDetailRequestBody) == false) {
            return false;
        }
        CardSourcesDetailRequestBody rhs = ((CardSourcesDetailRequestBody) other);
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    /**
     * @return the additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties()
    {
        // This returns the live map rather than a copy, so entries a caller adds are serialized
        // and count toward equals and hashCode.
        return this.additionalProperties;
    }

    @Override
    public int hashCode()
    {
        return new HashCodeBuilder().append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value)
    {
        // A key that is set twice keeps only its last value.
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this);
    }

}
