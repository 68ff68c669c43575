/*
 * Holds one brush's settings as a Jackson-mapped JSON object, adding an artwork ID to the
 * inherited material defaults. On reading, any key with no matching property is passed to
 * setAdditionalProperty and stored in this class's own map. On writing, getAdditionalProperties
 * emits those pairs beside the named keys, so unrecognised keys survive a read and write.
 * Equality, hash code and text form are all computed by reflection over the fields.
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

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields are dropped from output, so an unset artworkId writes no key; the list fixes the
 * order in which the named keys are written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "opacityPercent",
    "displaceDirectionFixed",
    "blendColor",
    "rotateRandomRange",
    "loadColor",
    "particleRotate",
    "widthByPressure",
    "displaceDirectionPercent",
    "applyForegroundColor",
    "label",
    "width",
    "scatterStrength",
    "spacing",
    "blurIntensity",
    "type",
    "hueJitter",
    "fadeOut",
    "rotateAngle",
    "minWidthRatioPercent",
    "randomRotate",
    "colorJitter",
    "particleRandom",
    "edgeWidth",
    "forceFadeInOut",
    "rotate",
    "artworkId",
    "opacityByPressure",
    "particleSize",
    "displaceDistancePercent",
    "options"
})
public class BrushSettings extends BrushMaterialDefaultSettings {

    @JsonProperty("artworkId")
    private Long artworkId;
    
    // Marked ignored so the map is not written as a key of its own; its entries reach the output
    // only through the any-getter.
    @JsonIgnore
    private Map<java.lang.String, Object> additionalProperties = new HashMap<java.lang.String, Object>();

    // Reflection compares every non-static, non-transient field, inherited ones included, so two
    // instances whose extra-key maps differ are unequal.
    @Override
    public boolean equals(java.lang.Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<java.lang.String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The artworkId
     */
    @JsonProperty("artworkId")
    public Long getArtworkId() {
        return artworkId;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Overrides the inherited any-setter so unknown keys land in the map that the overriding
    // getter returns; a repeated key replaces the earlier value.
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param artworkId
     *     The artworkId
     */
    @JsonProperty("artworkId")
    public void setArtworkId(Long artworkId) {
        this.artworkId = artworkId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
