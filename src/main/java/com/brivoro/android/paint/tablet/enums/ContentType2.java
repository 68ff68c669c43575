/*
 * Defines the string constants naming content resource types. Gson serializes each constant as its
 * value through SerializedName, and Jackson uses toString through JsonValue. When the class loads,
 * a static block fills a map from each string value to its constant.
 */
package com.brivoro.android.paint.tablet.enums;

import com.fasterxml.jackson.annotation.JsonValue;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * String constant value for the type of the content resource
 */
public enum ContentType2 {
    @SerializedName("illustration_image")
    ILLUSTRATION("illustration_image")
    ;
    private static Map<String, ContentType2> typeByName = new HashMap<>();
    static
    {
        for (ContentType2 typeConstant : ContentType2.values())
        {
            // If two constants shared a value, the later one would replace the earlier entry.
            typeByName.put(typeConstant.value, typeConstant);
        }
    }

    public String value;

    ContentType2(String value) {
        this.value = value;
    }

    /**
     * Returns the value string rather than the constant name, so Jackson writes
     * "illustration_image" for ILLUSTRATION.
     */
    @Override
    @JsonValue
    public final String toString() { return this.value; }
}
