/*
 * Four transaction states, each tied to a lowercase wire string. Jackson writes a constant as that
 * string through toString and reads one back through fromValue.
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * State of a publish transaction
 */
public enum PublishTransactionStatus {

    STARTED("started"),
    SENT("sent"),
    LINKED("linked"),
    FAILED("failed");

    private final String value;
    /**
     * Filled once by the static block from values(), keyed by wire string, so each lookup is a
     * single hash probe.
     */
    private static Map<String, PublishTransactionStatus> constants = new HashMap<String, PublishTransactionStatus>();

    static {
        for (PublishTransactionStatus c: values()) {
            constants.put(c.value, c);
        }
    }

    private PublishTransactionStatus(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static PublishTransactionStatus fromValue(String value) {
        PublishTransactionStatus constant = constants.get(value);
        if (constant == null) {
            // Only an exact, case-sensitive match succeeds. Both "Sent" and null land here, and
            // the exception message is the rejected value.
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
