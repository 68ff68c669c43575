/*
 * Maps the permission levels owner, admin, moderator, writer and reader to their JSON strings,
 * serializing through toString and parsing through fromValue against a static map built from
 * values().
 */
package com.brivoro.drive.api.json.resources.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 権限
 * <p>
 * Enum型
 * 
 */
public enum Permission {

    /**
     * Declaration order sets ordinal(), compareTo and EnumSet or EnumMap iteration order, so
     * reordering these constants changes any result that relies on them.
     */
    OWNER("owner"),
    ADMIN("admin"),
    MODERATOR("moderator"),
    WRITER("writer"),
    READER("reader");

    private final String value;
    private static Map<String, Permission> constants = new HashMap<String, Permission>();

    static {
        for (Permission c: values()) {
            constants.put(c.value, c);
        }
    }

    private Permission(String value) {
        this.value = value;
    }

    @Override
    @JsonValue
    public final String toString() {
        return this.value;
    }

    @JsonCreator
    public static Permission fromValue(String value) {
        Permission constant = constants.get(value);
        if (constant == null) {
            throw new IllegalArgumentException(value);
        } else {
            return constant;
        }
    }

}
