/*
 * Describes one one-time product's state as JSON: an availability flag and a product ID, plus any
 * unknown keys kept in a map. Jackson uses the annotated setters when reading and the getters when
 * writing, omitting null fields. Equality and hashing cover all three members, so two objects read
 * from identical JSON compare equal.
 */
package com.brivoro.extstore.api.json.resources;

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
 * Represents the status of the onetime product
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "available",
    "extstoreProductId"
})
public class OnetimeProduct {

    @JsonProperty("available")
    private Boolean available;
    @JsonProperty("extstoreProductId")
    private String extstoreProductId;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof OnetimeProduct) == false) {
            return false;
        }
        OnetimeProduct rhs = ((OnetimeProduct) other);
        // A null flag equals only a null flag, so an object whose key was missing does not equal
        // one that says false.
        return new EqualsBuilder().append(this.available, rhs.available).append(this.extstoreProductId, rhs.extstoreProductId).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Whether the product is available
     */
    @JsonProperty("available")
    public Boolean getAvailable() {
        return available;
    }

    /**
     * The Extension Store product ID
     */
    @JsonProperty("extstoreProductId")
    public String getExtstoreProductId() {
        return extstoreProductId;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(available).append(extstoreProductId).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called once for each unrecognized key while reading, and a later duplicate key
        // overwrites an earlier one.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("available")
    public void setAvailable(Boolean available) {
        this.available = available;
    }

    @JsonProperty("extstoreProductId")
    public void setExtstoreProductId(String extstoreProductId) {
        this.extstoreProductId = extstoreProductId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
