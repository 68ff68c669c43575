/*
 * Body of the read-history reply, which names no properties of its own and exists to satisfy
 * PutReadHistoryBodyResponsible. Whatever keys the JSON body holds are collected by
 * setAdditionalProperty and written back flat by getAdditionalProperties. Equality and hashing
 * therefore depend only on that map.
 */
package com.brivoro.bookstore.api.json.titles.episodes.put_read_history.response;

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
 * The empty order list places no constraint on key order, so output follows the extra map's
 * iteration order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({

})
public class EpisodesPutReadHistoryResponseBody implements PutReadHistoryBodyResponsible {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EpisodesPutReadHistoryResponseBody)) {
            return false;
        }
        EpisodesPutReadHistoryResponseBody rhs = ((EpisodesPutReadHistoryResponseBody) other);
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // The stored map is handed out directly, so callers can add keys that will then be
        // serialized.
        return this.additionalProperties;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(final String name, final Object value) {
        // A null value is kept as an entry, since HashMap allows null values.
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
