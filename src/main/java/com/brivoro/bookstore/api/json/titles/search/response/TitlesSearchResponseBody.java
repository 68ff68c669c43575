/*
 * Holds one page of search results: a list of titles and a total count, plus any unknown keys from
 * the JSON. Jackson fills items and totalItems through the annotated setters and sends other keys
 * to the side map. The same three fields drive equality, hashing and string output.
 */
package com.brivoro.bookstore.api.json.titles.search.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.Title;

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
public class TitlesSearchResponseBody {

    // Set separately from items, and nothing here keeps it in step with the list size, so a body
    // holding 3 items may report 50 here or leave it null.
    @JsonProperty("totalItems")
    private Long totalItems;
    // Defaults to an empty list, so a body with nothing set serializes as {"items":[]} while the
    // null totalItems is omitted.
    @JsonProperty("items")
    private List<Title> items = new ArrayList<Title>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TitlesSearchResponseBody) == false) {
            return false;
        }
        TitlesSearchResponseBody rhs = ((TitlesSearchResponseBody) other);
        return new EqualsBuilder().append(items, rhs.items).append(totalItems, rhs.totalItems).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("items")
    public List<Title> getItems() {
        // Returns the live list, not a copy; callers that add titles change this body's output,
        // equality and hash.
        return items;
    }

    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(items).append(totalItems).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("items")
    public void setItems(List<Title> items) {
        // Replaces the list wholesale; passing null removes the items key from the output and
        // makes getItems return null.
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
