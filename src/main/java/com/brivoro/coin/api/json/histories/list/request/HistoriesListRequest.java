/*
 * Wraps the JSON request for the histories list call: one "body" object holding the query values,
 * plus any undeclared top-level keys. Jackson fills body through setBody and routes every other
 * key through the any-setter into additionalProperties. On output it writes body, skipping it when
 * null, followed by the map entries as sibling keys. equals and hashCode read the same two fields.
 */
package com.brivoro.coin.api.json.histories.list.request;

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
 * HistoriesListリクエスト
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"body"})
public class HistoriesListRequest implements Requestable {

    /**
     * The Body.
     */
    @JsonProperty("body")
    private HistoriesListRequestBody body;
    // @JsonIgnore stops the map from being written under its own name; its entries are emitted
    // only through the any-getter. It starts empty and is never reassigned.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * equals
     *
     * @param other other
     * @return boolean
     */
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof HistoriesListRequest)) {
            return false;
        }
        HistoriesListRequest rhs = ((HistoriesListRequest) other);
        // Two requests with null bodies and empty maps compare equal, because EqualsBuilder treats
        // two nulls as equal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so callers can alter what gets serialized.
        return this.additionalProperties;
    }

    /**
     * getBody
     *
     * @return HistoriesListRequestBody
     */
    @JsonProperty("body")
    public HistoriesListRequestBody getBody() {
        return body;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // A null body with an empty map gives 17*37=629, then 629*37+0=23273.
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    /**
     * setAdditionalProperty
     *
     * @param name  name
     * @param value value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites its earlier value.
        additionalProperties.put(name, value);
    }

    /**
     * setBody
     *
     * @param body HistoriesListRequestBody
     */
    @JsonProperty("body")
    public void setBody(HistoriesListRequestBody body) {
        this.body = body;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
