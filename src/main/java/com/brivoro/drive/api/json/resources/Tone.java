/*
 * Extends AbstractMaterial2 with lpi and densityPercent, mapped to JSON by Jackson. These two keys
 * come first in output, followed by any other properties; null values are omitted and unrecognised
 * keys are held in additionalProperties. Although its fields match Tile exactly, reflectionEquals
 * treats the two unrelated classes as unequal, so a Tone and a Tile with identical values never
 * compare equal.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * トーン素材
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "lpi",
    "densityPercent"
})
public class Tone
    extends AbstractMaterial2
{

    // Both numbers are boxed Longs, so absent keys read as null and unboxing one without a check
    // throws NullPointerException.
    @JsonProperty("lpi")
    private Long lpi;
    @JsonProperty("densityPercent")
    private Long densityPercent;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("lpi")
    public Long getLpi() {
        return lpi;
    }

    @JsonProperty("lpi")
    public void setLpi(Long lpi) {
        this.lpi = lpi;
    }

    @JsonProperty("densityPercent")
    public Long getDensityPercent() {
        return densityPercent;
    }

    @JsonProperty("densityPercent")
    public void setDensityPercent(Long densityPercent) {
        this.densityPercent = densityPercent;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // Includes fields from AbstractMaterial2 as well as lpi, densityPercent and the extra-key map.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
