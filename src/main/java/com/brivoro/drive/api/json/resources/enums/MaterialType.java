/*
 * Encodes the material-kind constants as JSON strings. toString, under @JsonValue, emits the
 * string, and fromValue, under @JsonCreator, resolves it with a map populated once from values()
 * when the class loads.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * マテリアルの種類
 * <p>
 */
public enum MaterialType {

    BRUSH("brush"),
    ITEM("item"),
    PATTERN("pattern"),
    TONE("tone"),
    STAMP("stamp"),
    TILE("tile");
    private final String value;
    /**
     * Java forbids the enum constructor from using this map, so the static block below fills it
     * after every constant exists.
     */
    private static Map<String, MaterialType> constants = new HashMap<String, MaterialType>();

    static {
        for (MaterialType c: values()) {
            constants.put(c.value, c);
        }
    }

    private MaterialType(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static MaterialType fromValue(String value) {
        MaterialType constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
