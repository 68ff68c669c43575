/*
 * Holds the request side of an exchange as a JSON object with one named member, body, whose nested
 * object is an EpisodesPagesStreamingRequestBody. Jackson reads and writes body through the
 * annotated accessors. Every other top-level member goes through setAdditionalProperty into a map,
 * and the any-getter writes those entries back beside body, so unknown members survive a read
 * followed by a write. Null fields are left out of the output.
 */
package com.brivoro.bookstore.api.json.titles.episodes.pages.streaming.request;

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
 * コンテンツ画像ストリーミング取得API
 * <p>
 * コンテンツ画像ストリーミング 取得
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class EpisodesPagesStreamingRequest implements Requestable
{

    /**
     * No args constructor for use in serialization
     * 
     */
    public EpisodesPagesStreamingRequest() {
    }

    @JsonProperty("body")
    private EpisodesPagesStreamingRequestBody body;
    // Never null: it is created here and has no setter, so callers and Jackson can only add
    // entries to it.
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
        if ((rhs instanceof EpisodesPagesStreamingRequest) == false) {
            return false;
        }
        EpisodesPagesStreamingRequest rhsObj = ((EpisodesPagesStreamingRequest) rhs);
        // Two requests are equal only when body and every extra member match, so a request
        // carrying an unknown member x=1 differs from one without it.
        return new EqualsBuilder().append(this.body, rhsObj.body).append(this.additionalProperties, rhsObj.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so changes made through it alter this request's
        // equality, hash code and written form.
        return additionalProperties;
    }

    @JsonProperty("body")
    public EpisodesPagesStreamingRequestBody getBody() {
        return body;
    }

    /**
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal requests share a hash code.
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(EpisodesPagesStreamingRequestBody body) {
        this.body = body;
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
