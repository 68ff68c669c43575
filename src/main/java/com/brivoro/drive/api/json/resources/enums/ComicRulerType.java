/*
 * Translates the ruler-type constants to and from their JSON strings. toString serves as the
 * @JsonValue, and fromValue serves as the @JsonCreator over a map that the static block fills
 * once.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 枠線設定タイプ
 * <p>
 */
public enum ComicRulerType {

    CROP_MARK_ONLY_1("cropMarkOnly1"),
    CROP_MARK_ONLY_2("cropMarkOnly2"),
    GRID_1("grid1"),
    GRID_2("grid2"),
    VERTICAL_FOUR_1("verticalFour1"),
    VERTICAL_FOUR_2("verticalFour2"),
    /**
     * Stored under the empty string, so an empty JSON string parses to __EMPTY__ while null or an
     * unlisted value still throws.
     */
    __EMPTY__("");
    private final String value;
    private static Map<String, ComicRulerType> constants = new HashMap<String, ComicRulerType>();

    static {
        for (ComicRulerType c: values()) {
            constants.put(c.value, c);
        }
    }

    private ComicRulerType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static ComicRulerType fromValue(String value) {
        ComicRulerType constant = constants.get(value);
        // Any string outside the seven listed values lands here; for example "grid3" throws.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
