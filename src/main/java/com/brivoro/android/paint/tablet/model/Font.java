/*
 * Jackson-bound bean for one font entry with a label, a name, a preview rectangle and a permission
 * flag. JSON keys the class doesn't declare go through the any-setter into additionalProperties
 * and are emitted again by the any-getter, so serializing a deserialized instance keeps them. The
 * two-argument constructor fills the fields without JSON, and toString yields the label.
 */
package com.brivoro.android.paint.tablet.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * フォント
 */

public class Font {

    /**
     * Properties for Json.
     * <p>
     * The following functions are used for Json. DO NOT modify.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * Gets the additional properties. DO NOT modify.
     *
     * @return the additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so changes made by the caller show up in later
        // serialization.
        return additionalProperties;
    }

    /**
     * Sets the additional property. DO NOT modify.
     *
     * @param name  the name
     * @param value the value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("label")
    private String      label;
    @JsonProperty("name")
    private String      name;
    @JsonProperty("previewRect")
    private FontPreviewRect previewRect;
    @JsonProperty("hasPermission")
    private Boolean     hasPermission;

    /**
     * Boxed Boolean that stays null when the JSON omits the key, so unboxing it directly would
     * throw a NullPointerException.
     */
    @JsonProperty("hasPermission")
    public Boolean getHasPermission() {
        return hasPermission;
    }

    @JsonProperty("hasPermission")
    public void setHasPermission(Boolean hasPermission) {
        this.hasPermission= hasPermission;
    }

    @JsonProperty("label")
    public String getLabel() {
        return label;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("previewRect")
    public FontPreviewRect getPreviewRect() {
        return previewRect;
    }

    @JsonProperty("previewRect")
    public void setPreviewRect(FontPreviewRect previewRect) {
        this.previewRect = previewRect;
    }

    /**
     * Default constructor.
     */
    public Font() {
    }

    /**
     * The primitive argument is autoboxed, so hasPermission is never null after this constructor;
     * previewRect stays null.
     */
    public Font(String name, String label, boolean hasPermission) {
        this.name = name;
        this.label = label;
        this.hasPermission = hasPermission;
    }

    /**
     * ラベルを返す
     */
    @Override
    public String toString() {
        // Null when no label was set, so string concatenation would print "null".
        return label;
    }

}
