/*
 * Turns brush-type constants into JSON strings and back. The static block copies every constant
 * into a map keyed by its string, which fromValue, the @JsonCreator, consults; toString, the
 * @JsonValue, returns the string.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 描画タイプ
 * <p>
 */
public enum BrushType {

    AIR_BRUSH("airBrush"),
    BITMAP("bitmap"),
    BITMAP_PATTERN("bitmapPattern"),
    BITMAP_SCATTER("bitmapScatter"),
    BITMAP_SCATTER_WATER_COLOR("bitmapScatterWaterColor"),
    BITMAP_WATER_COLOR("bitmapWaterColor"),
    BLUR("blur"),
    EDGE("edge"),
    ERASER("eraser"),
    PEN("pen"),
    SCRIPT("script"),
    SMUDGE("smudge"),
    WATER_COLOR("waterColor");
    private final String value;
    private static Map<String, BrushType> constants = new HashMap<String, BrushType>();

    static {
        for (BrushType c: values()) {
            constants.put(c.value, c);
        }
    }

    private BrushType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        // This differs from name(): BITMAP_SCATTER_WATER_COLOR writes as
        // "bitmapScatterWaterColor", so Enum.valueOf cannot parse the JSON form and fromValue must
        // be used. Being final, it cannot be overridden by any constant.
        return this.value;
    }

    @JsonCreator
    public static BrushType fromValue(String value) {
        BrushType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
