/*
 * Maps the JSON strings initial, active and bounced to constants in both directions, via fromValue
 * and toString.
 */
package com.brivoro.auth.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Verification state of an account's email address.
 */
public enum EmailStatus {
    INITIAL("initial"),
    ACTIVE("active"),
    BOUNCED("bounced");

    private final String value;

    EmailStatus(String value) {
        this.value = value;
    }

    /**
     * Scans the three constants in order. An unknown or null string throws
     * IllegalArgumentException, since equals never matches null.
     */
    @JsonCreator
    public static EmailStatus fromValue(String value) {
        for (EmailStatus status : values()) {
            if (status.value.equals(value)) {
                return status;
            }
        }
        throw new IllegalArgumentException(value);
    }

    @Override
    @JsonValue
    public String toString() {
        return value;
    }
}
