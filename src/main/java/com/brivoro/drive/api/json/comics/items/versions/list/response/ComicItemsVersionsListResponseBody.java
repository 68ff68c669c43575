/*
 * Maps the JSON body of a response listing the versions of a comic item: a total count, one page
 * of Version entries and the RelatedUser entries sent with them. Jackson fills the named fields
 * through the annotated setters. Keys it does not recognise go into a side map, which the
 * any-getter writes back out. Equality, hash code and string form are computed by reflection over
 * every field, both lists and the side map included.
 */
package com.brivoro.drive.api.json.comics.items.versions.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.list.response.VersionsListBodyResponsible;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "totalItems",
        "items",
        "relatedUsers"
})
public class ComicItemsVersionsListResponseBody implements VersionsListBodyResponsible {

    // Left null when the response carries no totalItems, unlike the two lists below, which default
    // to empty.
    @JsonProperty("totalItems")
    private Long totalItems;
    // Starts as an empty list, so when the response omits items the getter returns an empty list
    // rather than null; an explicit null in the JSON or setItems(null) still leaves it null.
    @JsonProperty("items")
    private List<Version> items = new ArrayList<>();
    // Same empty-list default as items, applied when relatedUsers is absent from the JSON.
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<>();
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
    public List<Version> getItems() {
        return items;
    }

    @Override
    @JsonProperty("items")
    public void setItems(List<Version> items) {
        this.items = items;
    }
    
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    @Override
    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        this.relatedUsers = relatedUsers;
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
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy, so its entries count in equals and hashCode.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
