/*
 * Lists the server-side upload states and their camelCase wire strings. Gson reads the
 * SerializedName annotations, while Jackson and toString use the constructor string. The two must
 * match for both libraries to agree. fromValue resolves incoming strings through a map built once
 * in a static block.
 */
package com.brivoro.android.paint.tablet.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public enum UploadStatus {

    /**
     * Each annotation repeats the constructor argument exactly. Changing one without the other
     * would make Gson and Jackson produce different text.
     */
    @SerializedName("uploading")
    UPLOADING("uploading"),

    @SerializedName("rejected")
    REJECTED("rejected"),

    @SerializedName("waitProcess")
    WAIT_PROCESS("waitProcess"),

    @SerializedName("processing")
    PROCESSING("processing"),

    @SerializedName("processRejected")
    PROCESS_REJECTED("processRejected"),

    @SerializedName("ready")
    READY("ready"),

    @SerializedName("expired")
    EXPIRED("expired");
    private String value;

    /**
     * Keyed by the wire string, such as "waitProcess" to WAIT_PROCESS.
     */
    private static Map<String, UploadStatus> constants = new HashMap<>();

    static {
        for (UploadStatus c : UploadStatus.values()) {
            constants.put(c.value, c);
        }
    }

    UploadStatus(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public String toString() {
        return this.value;
    }

    public String getValue() {
        return this.value;
    }

    @JsonCreator
    public static UploadStatus fromValue(String value) {
        UploadStatus constant = constants.get(value);
        // Lookup is exact and case-sensitive, so "Ready" or null throws IllegalArgumentException
        // rather than returning a default.
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }
}
