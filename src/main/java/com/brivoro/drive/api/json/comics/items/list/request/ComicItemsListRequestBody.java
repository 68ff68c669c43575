/*
 * Carries the JSON body of a comic item list request: sort ordering, page size and page number,
 * each nullable. Jackson writes the named fields through their annotated accessors. Keys it does
 * not recognise when reading are kept in a side map and written back beside the named fields, so
 * unknown keys survive a round trip. Equality, hash code and string form are computed by
 * reflection over all fields, the side map included, so two bodies that differ only in an extra
 * key are unequal.
 */
package com.brivoro.drive.api.json.comics.items.list.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.list.request.ContainerItemsListBodyRequestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null fields are left out of the written JSON, so an unset ordering, page or itemsPerPage is
 * absent rather than sent as null; present fields are written in the order ordering, itemsPerPage,
 * page.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ordering",
        "itemsPerPage",
        "page"
})
public class ComicItemsListRequestBody implements ContainerItemsListBodyRequestable<ContainerItemsListBodyRequestable.ContainerItemsOrdering> {

    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("ordering")
    private ContainerItemsOrdering ordering;
    @JsonProperty("page")
    private Long page;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    @JsonProperty("ordering")
    public ContainerItemsOrdering getOrdering() {
        return ordering;
    }

    @Override
    @JsonProperty("ordering")
    public void setOrdering(ContainerItemsOrdering ordering) {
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
        // Returns the live map, not a copy, so entries a caller puts into it are serialised too
        // and take part in equals and hashCode.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value, since the map holds one entry per key.
        this.additionalProperties.put(name, value);
    }

}
