/*
 * Holds the rental permit of a volume: borrow and DRM flags, a name, coinback, price, a finish
 * string and a withMaster flag, plus the permit id and version inherited from
 * AbstractVolumePermit. It overrides the superclass's catch-all accessors, so Jackson's unknown
 * keys land in this class's own map, and equals, hashCode and toString read that same map
 * directly. The property order places the two inherited keys between hasDrm and name. Null fields
 * are omitted on output.
 */
package com.brivoro.bookstore.api.json.resources;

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

//@formatter:off
@JsonPropertyOrder({
    "canBorrow", "coinback", "hasDrm", "mddcPermitId", "mddcPermitVersion", "name", "permitFinishedOn", "price", "withMaster" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
})
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VolumePermitRental extends AbstractVolumePermit {

    @JsonProperty("canBorrow")
    private Boolean canBorrow;

    // coinback and price are Long, so null means absent and is dropped, while 0 is still written.
    @JsonProperty("coinback")
    private Long coinback;

    @JsonProperty("hasDrm")
    private Boolean hasDrm;

    @JsonProperty("name")
    private String name;

    // Stored as the raw JSON string and never parsed, so equals compares it character by
    // character.
    @JsonProperty("permitFinishedOn")
    private String permitFinishedOn;

    @JsonProperty("price")
    private Long price;

    // Boolean, so an absent withMaster stays null and is omitted instead of being written as
    // false.
    @JsonProperty("withMaster")
    private Boolean withMaster;

    // Own catch-all map, filled through the overriding setter below; it starts empty and is never
    // reassigned.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof VolumePermitRental)) {
            return false;
        }
        VolumePermitRental rhs = ((VolumePermitRental) other);
        // Reads canBorrow through withMaster and the map directly, and the inherited id and
        // version through getters; a single differing extra key makes two rentals unequal.
        return new EqualsBuilder().append(canBorrow, rhs.canBorrow).append(coinback, rhs.coinback)
                .append(hasDrm, rhs.hasDrm).append(getMddcPermitId(), rhs.getMddcPermitId())
                .append(getMddcPermitVersion(), rhs.getMddcPermitVersion()).append(name, rhs.name)
                .append(permitFinishedOn, rhs.permitFinishedOn).append(price, rhs.price)
                .append(withMaster, rhs.withMaster).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Overrides the superclass accessor and carries @JsonAnyGetter here, so serialization writes
    // this map's entries as top-level keys after the named properties; the map is returned live,
    // not copied.
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("canBorrow")
    public Boolean getCanBorrow() {
        return canBorrow;
    }

    @JsonProperty("coinback")
    public Long getCoinback() {
        return coinback;
    }

    @JsonProperty("hasDrm")
    public Boolean getHasDrm() {
        return hasDrm;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("permitFinishedOn")
    public String getPermitFinishedOn() {
        return permitFinishedOn;
    }

    @JsonProperty("price")
    public Long getPrice() {
        return price;
    }

    @JsonProperty("withMaster")
    public Boolean getWithMaster() {
        return withMaster;
    }

    @Override
    public int hashCode() {
        // Appends the same values in the same order as equals, so equal rentals hash alike;
        // editing a field or map entry after use as a hash key changes the hash.
        return new HashCodeBuilder().append(canBorrow).append(coinback).append(hasDrm).append(getMddcPermitId())
                .append(getMddcPermitVersion()).append(name).append(permitFinishedOn).append(price).append(withMaster)
                .append(additionalProperties).toHashCode();
    }

    // Routes each unrecognised JSON key into this class's map; for {"canBorrow":true,"promo":"x"},
    // canBorrow is set by its setter and promo -> "x" is stored here.
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("canBorrow")
    public void setCanBorrow(Boolean canBorrow) {
        this.canBorrow = canBorrow;
    }

    @JsonProperty("coinback")
    public void setCoinback(Long coinback) {
        this.coinback = coinback;
    }

    @JsonProperty("hasDrm")
    public void setHasDrm(Boolean hasDrm) {
        this.hasDrm = hasDrm;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("permitFinishedOn")
    public void setPermitFinishedOn(String permitFinishedOn) {
        this.permitFinishedOn = permitFinishedOn;
    }

    @JsonProperty("price")
    public void setPrice(Long price) {
        this.price = price;
    }

    @JsonProperty("withMaster")
    public void setWithMaster(Boolean withMaster) {
        this.withMaster = withMaster;
    }

    @Override
    public String toString() {
        // Reflection builds the text from the fields, including the extra-key map, so new fields
        // appear automatically.
        return ToStringBuilder.reflectionToString(this);
    }
}
