/*
 * Body of the detail-view-history reply, which declares no named fields. Every JSON key Jackson
 * reads lands in the map through setAdditionalProperty and is written back out flat through
 * getAdditionalProperties. Equality and hashing therefore rest wholly on that map, so an empty
 * body equals any other empty body.
 */
package com.brivoro.bookstore.api.json.titles.episodes.put_detail_view_history.response;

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
public class TitlesEpisodesPutDetailViewHistoryResponseBody {

    // Ignored as a property so its entries are written as top-level keys, not under an
    // additionalProperties key.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TitlesEpisodesPutDetailViewHistoryResponseBody)) {
            return false;
        }
        TitlesEpisodesPutDetailViewHistoryResponseBody rhs = ((TitlesEpisodesPutDetailViewHistoryResponseBody) other);
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(final String name, final Object value) {
        // Setting the same name twice, say to 1 and then to 2, leaves only 2 in the map.
        this.additionalProperties.put(name, value);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
