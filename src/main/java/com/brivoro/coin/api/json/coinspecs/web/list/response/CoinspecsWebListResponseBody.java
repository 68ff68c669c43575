/*
 * Holds the body of the coin spec web list response: a nullable purchase flag, a message, a
 * Position, a list of Coinspec entries, and a map of unrecognised keys. Each getter and setter,
 * apart from getAdditionalProperties, is marked as implementing CoinspecsListBodyResponsible, so
 * code written against that interface reads and fills this class. Jackson writes canPurchase,
 * position, message and coinspecs in that order, omitting nulls, and then writes the extra map
 * entries. equals and hashCode use the same five fields in the same order.
 */
package com.brivoro.coin.api.json.coinspecs.web.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.coin.api.interfaces.coinspecs.response.CoinspecsListBodyResponsible;
import com.brivoro.coin.api.json.resources.Coinspec;
import com.brivoro.coin.api.json.resources.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * CoinspecsWebListレスポンスボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"canPurchase", "position", "message", "coinspecs"})
@SuppressWarnings({"WeakerAccess", "unused"})
public class CoinspecsWebListResponseBody implements CoinspecsListBodyResponsible {
    // Boxed, so an absent value stays null and is left out of the JSON instead of being written as
    // false.
    @JsonProperty("canPurchase")
    private Boolean canPurchase;
    @JsonProperty("message")
    private String message;
    @JsonProperty("position")
    private Position position;
    // Starts as an empty list, so a body whose JSON lacks coinspecs still returns [] rather than
    // null and is written as an empty array. Only setCoinspecs(null), for example from an explicit
    // JSON null, makes it null and drops the key.
    @JsonProperty("coinspecs")
    private List<Coinspec> coinspecs = new ArrayList<>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * equals
     *
     * @param other other
     * @return boolean
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CoinspecsWebListResponseBody)) {
            return false;
        }
        CoinspecsWebListResponseBody rhs = ((CoinspecsWebListResponseBody) other);
        // The list is compared with List.equals, so the same Coinspec entries in a different order
        // make two bodies unequal.
        return new EqualsBuilder().append(this.canPurchase, rhs.canPurchase).append(this.position, rhs.position).append(this.message, rhs.message).append(this.coinspecs, rhs.coinspecs).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    /**
     * getAdditionalProperties
     *
     * @return Map
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy.
        return this.additionalProperties;
    }

    /**
     * getCanPurchase
     *
     * @return Boolean
     */
    @Override
    @JsonProperty("canPurchase")
    public Boolean getCanPurchase() {
        return canPurchase;
    }

    /**
     * getCoinspecs
     *
     * @return List
     */
    @Override
    @JsonProperty("coinspecs")
    public List<Coinspec> getCoinspecs() {
        // Returns the stored list itself; adding to it changes this body, its JSON and its hash.
        return coinspecs;
    }

    /**
     * getMessage
     *
     * @return String
     */
    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /**
     * getPosition
     *
     * @return Position
     */
    @Override
    @JsonProperty("position")
    public Position getPosition() {
        return position;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Uses the same field order as equals, so bodies that compare equal always get the same
        // hash.
        return new HashCodeBuilder().append(canPurchase).append(position).append(message).append(coinspecs).append(additionalProperties).toHashCode();
    }

    /**
     * setAdditionalProperty
     *
     * @param name  name
     * @param value value
     */
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Catches any key outside the four declared properties. A repeated key keeps its last
        // value.
        additionalProperties.put(name, value);
    }

    /**
     * setCanPurchase
     *
     * @param canPurchase Boolean
     */
    @Override
    @JsonProperty("canPurchase")
    public void setCanPurchase(Boolean canPurchase) {
        this.canPurchase = canPurchase;
    }

    /**
     * setCoinspecs
     *
     * @param coinspecs List
     */
    @Override
    @JsonProperty("coinspecs")
    public void setCoinspecs(List<Coinspec> coinspecs) {
        // Stores the caller's list as given in place of the initial empty one, so later changes to
        // that list show through this body.
        this.coinspecs = coinspecs;
    }

    /**
     * setMessage
     *
     * @param message String
     */
    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * setPosition
     *
     * @param position Position
     */
    @Override
    @JsonProperty("position")
    public void setPosition(Position position) {
        this.position = position;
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
