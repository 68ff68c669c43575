/*
 * Carries the payload of a sources list reply: a list of Source items and a totalItems count.
 * Unknown keys are kept in a map so they survive a read-then-write round trip. Nothing here ties
 * totalItems to items.size(); Jackson or a caller sets each one on its own.
 */
package com.brivoro.print.api.json.sources.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.print.api.json.resources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "totalItems",
    "items"
})
public class SourcesListResponseBody {

    @JsonProperty("totalItems")
    private Long totalItems;
    @JsonProperty("items")
    private List<Source> items = new ArrayList<Source>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SourcesListResponseBody) == false) {
            return false;
        }
        SourcesListResponseBody rhs = ((SourcesListResponseBody) other);
        return new EqualsBuilder().append(totalItems, rhs.totalItems).append(items, rhs.items).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("items")
    public List<Source> getItems() {
        // Returns the stored list itself, so items added through it show up in equals, hashCode
        // and the written JSON.
        return items;
    }

    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, keeping the equals/hashCode contract.
        return new HashCodeBuilder().append(totalItems).append(items).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("items")
    public void setItems(List<Source> items) {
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
