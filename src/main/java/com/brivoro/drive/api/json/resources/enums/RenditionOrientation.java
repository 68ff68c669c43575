/*
 * Converts the auto, landscape and portrait orientation settings to and from JSON, with toString
 * as the @JsonValue output and fromValue as the @JsonCreator input over a static lookup map.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * epubレンダリング 画面の向き固定設定
 * <p>
 */
public enum RenditionOrientation {

    AUTO("auto"),
    LANDSCAPE("landscape"),
    PORTRAIT("portrait");
    private final String value;
    private static Map<String, RenditionOrientation> constants = new HashMap<String, RenditionOrientation>();

    static {
        for (RenditionOrientation c: values()) {
            constants.put(c.value, c);
        }
    }

    private RenditionOrientation(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static RenditionOrientation fromValue(String value) {
        // No empty-string constant exists, so "" fails here with IllegalArgumentException, as do
        // null and mixed-case text such as "Portrait".
        RenditionOrientation constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
