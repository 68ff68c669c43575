/*
 * Wraps the request body for listing page versions in the single key body, through Jackson. A null
 * body is left out, so a fresh instance with no extras writes as an empty object. Unknown keys
 * read in are kept and written back after body.
 */
package com.brivoro.drive.api.json.comics.items.versions.list.request;

import com.brivoro.drive.api.interfaces.Requestable;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request envelope: the JSON object {"body": ...}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"body"})
public class ComicItemsVersionsListRequest implements Requestable {

    @JsonProperty("body")
    private ComicItemsVersionsListRequestBody body;

    // Not itself a property; its entries are merged into the top-level JSON object by the
    // any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("body")
    public ComicItemsVersionsListRequestBody getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(ComicItemsVersionsListRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Reflection equality also compares the extra-key map, so equal bodies alone do not make two
    // requests equal.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Stores the value as given; a second call with the same name overwrites the first.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
