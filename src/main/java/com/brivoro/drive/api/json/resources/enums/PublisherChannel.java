/*
 * Enum with a single channel constant, which serializes to its lowercase wire string and parses
 * back through fromValue.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Where a work is published
 */
public enum PublisherChannel {

    BRIVORO("brivoro");

    private final String value;
    /**
     * Maps each wire string to its constant. It is filled in the static block, which runs after
     * the constants are created.
     */
    private static Map<String, PublisherChannel> constants = new HashMap<String, PublisherChannel>();

    static {
        for (PublisherChannel c: values()) {
            constants.put(c.value, c);
        }
    }

    private PublisherChannel(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static PublisherChannel fromValue(String value) {
        PublisherChannel constant = constants.get(value);
        if (constant == null) {
            // Any input other than the one known string, null included, throws; under Jackson this
            // surfaces as a failed deserialization.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
