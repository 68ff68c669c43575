/*
 * Three states of an uploaded version, each written to JSON as its lowercase string and read back
 * through fromValue.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * State of an uploaded version
 */
public enum VersionStatus {

    PROCESSING("processing"),
    READY("ready"),
    REJECTED("rejected");

    private final String value;
    private static Map<String, VersionStatus> constants = new HashMap<String, VersionStatus>();

    static {
        for (VersionStatus c: values()) {
            constants.put(c.value, c);
        }
    }

    private VersionStatus(String value) {
        this.value = value;
    }

    /**
     * Also the serialized form, so logging a status prints "ready" rather than "READY".
     */
    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static VersionStatus fromValue(String value) {
        VersionStatus constant = constants.get(value);
        if (constant == null) {
            // Unknown, differently cased or null input throws, and Jackson then rejects the whole
            // document being read.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
