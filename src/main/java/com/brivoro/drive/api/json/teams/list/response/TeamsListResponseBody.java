/*
 * Holds a page of the requester's teams as a list of RelatedTeam plus a separate total count.
 * Jackson writes items before totalItems and omits only null values. Unknown keys go to
 * additionalProperties. equals, hashCode and toString are reflective, so they cover the list
 * contents and the extra keys.
 */
package com.brivoro.drive.api.json.teams.list.response;

import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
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
 * Teams of the requester
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"items", "totalItems"})
public class TeamsListResponseBody {

    // Starts as an empty list, so a new body serializes "items": []. JSON with no items key leaves
    // it empty, while "items": null passes null to the setter and the key is then omitted.
    @JsonProperty("items")
    private List<RelatedTeam> items = new ArrayList<RelatedTeam>();

    // Nothing here ties this to items.size(), so a body can hold, for example, 2 items with
    // totalItems 40.
    @JsonProperty("totalItems")
    private Long totalItems;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("items")
    public List<RelatedTeam> getItems() {
        return items;
    }

    @JsonProperty("items")
    public void setItems(List<RelatedTeam> items) {
        // Stores the caller's list as given, so later changes to that list show through getItems.
        this.items = items;
    }

    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @JsonProperty("totalItems")
    public void setTotalItems(Long totalItems) {
        this.totalItems = totalItems;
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
}
