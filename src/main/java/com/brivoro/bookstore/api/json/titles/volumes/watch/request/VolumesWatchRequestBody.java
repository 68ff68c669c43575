/*
 * Holds a body with no named properties: Jackson stores each key it reads through
 * setAdditionalProperty and writes the stored entries back as top-level keys. Unlike the other
 * body types here, it implements no interface. equals, hashCode and toString depend only on the
 * map.
 */
package com.brivoro.bookstore.api.json.titles.volumes.watch.request;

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
public class VolumesWatchRequestBody {
    // Not serialized under its own name; its entries are emitted directly as the body's keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public VolumesWatchRequestBody() {
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesWatchRequestBody) == false) {
            return false;
        }
        VolumesWatchRequestBody rhs = ((VolumesWatchRequestBody) other);
        // A body read from an empty JSON object {} equals a freshly built one, since both maps are
        // empty.
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public int hashCode() {
        // With an empty map this is 17*37 + 0 = 629, the same as an empty
        // VolumesPutReadHistoryResponseBody.
        return new HashCodeBuilder().append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key keeps only its last value.
        this.additionalProperties.put(name, value);
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
