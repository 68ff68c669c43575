/*
 * Holds a JSON response as three named properties (a nested body object, a code string and a
 * message string) that Jackson reads and writes through the annotated getters and setters. Any
 * JSON key that matches none of them goes through setAdditionalProperty into a map, and
 * getAdditionalProperties writes it back out, so unknown keys survive a read-then-write round
 * trip. The code and message accessors carry @Override, so they implement the Responsible
 * interface.
 */
package com.brivoro.bookstore.api.json.titles.episodes.watch.response;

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
 * Null fields are left out of the written JSON, so a response with no body is written with only
 * code and message.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "code",
    "message"
})
public class EpisodesWatchResponse implements Responsible {

    /**
     * 形式が決まっていないがここで用いられたレスポンスボディを返す。
     */
    @JsonProperty("body")
    private EpisodesWatchResponseBody body;
    /**
     * ステータスコード
     * <p>
     */
    @JsonProperty("code")
    private String code;
    /**
     * 実行結果についての説明(括弧なし)
     */
    @JsonProperty("message")
    private String message;
    // Collects every incoming key that is not body, code or message; JsonIgnore stops the map
    // itself from being written as a property named additionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof EpisodesWatchResponse) == false) {
            return false;
        }
        EpisodesWatchResponse rhs = ((EpisodesWatchResponse) obj);
        // Two responses are equal only when body, code, message and the extra-key map all match,
        // so one extra key on one side makes them unequal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.code, rhs.code).append(this.message, rhs.message).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Returns the map itself, so entries added through it change what is serialized and also
    // change equals and hashCode.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 形式が決まっていないがここで用いられたレスポンスボディを返す。
     */
    @JsonProperty("body")
    public EpisodesWatchResponseBody getBody() {
        return body;
    }

    /**
     * ステータスコード
     * <p>
     */
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    /**
     * 実行結果についての説明(括弧なし)
     */
    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.body).append(this.code).append(this.message).append(this.additionalProperties).toHashCode();
    }

    // A repeated key replaces the earlier value, because this is a plain map put.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 形式が決まっていないがここで用いられたレスポンスボディを返す。
     */
    @JsonProperty("body")
    public void setBody(EpisodesWatchResponseBody body) {
        this.body = body;
    }

    /**
     * ステータスコード
     * <p>
     */
    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 実行結果についての説明(括弧なし)
     */
    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Builds the text by reflection, so it includes the extra-key map as well as the named
        // fields.
        return ToStringBuilder.reflectionToString(this);
    }

}
