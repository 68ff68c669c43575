/*
 * Holds one set of brush property values as a Jackson data object: reading JSON fills each named
 * field through its annotated setter, and writing emits the non-null fields in the order given in
 * the class annotation. Numeric values are Long and flags are Boolean, so a property missing from
 * the input stays null and is left out again on output. Keys with no matching field are kept in a
 * side map and written back out, so a read-then-write round trip preserves them. Equality, hashing
 * and the text form are all computed by reflection over every instance field, the side map
 * included.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.enums.BrushType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL drops null fields from output, but the options list starts empty rather than null, so
 * it is written as an empty array unless a caller sets it to null. The order below fixes the
 * sequence of declared keys, and keys from the side map are written after them. For example,
 * reading {"width":5,"foo":1} sets width to 5 and stores foo in the side map, and writing the same
 * object gives {"width":5,"options":[],"foo":1}.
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
    "opacityByPressure",
    "particleSize",
    "displaceDistancePercent",
    "options"
})
public class BrushMaterialDefaultSettings {

    // Every field here is a boxed type with no default value, so null means the key was absent
    // from the input or never set, and such fields are skipped when writing.
    @JsonProperty("opacityPercent")
    private Long opacityPercent;
    @JsonProperty("displaceDirectionFixed")
    private Long displaceDirectionFixed;
    @JsonProperty("blendColor")
    private Long blendColor;
    @JsonProperty("rotateRandomRange")
    private Long rotateRandomRange;
    @JsonProperty("loadColor")
    private Long loadColor;
    @JsonProperty("particleRotate")
    private Long particleRotate;
    // This is a Boolean rather than a boolean, so an unset flag can be told apart from false and
    // is omitted from output instead of being written as false.
    @JsonProperty("widthByPressure")
    private Boolean widthByPressure;
    @JsonProperty("displaceDirectionPercent")
    private Long displaceDirectionPercent;
    @JsonProperty("applyForegroundColor")
    private Long applyForegroundColor;
    @JsonProperty("label")
    private String label;
    @JsonProperty("width")
    private Long width;
    @JsonProperty("scatterStrength")
    private Long scatterStrength;
    @JsonProperty("spacing")
    private Long spacing;
    @JsonProperty("blurIntensity")
    private Long blurIntensity;
    // BrushType and the mapper's settings decide how a JSON value is matched to an enum constant.
    @JsonProperty("type")
    private BrushType type;
    @JsonProperty("hueJitter")
    private Long hueJitter;
    @JsonProperty("fadeOut")
    private Boolean fadeOut;
    @JsonProperty("rotateAngle")
    private Long rotateAngle;
    @JsonProperty("minWidthRatioPercent")
    private Long minWidthRatioPercent;
    @JsonProperty("randomRotate")
    private Long randomRotate;
    @JsonProperty("colorJitter")
    private Long colorJitter;
    @JsonProperty("particleRandom")
    private Long particleRandom;
    @JsonProperty("edgeWidth")
    private Long edgeWidth;
    @JsonProperty("forceFadeInOut")
    private Boolean forceFadeInOut;
    @JsonProperty("rotate")
    private Long rotate;
    @JsonProperty("opacityByPressure")
    private Boolean opacityByPressure;
    @JsonProperty("particleSize")
    private Long particleSize;
    @JsonProperty("displaceDistancePercent")
    private Long displaceDistancePercent;
    // This list is initialized so that getOptions returns a non-null list on a new object.
    // Deserialized input replaces it through setOptions, and an explicit JSON null stores null
    // here.
    @JsonProperty("options")
    private List<Long> options = new ArrayList<Long>();

    // This map receives every input key that has no matching property. JsonIgnore stops the map
    // itself from being written as a key named additionalProperties, so its entries reach the
    // output only through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     *
     * @return
     * The opacityPercent
     */
    @JsonProperty("opacityPercent")
    public Long getOpacityPercent() {
        return opacityPercent;
    }

    /**
     *
     * @param opacityPercent
     * The opacityPercent
     */
    @JsonProperty("opacityPercent")
    public void setOpacityPercent(Long opacityPercent) {
        // The setter stores the value as given, with no range or sign check. Passing null clears
        // the property, so it is omitted when the object is written.
        this.opacityPercent = opacityPercent;
    }

    /**
     *
     * @return
     * The displaceDirectionFixed
     */
    @JsonProperty("displaceDirectionFixed")
    public Long getDisplaceDirectionFixed() {
        return displaceDirectionFixed;
    }

    /**
     *
     * @param displaceDirectionFixed
     * The displaceDirectionFixed
     */
    @JsonProperty("displaceDirectionFixed")
    public void setDisplaceDirectionFixed(Long displaceDirectionFixed) {
        this.displaceDirectionFixed = displaceDirectionFixed;
    }

    /**
     *
     * @return
     * The blendColor
     */
    @JsonProperty("blendColor")
    public Long getBlendColor() {
        return blendColor;
    }

    /**
     *
     * @param blendColor
     * The blendColor
     */
    @JsonProperty("blendColor")
    public void setBlendColor(Long blendColor) {
        this.blendColor = blendColor;
    }

    /**
     *
     * @return
     * The rotateRandomRange
     */
    @JsonProperty("rotateRandomRange")
    public Long getRotateRandomRange() {
        return rotateRandomRange;
    }

    /**
     *
     * @param rotateRandomRange
     * The rotateRandomRange
     */
    @JsonProperty("rotateRandomRange")
    public void setRotateRandomRange(Long rotateRandomRange) {
        this.rotateRandomRange = rotateRandomRange;
    }

    /**
     *
     * @return
     * The loadColor
     */
    @JsonProperty("loadColor")
    public Long getLoadColor() {
        return loadColor;
    }

    /**
     *
     * @param loadColor
     * The loadColor
     */
    @JsonProperty("loadColor")
    public void setLoadColor(Long loadColor) {
        this.loadColor = loadColor;
    }

    /**
     *
     * @return
     * The particleRotate
     */
    @JsonProperty("particleRotate")
    public Long getParticleRotate() {
        return particleRotate;
    }

    /**
     *
     * @param particleRotate
     * The particleRotate
     */
    @JsonProperty("particleRotate")
    public void setParticleRotate(Long particleRotate) {
        this.particleRotate = particleRotate;
    }

    /**
     *
     * @return
     * The widthByPressure
     */
    @JsonProperty("widthByPressure")
    public Boolean getWidthByPressure() {
        return widthByPressure;
    }

    /**
     *
     * @param widthByPressure
     * The widthByPressure
     */
    @JsonProperty("widthByPressure")
    public void setWidthByPressure(Boolean widthByPressure) {
        this.widthByPressure = widthByPressure;
    }

    /**
     *
     * @return
     * The displaceDirectionPercent
     */
    @JsonProperty("displaceDirectionPercent")
    public Long getDisplaceDirectionPercent() {
        return displaceDirectionPercent;
    }

    /**
     *
     * @param displaceDirectionPercent
     * The displaceDirectionPercent
     */
    @JsonProperty("displaceDirectionPercent")
    public void setDisplaceDirectionPercent(Long displaceDirectionPercent) {
        this.displaceDirectionPercent = displaceDirectionPercent;
    }

    /**
     *
     * @return
     * The applyForegroundColor
     */
    @JsonProperty("applyForegroundColor")
    public Long getApplyForegroundColor() {
        return applyForegroundColor;
    }

    /**
     *
     * @param applyForegroundColor
     * The applyForegroundColor
     */
    @JsonProperty("applyForegroundColor")
    public void setApplyForegroundColor(Long applyForegroundColor) {
        this.applyForegroundColor = applyForegroundColor;
    }

    /**
     *
     * @return
     * The label
     */
    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    /**
     *
     * @param label
     * The label
     */
    @JsonProperty("label")
    public void setLabel(String label) {
        // The label is kept without trimming or a length check, so an empty string counts as
        // non-null and is still written.
        this.label = label;
    }

    /**
     *
     * @return
     * The width
     */
    @JsonProperty("width")
    public Long getWidth() {
        return width;
    }

    /**
     *
     * @param width
     * The width
     */
    @JsonProperty("width")
    public void setWidth(Long width) {
        this.width = width;
    }

    /**
     *
     * @return
     * The scatterStrength
     */
    @JsonProperty("scatterStrength")
    public Long getScatterStrength() {
        return scatterStrength;
    }

    /**
     *
     * @param scatterStrength
     * The scatterStrength
     */
    @JsonProperty("scatterStrength")
    public void setScatterStrength(Long scatterStrength) {
        this.scatterStrength = scatterStrength;
    }

    /**
     *
     * @return
     * The spacing
     */
    @JsonProperty("spacing")
    public Long getSpacing() {
        return spacing;
    }

    /**
     *
     * @param spacing
     * The spacing
     */
    @JsonProperty("spacing")
    public void setSpacing(Long spacing) {
        this.spacing = spacing;
    }

    /**
     *
     * @return
     * The blurIntensity
     */
    @JsonProperty("blurIntensity")
    public Long getBlurIntensity() {
        return blurIntensity;
    }

    /**
     *
     * @param blurIntensity
     * The blurIntensity
     */
    @JsonProperty("blurIntensity")
    public void setBlurIntensity(Long blurIntensity) {
        this.blurIntensity = blurIntensity;
    }

    /**
     *
     * @return
     * The type
     */
    @JsonProperty("type")
    public BrushType getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    @JsonProperty("type")
    public void setType(BrushType type) {
        // Setting null removes the type key from the output entirely rather than writing a default
        // constant.
        this.type = type;
    }

    /**
     *
     * @return
     * The hueJitter
     */
    @JsonProperty("hueJitter")
    public Long getHueJitter() {
        return hueJitter;
    }

    /**
     *
     * @param hueJitter
     * The hueJitter
     */
    @JsonProperty("hueJitter")
    public void setHueJitter(Long hueJitter) {
        this.hueJitter = hueJitter;
    }

    /**
     *
     * @return
     * The fadeOut
     */
    @JsonProperty("fadeOut")
    public Boolean getFadeOut() {
        return fadeOut;
    }

    /**
     *
     * @param fadeOut
     * The fadeOut
     */
    @JsonProperty("fadeOut")
    public void setFadeOut(Boolean fadeOut) {
        this.fadeOut = fadeOut;
    }

    /**
     *
     * @return
     * The rotateAngle
     */
    @JsonProperty("rotateAngle")
    public Long getRotateAngle() {
        return rotateAngle;
    }

    /**
     *
     * @param rotateAngle
     * The rotateAngle
     */
    @JsonProperty("rotateAngle")
    public void setRotateAngle(Long rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    /**
     *
     * @return
     * The minWidthRatioPercent
     */
    @JsonProperty("minWidthRatioPercent")
    public Long getMinWidthRatioPercent() {
        return minWidthRatioPercent;
    }

    /**
     *
     * @param minWidthRatioPercent
     * The minWidthRatioPercent
     */
    @JsonProperty("minWidthRatioPercent")
    public void setMinWidthRatioPercent(Long minWidthRatioPercent) {
        this.minWidthRatioPercent = minWidthRatioPercent;
    }

    /**
     *
     * @return
     * The randomRotate
     */
    @JsonProperty("randomRotate")
    public Long getRandomRotate() {
        return randomRotate;
    }

    /**
     *
     * @param randomRotate
     * The randomRotate
     */
    @JsonProperty("randomRotate")
    public void setRandomRotate(Long randomRotate) {
        this.randomRotate = randomRotate;
    }

    /**
     *
     * @return
     * The colorJitter
     */
    @JsonProperty("colorJitter")
    public Long getColorJitter() {
        return colorJitter;
    }

    /**
     *
     * @param colorJitter
     * The colorJitter
     */
    @JsonProperty("colorJitter")
    public void setColorJitter(Long colorJitter) {
        this.colorJitter = colorJitter;
    }

    /**
     *
     * @return
     * The particleRandom
     */
    @JsonProperty("particleRandom")
    public Long getParticleRandom() {
        return particleRandom;
    }

    /**
     *
     * @param particleRandom
     * The particleRandom
     */
    @JsonProperty("particleRandom")
    public void setParticleRandom(Long particleRandom) {
        this.particleRandom = particleRandom;
    }

    /**
     *
     * @return
     * The edgeWidth
     */
    @JsonProperty("edgeWidth")
    public Long getEdgeWidth() {
        return edgeWidth;
    }

    /**
     *
     * @param edgeWidth
     * The edgeWidth
     */
    @JsonProperty("edgeWidth")
    public void setEdgeWidth(Long edgeWidth) {
        this.edgeWidth = edgeWidth;
    }

    /**
     *
     * @return
     * The forceFadeInOut
     */
    @JsonProperty("forceFadeInOut")
    public Boolean getForceFadeInOut() {
        return forceFadeInOut;
    }

    /**
     *
     * @param forceFadeInOut
     * The forceFadeInOut
     */
    @JsonProperty("forceFadeInOut")
    public void setForceFadeInOut(Boolean forceFadeInOut) {
        this.forceFadeInOut = forceFadeInOut;
    }

    /**
     *
     * @return
     * The rotate
     */
    @JsonProperty("rotate")
    public Long getRotate() {
        return rotate;
    }

    /**
     *
     * @param rotate
     * The rotate
     */
    @JsonProperty("rotate")
    public void setRotate(Long rotate) {
        this.rotate = rotate;
    }

    /**
     *
     * @return
     * The opacityByPressure
     */
    @JsonProperty("opacityByPressure")
    public Boolean getOpacityByPressure() {
        return opacityByPressure;
    }

    /**
     *
     * @param opacityByPressure
     * The opacityByPressure
     */
    @JsonProperty("opacityByPressure")
    public void setOpacityByPressure(Boolean opacityByPressure) {
        this.opacityByPressure = opacityByPressure;
    }

    /**
     *
     * @return
     * The particleSize
     */
    @JsonProperty("particleSize")
    public Long getParticleSize() {
        return particleSize;
    }

    /**
     *
     * @param particleSize
     * The particleSize
     */
    @JsonProperty("particleSize")
    public void setParticleSize(Long particleSize) {
        this.particleSize = particleSize;
    }

    /**
     *
     * @return
     * The displaceDistancePercent
     */
    @JsonProperty("displaceDistancePercent")
    public Long getDisplaceDistancePercent() {
        return displaceDistancePercent;
    }

    /**
     *
     * @param displaceDistancePercent
     * The displaceDistancePercent
     */
    @JsonProperty("displaceDistancePercent")
    public void setDisplaceDistancePercent(Long displaceDistancePercent) {
        this.displaceDistancePercent = displaceDistancePercent;
    }

    /**
     *
     * @return
     * The options
     */
    @JsonProperty("options")
    public List<Long> getOptions() {
        // The getter returns the live list, not a copy, so adding to it changes this object's
        // serialized options and also the result of equals and hashCode.
        return options;
    }

    /**
     *
     * @param options
     * The options
     */
    @JsonProperty("options")
    public void setOptions(List<Long> options) {
        // The setter keeps the caller's list reference, so later changes the caller makes to that
        // list show up in this object.
        this.options = options;
    }

    @Override
    public String toString() {
        // Every instance field is listed by reflection, including unset ones and the
        // additionalProperties map, so the text shows fields that would be absent from the JSON.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash is built by reflection over the same fields equals compares, so the two stay
        // consistent. Because the mutable list and map are included, changing them after the
        // object is placed in a hash-based set or used as a map key leaves it in the wrong bucket.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Every field is compared by reflection, so an extra unknown key in additionalProperties
        // makes otherwise identical objects unequal. A null argument returns false.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Jackson writes each entry of this map as a top-level key beside the declared properties.
        // The returned map is the live field, so keys a caller adds here are also emitted.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this once for each unrecognized key during deserialization. A repeated
        // name overwrites the earlier value, and HashMap accepts a null name or value.
        this.additionalProperties.put(name, value);
    }

}
