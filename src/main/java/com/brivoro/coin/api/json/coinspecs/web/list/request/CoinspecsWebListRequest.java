/*
 * Wraps the JSON request for the coin spec web list call: one "body" object plus any top-level
 * keys the class does not declare. On input, Jackson fills body through setBody and sends every
 * other key to setAdditionalProperty, which stores it in additionalProperties. On output it writes
 * body, omitting it when null, and writes the map's entries as sibling keys. equals and hashCode
 * read the same two fields, so requests that compare equal also hash alike.
 */
package com.brivoro.coin.api.json.coinspecs.web.list.request;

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
 * CoinspecsWebListリクエスト
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"body"})
@SuppressWarnings({"WeakerAccess", "unused"})
public class CoinspecsWebListRequest implements Requestable {
    @JsonProperty("body")
    private CoinspecsWebListRequestBody body;
    // @JsonIgnore keeps the map from appearing under its own key; its entries reach the JSON only
    // through the any-getter. It starts empty and has no setter, so only put calls change it.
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
        if (!(other instanceof CoinspecsWebListRequest)) {
            return false;
        }
        CoinspecsWebListRequest rhs = ((CoinspecsWebListRequest) other);
        // EqualsBuilder treats two nulls as equal, so two fresh requests with no body and no extra
        // keys are equal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so a caller's changes alter equals, hashCode and the
        // serialized output.
        return this.additionalProperties;
    }

    /**
     * getBody
     *
     * @return CoinspecsWebListRequestBody
     */
    @JsonProperty("body")
    public CoinspecsWebListRequestBody getBody() {
        return body;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // With HashCodeBuilder's defaults, a null body and an empty map give 17*37=629, then
        // 629*37+0=23273.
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
        // A repeated key replaces the earlier value, so the last value Jackson passes for a key
        // wins.
        additionalProperties.put(name, value);
    }

    /**
     * setBody
     *
     * @param body CoinspecsWebListRequestBody
     */
    @JsonProperty("body")
    public void setBody(CoinspecsWebListRequestBody body) {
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
