/*
 * Holds the JSON reply to a detail-view-history update: a body object plus a string code and
 * message, which Jackson reads and writes through the annotated getters and setters. Any key other
 * than those three is caught by setAdditionalProperty into a shared map. getAdditionalProperties
 * writes those keys back beside the named fields, so unknown fields survive a read-then-write
 * round trip. Equality, hashing and toString cover the extra map as well as the named fields.
 */
package com.brivoro.bookstore.api.json.titles.episodes.put_detail_view_history.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields are dropped on output, and keys are written as body, message, code even though code
 * is declared before message.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "message",
    "code"
})
public class TitlesEpisodesPutDetailViewHistoryResponse implements Responsible {

    @JsonProperty("body")
    private TitlesEpisodesPutDetailViewHistoryResponseBody body;
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    // Kept out of the output as a nested key; it is created up front so the any-setter never meets
    // a null map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof TitlesEpisodesPutDetailViewHistoryResponse)) {
            return false;
        }
        TitlesEpisodesPutDetailViewHistoryResponse rhs = ((TitlesEpisodesPutDetailViewHistoryResponse) other);
        // Two replies with equal body, code and message still differ if their extra keys differ.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.message, rhs.message).append(this.code, rhs.code).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // The live map is returned, not a copy, so a caller's changes alter this object's equality
        // and hash.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public TitlesEpisodesPutDetailViewHistoryResponseBody getBody() {
        return body;
    }

    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.body).append(this.message).append(this.code).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(final String name, final Object value) {
        // A repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(TitlesEpisodesPutDetailViewHistoryResponseBody body) {
        this.body = body;
    }

    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
