/*
 * Holds the nested response object: a list of EpisodeStream items and a Date under urlExpiredAt,
 * plus any unrecognized members kept in a side map. Jackson fills the two named fields through the
 * annotated setters and hands other members to setAdditionalProperty. Output writes items before
 * urlExpiredAt, then the extra members from the any-getter, and omits null fields.
 */
package com.brivoro.bookstore.api.json.titles.episodes.pages.streaming.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.EpisodeStream;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * コンテンツ画像ストリーミング取得APIレスポンス
 * <p>
 * コンテンツ画像ストリーミング 取得 レスポンス
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "items",
    "urlExpiredAt"
})
public class EpisodesPagesStreamingResponseBody
{

    /**
     * No args constructor for use in serialization
     * 
     */
    public EpisodesPagesStreamingResponseBody() {
    }

    @JsonProperty("urlExpiredAt")
    private Date urlExpiredAt;
    // Defaults to an empty list, so when the JSON lacks items, getItems returns a non-null list
    // and output writes items as []. An explicit null, from setItems or from the JSON, replaces
    // the list.
    @JsonProperty("items")
    private List<EpisodeStream> items = new ArrayList<EpisodeStream>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        if ((rhs instanceof EpisodesPagesStreamingResponseBody) == false) {
            return false;
        }
        EpisodesPagesStreamingResponseBody rhsObj = ((EpisodesPagesStreamingResponseBody) rhs);
        // Items are compared element by element in order. urlExpiredAt is compared with
        // Date.equals, which matches only the same millisecond instant.
        return new EqualsBuilder().append(this.items, rhsObj.items).append(this.urlExpiredAt, rhsObj.urlExpiredAt).append(this.additionalProperties, rhsObj.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * 
     * @return
     *     The items
     */
    @JsonProperty("items")
    public List<EpisodeStream> getItems() {
        // Returns the held list, not a copy, so callers that add or remove items change this body
        // and its hash code.
        return items;
    }

    /**
     * 
     * @return
     *     The urlExpiredAt
     */
    @JsonProperty("urlExpiredAt")
    public Date getUrlExpiredAt() {
        // Returns the stored Date instance, which is mutable, so calling setTime on the result
        // changes this body's value.
        return urlExpiredAt;
    }

    /**
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.items).append(this.urlExpiredAt).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param items
     *     The items
     */
    @JsonProperty("items")
    public void setItems(List<EpisodeStream> items) {
        // Stores the given list by reference, so later changes the caller makes to it show through
        // getItems.
        this.items = items;
    }

    /**
     * 
     * @param urlExpiredAt
     *     The urlExpiredAt
     */
    @JsonProperty("urlExpiredAt")
    public void setUrlExpiredAt(Date urlExpiredAt) {
        this.urlExpiredAt = urlExpiredAt;
    }

    /**
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
