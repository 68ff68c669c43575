/*
 * Holds a response body with no declared properties. Every JSON key Jackson reads is stored
 * through setAdditionalProperty, and every stored entry is written back as a top-level key through
 * getAdditionalProperties. Equality, hash and string form depend only on that map.
 */
package com.brivoro.bookstore.api.json.titles.volumes.put_read_history.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.interfaces.books.put_read_history.response.PutReadHistoryBodyResponsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The order list is empty because no named properties exist, so written key order follows the
 * HashMap's iteration order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
})
public class VolumesPutReadHistoryResponseBody
        implements PutReadHistoryBodyResponsible
{
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public VolumesPutReadHistoryResponseBody() {
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesPutReadHistoryResponseBody) == false) {
            return false;
        }
        VolumesPutReadHistoryResponseBody rhs = ((VolumesPutReadHistoryResponseBody) other);
        // Two bodies are equal exactly when their maps hold equal entries, so two freshly built
        // bodies are equal.
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public int hashCode() {
        // An empty map gives 17*37 + 0 = 629.
        return new HashCodeBuilder().append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
