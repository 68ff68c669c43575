/*
 * Confirmed coin position held as two running totals, deposit and distribute, plus a map for any
 * other keys in the same JSON object. Jackson fills the two totals through their setters and
 * routes other keys to setAdditionalProperty. Serialization writes distribute before deposit, then
 * the extras, skipping nulls. The class does no arithmetic: it neither derives a balance from the
 * two totals nor checks that either one is non-negative.
 */
package com.brivoro.coin.api.json.resources;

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
 * Under NON_NULL a position with neither total set serializes as an empty object, apart from any
 * extra keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "distribute",
        "deposit"
})
@SuppressWarnings("all")
public class ConfirmedPosition {

    /**
     * 入金済み（消費コインへ移動した分）
     */
    @JsonProperty("deposit")
    private Long deposit;
    /**
     * 振り分け済み（消費コインから引き出された分）
     */
    @JsonProperty("distribute")
    private Long distribute;
    // Gathers keys other than deposit and distribute; it is empty, never null, when none arrive.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public ConfirmedPosition() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ConfirmedPosition)) {
            return false;
        }
        ConfirmedPosition rhs = ((ConfirmedPosition) other);
        // A position with distribute 5 and deposit null differs from one with distribute 5 and
        // deposit 0, because EqualsBuilder treats null and 0 as unequal.
        return new EqualsBuilder().append(distribute, rhs.distribute).append(deposit, rhs.deposit).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 入金済み（消費コインへ移動した分）
     */
    @JsonProperty("deposit")
    public Long getDeposit() {
        // Returns null when the key was missing, so callers doing arithmetic on it must handle
        // null before unboxing.
        return deposit;
    }

    /**
     * 振り分け済み（消費コインから引き出された分）
     */
    @JsonProperty("distribute")
    public Long getDistribute() {
        return distribute;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, keeping hash codes consistent with equality.
        return new HashCodeBuilder().append(distribute).append(deposit).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A duplicate key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 入金済み（消費コインへ移動した分）
     */
    @JsonProperty("deposit")
    public void setDeposit(Long deposit) {
        this.deposit = deposit;
    }

    /**
     * 振り分け済み（消費コインから引き出された分）
     */
    @JsonProperty("distribute")
    public void setDistribute(Long distribute) {
        this.distribute = distribute;
    }

    @Override
    public String toString() {
        // Prints both totals and the extra map through reflection.
        return ToStringBuilder.reflectionToString(this);
    }

}
