/*
 * Models a request body that declares no named JSON properties. Every key Jackson reads lands in
 * the additional-properties map through setAdditionalProperty, and every entry of that map is
 * written back out as a key of the body object. Equality, hash and string form all rest on that
 * one map.
 */
package com.brivoro.drive.api.json.preferences.all.delete.request;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@com.fasterxml.jackson.annotation.JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
@com.fasterxml.jackson.annotation.JsonPropertyOrder({

})

@SuppressWarnings("unused")
public class PrefAllDeleteRequestBody
{

    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PrefAllDeleteRequestBody) == false) {
            return false;
        }
        PrefAllDeleteRequestBody rhs = ((PrefAllDeleteRequestBody)other);
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.additionalProperties).toHashCode();
    }

    // A repeated name replaces the earlier value, because HashMap.put keeps one entry per key; for
    // example, setting "a" to 1 and then to 2 leaves {"a": 2}.
    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
