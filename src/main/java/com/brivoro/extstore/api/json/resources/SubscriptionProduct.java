/*
 * Describes a subscription product's state in JSON: when it expires, which Extension Store product
 * it is, and whether the paint option is unlocked, with unknown keys kept in a map. Jackson binds
 * the three named keys through the annotated setters and writes them back through the getters,
 * leaving out nulls. Equality and hashing take in all three fields and the map.
 */
package com.brivoro.extstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Represents the status of the subscription product
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "expiredAt",
    "extstoreProductId",
    "isPaintOptionUnlocked"
})
public class SubscriptionProduct {

    // A java.util.Date, so under Jackson's default settings it is written as a number of epoch
    // milliseconds. It is written as text only if the ObjectMapper is configured that way.
    @JsonProperty("expiredAt")
    private Date expiredAt;
    @JsonProperty("extstoreProductId")
    private String extstoreProductId;
    @JsonProperty("isPaintOptionUnlocked")
    private Boolean isPaintOptionUnlocked;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SubscriptionProduct) == false) {
            return false;
        }
        SubscriptionProduct rhs = ((SubscriptionProduct) other);
        // Dates compare by millisecond value, so the same instant held in two separate Date
        // instances counts as equal.
        return new EqualsBuilder().append(this.expiredAt, rhs.expiredAt).append(this.extstoreProductId, rhs.extstoreProductId).append(this.isPaintOptionUnlocked, rhs.isPaintOptionUnlocked).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Time when the subscription expires
     */
    @JsonProperty("expiredAt")
    public Date getExpiredAt() {
        // Returns the stored Date instance, which is mutable. Changing it through this reference
        // changes this object and its hash code.
        return expiredAt;
    }

    /**
     * The Extension Store product ID
     */
    @JsonProperty("extstoreProductId")
    public String getExtstoreProductId() {
        return extstoreProductId;
    }

    /**
     * Whether the paint option is unlocked
     */
    @JsonProperty("isPaintOptionUnlocked")
    public Boolean getIsPaintOptionUnlocked() {
        return isPaintOptionUnlocked;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(expiredAt).append(extstoreProductId).append(isPaintOptionUnlocked).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("expiredAt")
    public void setExpiredAt(Date expiredAt) {
        this.expiredAt = expiredAt;
    }

    @JsonProperty("extstoreProductId")
    public void setExtstoreProductId(String extstoreProductId) {
        this.extstoreProductId = extstoreProductId;
    }

    // The JSON key keeps its "is" prefix because the name "isPaintOptionUnlocked" is given
    // explicitly on both the field and the accessors.
    @JsonProperty("isPaintOptionUnlocked")
    public void setIsPaintOptionUnlocked(Boolean isPaintOptionUnlocked) {
        this.isPaintOptionUnlocked = isPaintOptionUnlocked;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
