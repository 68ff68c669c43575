/*
 * Pairs a page number with the page's URL for Jackson binding, collecting any undeclared JSON keys
 * in a map that is written back out as top-level properties.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 
 * <p>
 * エピソードの配信情報
 * </p>
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ordering",
    "url"
})
public class EpisodeStream {

    /**
     * ページ番号
     * 
     */
    @JsonProperty("ordering")
    private Long ordering;
    /**
     * ページのURL
     * 
     */
    @JsonProperty("url")
    private URI url;
    // Filled by setAdditionalProperty during deserialization; JsonIgnore stops it from also
    // appearing as a nested object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EpisodeStream) == false) {
            return false;
        }
        EpisodeStream rhs = ((EpisodeStream) other);
        // Null-safe comparison of ordering, url by URI equality, and the extra-property map; all
        // three must match.
        return new EqualsBuilder().append(ordering, rhs.ordering).append(url, rhs.url).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * ページ番号
     * 
     */
    @JsonProperty("ordering")
    public Long getOrdering() {
        return ordering;
    }

    /**
     * ページのURL
     * 
     */
    @JsonProperty("url")
    public URI getUrl() {
        // A JSON string that is not a valid URI fails while deserializing into this field, so what
        // is returned is a parsed URI or null.
        return url;
    }

    @Override
    public int hashCode() {
        // With the default seeds 17 and 37, a stream whose two fields are null and whose map is
        // empty hashes to 17×37×37×37 = 861101, since a null only multiplies the total and an
        // empty map hashes to 0.
        return new HashCodeBuilder().append(ordering).append(url).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * ページ番号
     * 
     */
    @JsonProperty("ordering")
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

    /**
     * ページのURL
     * 
     */
    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
