/*
 * Outer JSON envelope for a read-history update request, wrapping one body object under the "body"
 * key. Jackson fills body through setBody and sends any other top-level key to the extra map, then
 * writes both back out, omitting body when it is null. equals and hashCode compare body and the
 * extra map together, so both must be kept in step if a field is added.
 */
package com.brivoro.bookstore.api.json.titles.episodes.put_read_history.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Requestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
public class EpisodesPutReadHistoryRequest implements Requestable {

    @JsonProperty("body")
    private EpisodesPutReadHistoryRequestBody body;
    // Created eagerly so unknown keys can be stored from the first call; its entries are flattened
    // beside body on output.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EpisodesPutReadHistoryRequest)) {
            return false;
        }
        EpisodesPutReadHistoryRequest rhs = ((EpisodesPutReadHistoryRequest) other);
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so writes through it change this request's equality and hash.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public EpisodesPutReadHistoryRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(final String name, final Object value) {
        // A repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(EpisodesPutReadHistoryRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
