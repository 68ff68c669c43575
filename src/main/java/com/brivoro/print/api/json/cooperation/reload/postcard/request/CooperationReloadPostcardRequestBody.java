/*
 * Holds the body of the postcard reload request, which declares no named properties. Every key
 * inside the JSON "body" object therefore goes through setAdditionalProperty into one map and is
 * written back from it. For example, {"body":{}} yields a body with an empty map, and that body
 * serializes back to an empty object.
 */
package com.brivoro.print.api.json.cooperation.reload.postcard.request;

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
 * 
 * The meat of the <code>cooperation_reload_postcard</code> API. Note that this
 * object is actually blank.
 * 
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({})
public class CooperationReloadPostcardRequestBody {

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
        if ((other instanceof CooperationReloadPostcardRequestBody) == false) {
            return false;
        }
        CooperationReloadPostcardRequestBody rhs = ((CooperationReloadPostcardRequestBody) other);
        // Only the map is compared, so any two bodies with the same keys and equal values are
        // equal, and two newly built bodies are equal to each other.
        return new EqualsBuilder().append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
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
        // A name already in the map has its value replaced, as HashMap.put does.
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
