/*
 * Models the JSON request for a titles search as a wrapper holding a "body" property plus any
 * unknown top-level keys. Jackson fills body through setBody and routes every other key through
 * setAdditionalProperty into the map, then writes those entries back out through the any-getter,
 * so an extra key survives a read-then-write round trip.
 */
package com.brivoro.bookstore.api.json.titles.search.request;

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

/**
 * With NON_NULL, a request whose body was never set serializes as {} rather than {"body":null}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
public class TitlesSearchRequest implements Requestable {

    @JsonProperty("body")
    private TitlesSearchRequestBody body;
    // JsonIgnore stops the map itself being written as a property named additionalProperties,
    // while the any-getter writes its entries as top-level keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TitlesSearchRequest) == false) {
            return false;
        }
        TitlesSearchRequest rhs = ((TitlesSearchRequest) other);
        // Extra keys count toward equality, so two requests with equal bodies but different
        // unknown keys are not equal.
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so entries a caller adds change this request's output,
        // equality and hash.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public TitlesSearchRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(TitlesSearchRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
