/*
 * Extends ConfirmedPosition with three more values: a monthly expired-distribute amount, a margin
 * and the nearest expiry date. All are bound to JSON through Jackson, with nulls omitted.
 * Distribute, deposit and the extra-property map are reached only through inherited getters.
 * equals and hashCode combine those three inherited values with the three fields declared here.
 */
package com.brivoro.coin.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Names distribute and deposit, which have no field in this class, so their place in the output
 * relies on the inherited properties of those names.
 */
@JsonPropertyOrder({ "distributeExpiredOnThisMonth", "nearestExpire",
        "distribute", "margin", "deposit" })
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Position extends ConfirmedPosition {
    @JsonProperty("distributeExpiredOnThisMonth")
    private Long distributeExpiredOnThisMonth;
    @JsonProperty("margin")
    private Long margin;
    @JsonProperty("nearestExpire")
    private Date nearestExpire;

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof Position) == false) {
            return false;
        }
        Position rhs = ((Position) obj);
        // Compares the three local fields plus inherited distribute, deposit and extra properties,
        // read through getters, with null-safe equality; two positions that both leave margin null
        // still match on it.
        return new EqualsBuilder().append(distributeExpiredOnThisMonth,
                rhs.distributeExpiredOnThisMonth)
                .append(nearestExpire, rhs.nearestExpire)
                .append(getDistribute(), rhs.getDistribute())
                .append(margin, rhs.margin)
                .append(getDeposit(), rhs.getDeposit())
                .append(getAdditionalProperties(), rhs.getAdditionalProperties())
                .isEquals();
    }

    @JsonProperty("distributeExpiredOnThisMonth")
    public Long getDistributeExpiredOnThisMonth() {
        return distributeExpiredOnThisMonth;
    }

    @JsonProperty("margin")
    public Long getMargin() {
        return margin;
    }

    @JsonProperty("nearestExpire")
    public Date getNearestExpire() {
        return nearestExpire;
    }

    @Override
    public int hashCode() {
        // Hashes the same six values that equals compares, so equal positions hash alike; a value
        // added to one method must be added to the other.
        return new HashCodeBuilder().append(distributeExpiredOnThisMonth)
                .append(nearestExpire).append(getDistribute())
                .append(margin).append(getDeposit())
                .append(getAdditionalProperties()).toHashCode();
    }

    @JsonProperty("distributeExpiredOnThisMonth")
    public void setDistributeExpiredOnThisMonth(Long distributeExpiredOnThisMonth) {
        this.distributeExpiredOnThisMonth = distributeExpiredOnThisMonth;
    }

    @JsonProperty("margin")
    public void setMargin(Long margin) {
        this.margin = margin;
    }

    @JsonProperty("nearestExpire")
    public void setNearestExpire(Date nearestExpire) {
        this.nearestExpire = nearestExpire;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
