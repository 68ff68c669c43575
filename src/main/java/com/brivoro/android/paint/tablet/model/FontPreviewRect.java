/*
 * Jackson-mapped rectangle of one font's sample inside the preview image, given as x, y, width and
 * height. Unknown JSON properties are kept in additionalProperties and written back on
 * serialization. toRect turns the size-based form into the edge-based form that Android's Rect
 * uses.
 */
package com.brivoro.android.paint.tablet.model;

import android.graphics.Rect;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * プレビュー画像の中でフォントの見本が占める矩形
 */
public class FontPreviewRect {

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Fields missing from the JSON stay 0.
     */
    @JsonProperty("x")
    private int x;
    @JsonProperty("y")
    private int y;
    @JsonProperty("width")
    private int width;
    @JsonProperty("height")
    private int height;

    @JsonProperty("x")
    public int getX() {
        return x;
    }

    @JsonProperty("x")
    public void setX(int x) {
        this.x = x;
    }

    @JsonProperty("y")
    public int getY() {
        return y;
    }

    @JsonProperty("y")
    public void setY(int y) {
        this.y = y;
    }

    @JsonProperty("width")
    public int getWidth() {
        return width;
    }

    @JsonProperty("width")
    public void setWidth(int width) {
        this.width = width;
    }

    @JsonProperty("height")
    public int getHeight() {
        return height;
    }

    @JsonProperty("height")
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * @return プレビュー画像上の矩形
     */
    public Rect toRect() {
        // Rect takes right and bottom edges rather than sizes: x=10, y=20, width=30, height=40
        // gives Rect(10, 20, 40, 60); sums beyond int range overflow.
        return new Rect(x, y, x + width, y + height);
    }
}
