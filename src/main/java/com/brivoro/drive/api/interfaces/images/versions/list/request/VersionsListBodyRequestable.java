/*
 * Accessors for a version list request: page, items per page, and an Ordering from the nested
 * enum. Each Ordering constant carries a wire string. Jackson writes that string through toString
 * and reads it back through fromValue, so the JSON holds the string rather than the constant name.
 */
package com.brivoro.drive.api.interfaces.images.versions.list.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface VersionsListBodyRequestable {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    Long getItemsPerPage();

    void setItemsPerPage(Long itemsPerPage);

    Ordering getOrdering();

    void setOrdering(VersionsListBodyRequestable.Ordering ordering);

    Long getPage();

    void setPage(Long page);

    /**
     * 並び順
     */
    enum Ordering {

        VERSION_NUMBER("versionNumber"),
        VERSION_NUMBER_DESC("versionNumber__desc"),
        CREATED_AT("createdAt"),
        CREATED_AT_DESC("createdAt__desc");
        private final String value;
        /**
         * Built once from values() in the static block; the four strings differ, so no constant
         * overwrites another.
         */
        private static Map<String, Ordering> constants = new HashMap<String, Ordering>();

        static {
            for (Ordering c : values()) {
                constants.put(c.value, c);
            }
        }

        Ordering(String value) {
            this.value = value;
        }

        @Override
        @JsonValue
        public final String toString() {
            return this.value;
        }

        @JsonCreator
        public static Ordering fromValue(String value) {
            Ordering constant = constants.get(value);
            if (constant == null) {
                // A constant name such as "VERSION_NUMBER" is not a key, because only wire strings
                // like "versionNumber" are, so it throws.
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
