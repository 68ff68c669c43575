/*
 * Holds one page of annotations from a list reply, together with the related users and a total
 * count, bound to JSON by Jackson. items and relatedUsers start as empty lists, so a reply without
 * those keys still gives lists rather than null. totalItems stays null when absent and is then
 * left out when written. Unknown keys are kept in additionalProperties.
 */
package com.brivoro.drive.api.json.annotations.list.response;

import com.brivoro.drive.api.json.resources.Annotation;
import com.brivoro.drive.api.json.resources.RelatedUser;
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
 * Annotations of an artwork with the users named in them
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"items", "relatedUsers", "totalItems"})
public class AnnotationsListResponseBody {

    // NON_NULL omits only null values, not empty ones, so an untouched instance writes "items": []
    // rather than dropping the key.
    @JsonProperty("items")
    private List<Annotation> items = new ArrayList<Annotation>();

    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();

    // Boxed Long, so an absent count reads as null instead of 0; check it before unboxing.
    @JsonProperty("totalItems")
    private Long totalItems;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("items")
    public List<Annotation> getItems() {
        return items;
    }

    // Stores the given list itself without copying it. A null argument, including an explicit JSON
    // null, replaces the default empty list with null.
    @JsonProperty("items")
    public void setItems(List<Annotation> items) {
        this.items = items;
    }

    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        this.relatedUsers = relatedUsers;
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
