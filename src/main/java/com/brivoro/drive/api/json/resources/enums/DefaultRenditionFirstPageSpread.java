/*
 * Converts the first-page spread options auto, center, left and right to and from JSON strings,
 * through toString and a fromValue lookup over a static map filled from values().
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * epubレンダリングの定型サイズの時の1ページ目見開き設定 y
 * <p>
 */
public enum DefaultRenditionFirstPageSpread {

    AUTO("auto"),
    CENTER("center"),
    LEFT("left"),
    RIGHT("right");
    private final String value;
    private static Map<String, DefaultRenditionFirstPageSpread> constants = new HashMap<String, DefaultRenditionFirstPageSpread>();

    static {
        for (DefaultRenditionFirstPageSpread c: values()) {
            constants.put(c.value, c);
        }
    }

    private DefaultRenditionFirstPageSpread(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static DefaultRenditionFirstPageSpread fromValue(String value) {
        // Unlike RenditionPageSpread, there is no empty-string constant here, so "" throws
        // IllegalArgumentException just as an unknown value like "Left" does.
        DefaultRenditionFirstPageSpread constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
