/*
 * Holds the filters, paging and sort order for listing artworks and binds them to JSON with
 * Jackson. ownerFilters and typeFilters start empty and are written as [] until filled, while
 * page, itemsPerPage and ordering are omitted until set. The nested Ordering enum converts between
 * its constants and exact wire strings: it writes through toString and parses through fromValue.
 * Undeclared keys pass through additionalProperties.
 */
package com.brivoro.drive.api.json.artworks.list.request;

import com.brivoro.drive.api.json.resources.enums.TypeFilter;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body of the artwork list of a team
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"ownerFilters", "typeFilters", "page", "itemsPerPage", "ordering"})
public class ArtworksListRequestBody {

    // The getter returns this same list, so callers can add entries to it directly instead of
    // setting a new list.
    @JsonProperty("ownerFilters")
    private List<Long> ownerFilters = new ArrayList<Long>();

    @JsonProperty("typeFilters")
    private List<TypeFilter> typeFilters = new ArrayList<TypeFilter>();

    @JsonProperty("page")
    private Long page;

    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;

    // Null by default, so no "ordering" key is sent unless a value is set.
    @JsonProperty("ordering")
    private Ordering ordering;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("ownerFilters")
    public List<Long> getOwnerFilters() {
        return ownerFilters;
    }

    @JsonProperty("ownerFilters")
    public void setOwnerFilters(List<Long> ownerFilters) {
        this.ownerFilters = ownerFilters;
    }

    @JsonProperty("typeFilters")
    public List<TypeFilter> getTypeFilters() {
        return typeFilters;
    }

    @JsonProperty("typeFilters")
    public void setTypeFilters(List<TypeFilter> typeFilters) {
        this.typeFilters = typeFilters;
    }

    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
    }

    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @JsonProperty("ordering")
    public Ordering getOrdering() {
        return ordering;
    }

    @JsonProperty("ordering")
    public void setOrdering(Ordering ordering) {
        this.ordering = ordering;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 並び順
     */
    public enum Ordering {

        UPDATED_AT("updatedAt"),
        UPDATED_AT_DESC("updatedAt__desc"),
        CREATED_AT("createdAt"),
        CREATED_AT_DESC("createdAt__desc");
        /**
         * Wire text for this constant, e.g. "updatedAt__desc" for UPDATED_AT_DESC. Each descending
         * value is the ascending value plus "__desc".
         */
        private final String value;
        /**
         * Reverse lookup from wire text to constant, filled once by the static block. Its keys are
         * the wire strings, not the constant names.
         */
        private static Map<String, Ordering> constants = new HashMap<String, Ordering>();

        static {
            // Enum constants are created before this block runs, so values() is complete here.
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
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }
    }
}
