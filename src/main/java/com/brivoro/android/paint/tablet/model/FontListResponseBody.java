/*
 * Payload of a font list reply: a default name, the font items and a preview image, read from the
 * keys defaultName, items and previewImage. Unrecognised keys are collected in
 * additionalProperties.
 */
package com.brivoro.android.paint.tablet.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * フォントリストのレスポンスJsonのbody要素
 */

public class FontListResponseBody {

    /**
     * DO NOT modify.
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
        return additionalProperties;
    }

    /**
     * Sets the additional property.
     * @param name the name
     * @param value the value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("defaultName")
    private String      defaultName;
    /**
     * Starts as an empty list, so a reply without items gives an empty list; an explicit JSON null
     * or setItems(null) replaces it with null.
     */
    @JsonProperty("items")
    private List<Font>  fonts                 = new ArrayList<>();
    @JsonProperty("previewImage")
    private FontPreviewImage previewImage;

    @JsonProperty("defaultName")
    public String getDefaultName() {
        return defaultName;
    }

    @JsonProperty("defaultName")
    public void setDefaultName(String defaultFontName) {
        this.defaultName = defaultFontName;
    }

    @JsonProperty("items")
    public List<Font> getItems() {
        return fonts;
    }

    @JsonProperty("items")
    public void setItems(List<Font> items) {
        // Stores the caller's list itself, so later changes to that list are visible here.
        this.fonts = items;
    }

    /**
     * Has no setter; Jackson fills previewImage through the annotated field instead.
     */
    public FontPreviewImage getPreviewImage() {
        return previewImage;
    }
}
