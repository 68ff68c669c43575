/*
 * Carries a list of ids under "ordered", where position in the list is the only ordering data. For
 * example, the ids [3,1,2] serialize as {"ordered":[3,1,2]}, in exactly that order.
 */
package com.brivoro.drive.api.json.comics.items.reorder.request;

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
 * Request body that puts the pages of a comic in the given order of ids
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"ordered"})
public class ComicItemsReorderRequestBody {

    // Begins empty, so an untouched body sends "ordered":[] rather than nothing. The list is kept
    // as given, with no check for duplicate or null ids. setOrdered stores the caller's list
    // reference itself, so later changes to that list show up here.
    @JsonProperty("ordered")
    private List<Long> ordered = new ArrayList<Long>();

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("ordered")
    public List<Long> getOrdered() {
        return ordered;
    }

    @JsonProperty("ordered")
    public void setOrdered(List<Long> ordered) {
        this.ordered = ordered;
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
        // Two bodies are equal only when their ordered lists match element by element in the same
        // order and their extra properties also match.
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
