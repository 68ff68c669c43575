/*
 * Holds one page of a friends listing: a list of RelatedUser entries plus a total count. The list
 * starts empty, so getItems returns a non-null list unless setItems(null) is called. Items are
 * written before totalItems, whatever the field order. Unknown JSON keys are kept in a side map
 * and written back out.
 */
package com.brivoro.account.api.json.users.list_friends.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.RelatedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "items",
        "totalItems"
})
public class UsersListFriendsResponseBody {

    // A nullable count that is omitted from output when unset.
    @JsonProperty("totalItems")
    private Long totalItems;
    // Starts as an empty list, and NON_NULL only drops nulls, so an untouched body still writes
    // "items": [].
    @JsonProperty("items")
    private List<RelatedUser> items = new ArrayList<RelatedUser>();
    @JsonIgnore
    private Map<java.lang.String, java.lang.Object> additionalProperties = new HashMap<java.lang.String, java.lang.Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UsersListFriendsResponseBody) == false) {
            return false;
        }
        UsersListFriendsResponseBody rhs = ((UsersListFriendsResponseBody) other);
        // List equality is element by element and depends on order, and it relies on RelatedUser's
        // own equals.
        return new EqualsBuilder().append(this.items, rhs.items).append(this.totalItems, rhs.totalItems).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<java.lang.String, java.lang.Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("items")
    public List<RelatedUser> getItems() {
        // Returns the live list, so callers that add or remove entries change this body directly.
        return items;
    }

    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.items).append(this.totalItems).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, java.lang.Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("items")
    public void setItems(List<RelatedUser> items) {
        // Stores the given reference without copying it. Passing null makes getItems return null
        // and drops "items" from the output.
        this.items = items;
    }

    @JsonProperty("totalItems")
    public void setTotalItems(Long totalItems) {
        this.totalItems = totalItems;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
