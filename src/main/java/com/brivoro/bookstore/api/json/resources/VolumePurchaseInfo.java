/*
 * Holds one purchase record for a volume: permit id, version and type, product id, price and
 * coinback, with unknown keys kept in a map. Unlike the permit classes, it declares the permit id
 * and version itself instead of inheriting them, and binds the permit type to the MddcPermitType
 * enum. Jackson fills the fields through the annotated setters and writes them in the listed
 * order, which is not alphabetical, skipping nulls and appending the extra keys. equals and
 * hashCode cover all six fields and the map in the same sequence.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.enums.MddcPermitType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

//@formatter:off
@JsonPropertyOrder({
    "mddcPermitVersion", "coinback", "price", "mddcPermitType", "mddcPermitId", "productId" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
})
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VolumePurchaseInfo {

    // Long, so an absent coinback stays null and is omitted, while 0 is written.
    @JsonProperty("coinback")
    private Long coinback;

    @JsonProperty("mddcPermitId")
    private String mddcPermitId;

    // The enum form lets equality between two records compare constants rather than strings.
    @JsonProperty("mddcPermitType")
    private MddcPermitType mddcPermitType;

    @JsonProperty("mddcPermitVersion")
    private String mddcPermitVersion;

    // With only price 500 and productId "p1" set, output follows the listed order and skips nulls,
    // giving {"price":500,"productId":"p1"}.
    @JsonProperty("price")
    private Long price;

    @JsonProperty("productId")
    private String productId;

    // Receives every key outside the six named properties; it starts empty and has no setter of
    // its own, so it is never replaced.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VolumePurchaseInfo)) {
            return false;
        }
        VolumePurchaseInfo rhs = ((VolumePurchaseInfo) other);
        // Compares in the property order rather than declaration order; this only changes which
        // field is checked first, not the result.
        return new EqualsBuilder().append(mddcPermitVersion, rhs.mddcPermitVersion).append(coinback, rhs.coinback)
                .append(price, rhs.price).append(mddcPermitType, rhs.mddcPermitType)
                .append(mddcPermitId, rhs.mddcPermitId).append(productId, rhs.productId)
                .append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Returns the live map, so changes made by a caller are serialized and seen by equals and
    // hashCode.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("coinback")
    public Long getCoinback() {
        return coinback;
    }

    @JsonProperty("mddcPermitId")
    public String getMddcPermitId() {
        return mddcPermitId;
    }

    @JsonProperty("mddcPermitType")
    public MddcPermitType getMddcPermitType() {
        return mddcPermitType;
    }

    @JsonProperty("mddcPermitVersion")
    public String getMddcPermitVersion() {
        return mddcPermitVersion;
    }

    @JsonProperty("price")
    public Long getPrice() {
        return price;
    }

    @JsonProperty("productId")
    public String getProductId() {
        return productId;
    }

    @Override
    public int hashCode() {
        // Uses the same sequence as equals, so equal records hash alike; changing a field or extra
        // key after use as a hash key changes the hash.
        return new HashCodeBuilder().append(mddcPermitVersion).append(coinback).append(price).append(mddcPermitType)
                .append(mddcPermitId).append(productId).append(additionalProperties).toHashCode();
    }

    // Called by Jackson for each unbound key; a repeated name replaces the earlier value because
    // HashMap.put overwrites it.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("coinback")
    public void setCoinback(Long coinback) {
        this.coinback = coinback;
    }

    @JsonProperty("mddcPermitId")
    public void setMddcPermitId(String mddcPermitId) {
        this.mddcPermitId = mddcPermitId;
    }

    @JsonProperty("mddcPermitType")
    public void setMddcPermitType(MddcPermitType mddcPermitType) {
        this.mddcPermitType = mddcPermitType;
    }

    @JsonProperty("mddcPermitVersion")
    public void setMddcPermitVersion(String mddcPermitVersion) {
        this.mddcPermitVersion = mddcPermitVersion;
    }

    @JsonProperty("price")
    public void setPrice(Long price) {
        this.price = price;
    }

    @JsonProperty("productId")
    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        // Reflection lists every field and the extra-key map, so fields added later are included
        // without any edit here.
        return ToStringBuilder.reflectionToString(this);
    }
}
