/*
 * Holds the purchase permit of a volume: a canBuy flag, coinback, price and a finish string, plus
 * the permit id and version that come from AbstractVolumePermit and are reached here only through
 * its getters. The property order slots those two inherited keys between coinback and
 * permitFinishedOn. equals and hashCode combine the own fields, read directly, with the inherited
 * values read through getMddcPermitId, getMddcPermitVersion and getAdditionalProperties, using the
 * same sequence in both so they agree.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

//@formatter:off
@JsonPropertyOrder({
    "canBuy", "coinback", "mddcPermitId", "mddcPermitVersion", "permitFinishedOn", "price" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
})
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VolumePermitMaster extends AbstractVolumePermit {

    // Boolean, so a missing canBuy stays null and is omitted rather than read as false.
    @JsonProperty("canBuy")
    private Boolean canBuy;

    // coinback and price are Long, so null means absent and is dropped on output, while 0 is kept
    // and written.
    @JsonProperty("coinback")
    private Long coinback;

    // Kept as the raw JSON string and never parsed, so equality is plain string equality: two
    // spellings of the same moment count as different.
    @JsonProperty("permitFinishedOn")
    private String permitFinishedOn;

    @JsonProperty("price")
    private Long price;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VolumePermitMaster)) {
            return false;
        }
        VolumePermitMaster rhs = ((VolumePermitMaster) other);
        // Own fields are compared directly, and the permit id, version and extra properties
        // through the inherited getters, in the same order hashCode appends them.
        return new EqualsBuilder().append(canBuy, rhs.canBuy).append(coinback, rhs.coinback)
                .append(getMddcPermitId(), rhs.getMddcPermitId())
                .append(getMddcPermitVersion(), rhs.getMddcPermitVersion()).append(permitFinishedOn, rhs.permitFinishedOn)
                .append(price, rhs.price).append(getAdditionalProperties(), rhs.getAdditionalProperties()).isEquals();
    }

    @JsonProperty("canBuy")
    public Boolean getCanBuy() {
        return canBuy;
    }

    @JsonProperty("coinback")
    public Long getCoinback() {
        return coinback;
    }

    @JsonProperty("permitFinishedOn")
    public String getPermitFinishedOn() {
        return permitFinishedOn;
    }

    @JsonProperty("price")
    public Long getPrice() {
        return price;
    }

    @Override
    public int hashCode() {
        // Mirrors the field order of equals, so two permits that compare equal produce the same
        // hash.
        return new HashCodeBuilder().append(canBuy).append(coinback).append(getMddcPermitId())
                .append(getMddcPermitVersion()).append(permitFinishedOn).append(price).append(getAdditionalProperties())
                .toHashCode();
    }

    @JsonProperty("canBuy")
    public void setCanBuy(Boolean canBuy) {
        this.canBuy = canBuy;
    }

    @JsonProperty("coinback")
    public void setCoinback(Long coinback) {
        this.coinback = coinback;
    }

    @JsonProperty("permitFinishedOn")
    public void setPermitFinishedOn(String permitFinishedOn) {
        this.permitFinishedOn = permitFinishedOn;
    }

    @JsonProperty("price")
    public void setPrice(Long price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Reflection builds the text from this object's fields, so a field added later shows up
        // without any edit here.
        return ToStringBuilder.reflectionToString(this);
    }
}
