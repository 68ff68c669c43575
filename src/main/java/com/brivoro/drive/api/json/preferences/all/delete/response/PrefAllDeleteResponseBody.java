/*
 * Models a response body that declares no named JSON properties and an empty property order. Any
 * keys the body carries are collected by setAdditionalProperty and written back by
 * getAdditionalProperties. equals, hashCode and toString all rest on that single map, so two
 * bodies with the same keys and values compare equal.
 */
package com.brivoro.drive.api.json.preferences.all.delete.response;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@com.fasterxml.jackson.annotation.JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
@com.fasterxml.jackson.annotation.JsonPropertyOrder({})

@SuppressWarnings("unused")
public class PrefAllDeleteResponseBody
{

    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this instanceof test, so equals(null) returns false rather than
        // throwing.
        if ((other instanceof PrefAllDeleteResponseBody) == false) {
            return false;
        }
        PrefAllDeleteResponseBody rhs = ((PrefAllDeleteResponseBody)other);
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    public int hashCode() {
        // Hashes only the map, so every body with an empty map gets the same hash code, matching
        // equals.
        return new HashCodeBuilder().append(this.additionalProperties).toHashCode();
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
