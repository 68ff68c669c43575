/*
 * Holds the body of the postcard reload response, which declares no named properties. All keys of
 * the JSON "body" object pass through setAdditionalProperty into one map and are written back from
 * it by the any-getter. equals, hashCode and toString all rest on that map alone.
 */
package com.brivoro.print.api.json.cooperation.reload.postcard.response;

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

/**
 * The main content of the response JSON of the
 * <code>cooperation_reload_postcard</code> API
 * 
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({})
public class CooperationReloadPostcardResponseBody {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CooperationReloadPostcardResponseBody) == false) {
            return false;
        }
        CooperationReloadPostcardResponseBody rhs = ((CooperationReloadPostcardResponseBody) other);
        // Two bodies are equal exactly when their maps hold the same keys with equal values.
        return new EqualsBuilder().append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Callers get the map itself and read the body's keys from it by name. Looking up a key
        // that is not there gives null, as with any HashMap.
        return this.additionalProperties;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
