/*
 * Holds a response body that declares no named properties, so every JSON key Jackson reads is
 * stored through setAdditionalProperty in one map and written back out through
 * getAdditionalProperties. The map is the object's only state.
 */
package com.brivoro.bookstore.api.json.titles.episodes.watch.response;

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
@JsonPropertyOrder({

})
public class EpisodesWatchResponseBody {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof EpisodesWatchResponseBody) == false) {
            return false;
        }
        EpisodesWatchResponseBody rhs = ((EpisodesWatchResponseBody) obj);
        // Equality reduces to map equality: two bodies with the same keys and equal values are
        // equal whatever order the keys arrived in.
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Hands out the live map, so callers can add or remove entries that will then be
        // serialized.
        return this.additionalProperties;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.additionalProperties).toHashCode();
    }

    // Later duplicates of a key overwrite earlier ones.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
