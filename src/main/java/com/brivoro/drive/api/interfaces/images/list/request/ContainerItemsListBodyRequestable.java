/*
 * Accessors for a container item list request: page, items per page and an ordering of generic
 * type T. The nested ContainerItemsOrdering enum is one such ordering type. Jackson writes each
 * constant through toString as its wire string and reads it back through fromValue.
 */
package com.brivoro.drive.api.interfaces.images.list.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface ContainerItemsListBodyRequestable<T> {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    Long getItemsPerPage();

    void setItemsPerPage(Long itemsPerPage);

    T getOrdering();

    void setOrdering(T ordering);

    Long getPage();

    void setPage(Long page);

    /**
     * 並び順
     */
    enum ContainerItemsOrdering {

        ORDERING("ordering"),
        ORDERING_DESC("ordering__desc"),
        UPDATED_AT("updatedAt"),
        UPDATED_AT_DESC("updatedAt__desc");
        private final String value;
        /**
         * Filled once in the static block from values(), so looking up a wire string takes a
         * single map get.
         */
        private static Map<String, ContainerItemsOrdering> constants = new HashMap<String, ContainerItemsOrdering>();

        static {
            for (ContainerItemsOrdering c : values()) {
                constants.put(c.value, c);
            }
        }

        ContainerItemsOrdering(String value) {
            this.value = value;
        }

        @Override
        @JsonValue
        public final String toString() {
            return this.value;
        }

        @JsonCreator
        public static ContainerItemsOrdering fromValue(String value) {
            ContainerItemsOrdering constant = constants.get(value);
            if (constant == null) {
                // Unknown strings, null included, find no entry and raise
                // IllegalArgumentException. For example, "ordering__asc" fails, while
                // "ordering__desc" gives ORDERING_DESC.
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
