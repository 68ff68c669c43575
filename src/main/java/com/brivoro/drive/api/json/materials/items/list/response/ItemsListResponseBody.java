/*
 * Models the JSON body of a material list response: a total count, one page of MaterialItem
 * entries and a list of related teams, written in that order. Both lists start empty, so a fresh
 * body writes [] for them, while totalItems starts null and is omitted until set. Unknown keys are
 * collected by the any-setter and written back by the any-getter.
 */
package com.brivoro.drive.api.json.materials.items.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.list.response.MaterialsListBodyResponsible;
import com.brivoro.drive.api.json.resources.MaterialItem;
import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 素材一覧レスポンスボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "totalItems", "items", "relatedTeams" })
public class ItemsListResponseBody implements MaterialsListBodyResponsible<MaterialItem> {

    // Set independently of items; nothing here ties it to items.size().
    @JsonProperty("totalItems")
    private Long totalItems;
    // The element type is fixed by the generic argument given to MaterialsListBodyResponsible.
    @JsonProperty("items")
    private List<MaterialItem> items = new ArrayList<>();
    // A list separate from items; nothing here links an item to an entry in relatedTeams.
    @JsonProperty("relatedTeams")
    private List<RelatedTeamHiddenMember> relatedTeams = new ArrayList<>();
    // Ignored as a property, so only its entries are written, through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Override
    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @Override
    @JsonProperty("totalItems")
    public void setTotalItems(Long totalItems) {
        this.totalItems = totalItems;
    }

    @Override
    @JsonProperty("items")
    public List<MaterialItem> getItems() {
        return items;
    }

    @Override
    @JsonProperty("items")
    public void setItems(List<MaterialItem> items) {
        // Stores the given list as is. Passing null replaces the default empty list, and the key
        // is then omitted.
        this.items = items;
    }

    @Override
    @JsonProperty("relatedTeams")
    public List<RelatedTeamHiddenMember> getRelatedTeams() {
        return relatedTeams;
    }

    @Override
    @JsonProperty("relatedTeams")
    public void setRelatedTeams(List<RelatedTeamHiddenMember> relatedTeams) {
        // Stores the given list as is. Passing null omits the key.
        this.relatedTeams = relatedTeams;
    }

    @Override
    public String toString() {
        // Reflection prints totalItems, both lists and the extra-key map.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes both lists element by element along with the count and the map, so adding an item
        // changes the hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when the count, both lists and every extra key match.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself rather than a copy.
        return additionalProperties;
    }

    @JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        additionalProperties.put(name, value);
    }
}
