/*
 * Holds the body of a list-all brushes response as a Jackson bean: a total count and a list of
 * BrushWithLocales entries. Null fields are left out when the body is written. Any JSON property
 * that has no matching field is kept in a side map on read and written back out at top level, so a
 * read-then-write round trip keeps it.
 */
package com.brivoro.drive.api.json.materials.brushes.listall.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.BrushWithLocales;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 全ブラシ素材一覧のレスポンスボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "totalItems",
    "items"
})
public class BrushesListAllResponseBody
{

    @JsonProperty("totalItems")
    private Long totalItems;
    // Starts as an empty list, so a fresh instance writes "items":[] while its still-null
    // totalItems is omitted entirely.
    @JsonProperty("items")
    private List<BrushWithLocales> items = new ArrayList<BrushWithLocales>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @JsonProperty("totalItems")
    public void setTotalItems(Long totalItems) {
        this.totalItems = totalItems;
    }

    @JsonProperty("items")
    public List<BrushWithLocales> getItems() {
        return items;
    }

    @JsonProperty("items")
    public void setItems(List<BrushWithLocales> items) {
        // Keeps the given list itself rather than a copy; passing null makes "items" disappear
        // from the output.
        this.items = items;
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
        // Compares every non-static field by reflection, including the extra-properties map, so
        // one unknown property makes two otherwise equal bodies unequal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each unmapped property it reads; a repeated name replaces the
        // earlier value.
        this.additionalProperties.put(name, value);
    }

}
