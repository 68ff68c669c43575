/*
 * Models a request body that declares no fields of its own. The any-setter captures every key of
 * the incoming JSON object into one map, and the any-getter writes those entries back out, so the
 * object carries whatever keys the caller sent. Equality, hashing and toString depend on that map
 * alone.
 */
package com.brivoro.coin.api.json.coinspecs.web.list.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * CoinspecsWebListリクエストボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({})
@SuppressWarnings({"WeakerAccess", "unused"})
public class CoinspecsWebListRequestBody {
    // Holds the entire body content; for example, the input {"a":1} becomes the single entry a=1.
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
        if (!(other instanceof CoinspecsWebListRequestBody)) {
            return false;
        }
        CoinspecsWebListRequestBody rhs = ((CoinspecsWebListRequestBody) other);
        // With no other fields, two bodies are equal exactly when their maps hold equal entries.
        return new EqualsBuilder().append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // An empty map gives 17*37+0=629, so every empty body has that hash.
        return new HashCodeBuilder().append(additionalProperties).toHashCode();
    }


    /**
     * setAdditionalProperty
     *
     * @param name  name
     * @param value value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // HashMap.put replaces the value of a repeated key, so the last one given is kept.
        additionalProperties.put(name, value);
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
