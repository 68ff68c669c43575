/*
 * Accessors for a material list request. It holds canUse and isOfficial flags, a keyword, owner id
 * filters, paging by page and items per page, and an Ordering from the nested enum. Ordering maps
 * five constants to wire strings. toString writes the string to JSON, and fromValue looks it up
 * when reading.
 */
package com.brivoro.drive.api.interfaces.materials.list.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getter/setter interface of a material list request body
 */
public interface MaterialsListBodyRequestable {

    Boolean getCanUse();

    void setCanUse(Boolean canUse);

    String getKeyword();

    void setKeyword(String keyword);

    Boolean getIsOfficial();

    void setIsOfficial(Boolean isOfficial);

    Ordering getOrdering();

    void setOrdering(Ordering ordering);

    Long getItemsPerPage();

    void setItemsPerPage(Long itemsPerPage);

    Long getPage();

    void setPage(Long page);

    List<Long> getOwnerFilters();

    void setOwnerFilters(List<Long> ownerFilters);

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    /**
     * 並び順
     */
    enum Ordering {

        UPDATED_AT("updatedAt"),
        UPDATED_AT_DESC("updatedAt__desc"),
        CREATED_AT("createdAt"),
        CREATED_AT_DESC("createdAt__desc"),
        /**
         * OFFICIAL_MATERIAL_GROUP is the only value here with no __desc counterpart.
         */
        OFFICIAL_MATERIAL_GROUP("officialMaterialGroup");
        private final String value;
        /**
         * Lookup table filled from values() in the static block; for example, "createdAt__desc"
         * maps to CREATED_AT_DESC.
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
                // Strings missing from the table, including null and the constant names
                // themselves, throw IllegalArgumentException with the string as its message.
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
