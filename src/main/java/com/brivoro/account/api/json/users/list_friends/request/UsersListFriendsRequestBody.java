/*
 * Holds the paging and sort options for a friends listing: items per page, page number and an
 * Ordering constant. Every field is nullable and is dropped from the JSON when null. Ordering
 * converts between its constants and their wire strings: fromValue is used when reading JSON and
 * toString when writing it. Unknown JSON keys are kept in a side map and written back out.
 */
package com.brivoro.account.api.json.users.list_friends.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "itemsPerPage",
        "ordering",
        "page"
})
public class UsersListFriendsRequestBody {

    // A boxed Long keeps "not set" (null, so omitted) apart from an explicit 0, which NON_NULL
    // still writes.
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("ordering")
    private UsersListFriendsRequestBody.Ordering ordering;
    @JsonProperty("page")
    private Long page;
    @JsonIgnore
    private Map<java.lang.String, java.lang.Object> additionalProperties = new HashMap<java.lang.String, java.lang.Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UsersListFriendsRequestBody) == false) {
            return false;
        }
        UsersListFriendsRequestBody rhs = ((UsersListFriendsRequestBody) other);
        // Compares all four fields, including the unknown-key map, so a body read with extra keys
        // is not equal to one built without them.
        return new EqualsBuilder().append(this.itemsPerPage, rhs.itemsPerPage).append(this.ordering, rhs.ordering).append(this.page, rhs.page).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<java.lang.String, java.lang.Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    @JsonProperty("ordering")
    public UsersListFriendsRequestBody.Ordering getOrdering() {
        return ordering;
    }

    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps hashCode consistent with
        // equals.
        return new HashCodeBuilder().append(this.itemsPerPage).append(this.ordering).append(this.page).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, java.lang.Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @JsonProperty("ordering")
    public void setOrdering(UsersListFriendsRequestBody.Ordering ordering) {
        this.ordering = ordering;
    }

    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // Each constant carries the exact string used in JSON, and the _DESC constants use the same
    // string with a "__desc" suffix.
    public enum Ordering {

        NAME("name"),
        NAME_DESC("name__desc"),
        CREATED_AT("createdAt"),
        CREATED_AT_DESC("createdAt__desc"),
        /**
         * The constant whose wire value is an empty string, so fromValue("") returns it instead of
         * throwing.
         */
        __EMPTY__("");
        /**
         * A reverse lookup from wire string to constant. The static block fills it once, after all
         * constants exist, so values() is complete at that point.
         */
        private final static Map<java.lang.String, UsersListFriendsRequestBody.Ordering> CONSTANTS = new HashMap<java.lang.String, UsersListFriendsRequestBody.Ordering>();

        static {
            for (UsersListFriendsRequestBody.Ordering c : values()) {
                CONSTANTS.put(c.value, c);
            }
        }

        private final java.lang.String value;

        Ordering(java.lang.String value) {
            this.value = value;
        }

        /**
         * The lookup is exact and case-sensitive. For example, "createdAt__desc" gives
         * CREATED_AT_DESC, while "Name" or null finds nothing and throws IllegalArgumentException,
         * which makes an unknown ordering in the JSON fail deserialization.
         */
        @JsonCreator
        public static UsersListFriendsRequestBody.Ordering fromValue(java.lang.String value) {
            UsersListFriendsRequestBody.Ordering constant = CONSTANTS.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        /**
         * Because this is the JsonValue, NAME_DESC is written as "name__desc" rather than its
         * constant name. Read strings back with fromValue, not valueOf, which expects the constant
         * name.
         */
        @Override
        @JsonValue
        public java.lang.String toString() {
            return this.value;
        }

    }

}
