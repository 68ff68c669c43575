/*
 * Holds the response side of an exchange as a JSON object with body, message and code, written in
 * that order even though the fields are declared body, code, message. code and message go through
 * accessors that override methods declared by the Responsible interface. body carries the nested
 * EpisodesPagesStreamingResponseBody. Members not named here are collected by
 * setAdditionalProperty and written back by the any-getter, and null fields are omitted on output.
 */
package com.brivoro.bookstore.api.json.titles.episodes.pages.streaming.response;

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
 * コンテンツ画像ストリーミング取得API
 * <p>
 * コンテンツ画像ストリーミング 取得
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "message",
    "code"
})
public class EpisodesPagesStreamingResponse implements Responsible
{

    /**
     * No args constructor for use in serialization
     * 
     */
    public EpisodesPagesStreamingResponse() {
    }

    @JsonProperty("body")
    private EpisodesPagesStreamingResponseBody body;
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    // Receives every top-level member that Jackson does not map to body, code or message; it has
    // no setter and is never replaced, so it is never null.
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
        if ((rhs instanceof EpisodesPagesStreamingResponse) == false) {
            return false;
        }
        EpisodesPagesStreamingResponse rhsObj = ((EpisodesPagesStreamingResponse) rhs);
        // Compares all four fields, so two responses with the same body but different code strings
        // are unequal.
        return new EqualsBuilder().append(this.body, rhsObj.body).append(this.message, rhsObj.message).append(this.code, rhsObj.code).append(this.additionalProperties, rhsObj.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; entries added here appear as top-level members when the response
        // is written.
        return additionalProperties;
    }

    /**
     * 
     * @return
     *     The body
     */
    @JsonProperty("body")
    public EpisodesPagesStreamingResponseBody getBody() {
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

    /**
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Hash inputs match the equals fields in the same order, so equal responses always get
        // equal hashes.
        return new HashCodeBuilder().append(this.body).append(this.message).append(this.code).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param body
     *     The body
     */
    @JsonProperty("body")
    public void setBody(EpisodesPagesStreamingResponseBody body) {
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

    /**
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // The reflective output includes the extra-members map alongside body, message and code.
        return ToStringBuilder.reflectionToString(this);
    }

}
