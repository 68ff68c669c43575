/*
 * Models the JSON request body for listing draft comics page by page, with a sort ordering, a page
 * size and a page index. Jackson reads and writes the three known fields through the annotated
 * accessors, and keeps unknown properties in additionalProperties so they are written back out.
 * Any field that is still null is left out. equals, hashCode and toString compare and print every
 * instance field by reflection.
 */
package com.brivoro.drive.api.json.draftcomics.list.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.list.request.ContainersListBodyRequestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Output follows this list, not the field declarations, so "ordering" comes first even though
 * itemsPerPage is declared first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ordering",
        "itemsPerPage",
        "page"
})
public class DraftcomicsListRequestBody implements ContainersListBodyRequestable {

    // All three fields are nullable, so a caller that sets none of them sends an empty object plus
    // any extras.
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("ordering")
    private Ordering ordering;
    @JsonProperty("page")
    private Long page;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();


    @Override
    @JsonProperty("ordering")
    public Ordering getOrdering() {
        return ordering;
    }

    @Override
    @JsonProperty("ordering")
    public void setOrdering(Ordering ordering) {
        this.ordering = ordering;
    }

    @Override
    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    @Override
    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    @Override
    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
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
        return this.additionalProperties;
    }

    // A repeated name replaces the earlier value, since the map keeps one entry per key.
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
