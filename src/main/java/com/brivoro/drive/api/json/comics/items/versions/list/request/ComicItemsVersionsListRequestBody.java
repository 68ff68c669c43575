/*
 * Carries the JSON body of a request listing the versions of a comic item: sort ordering, page
 * size and page number, each nullable. Jackson reads and writes the three named fields through the
 * annotated accessors. Keys it does not recognise on reading go into a side map, which is written
 * back out beside them. Equality, hash code and string form come from reflection over every field,
 * the side map included.
 */
package com.brivoro.drive.api.json.comics.items.versions.list.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.list.request.VersionsListBodyRequestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Because of NON_NULL, a field left unset is omitted from the request JSON instead of being
 * written as null; when present, fields are written in the order ordering, itemsPerPage, page.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ordering",
        "itemsPerPage",
        "page"
})
public class ComicItemsVersionsListRequestBody implements VersionsListBodyRequestable {

    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("ordering")
    private VersionsListBodyRequestable.Ordering ordering;
    @JsonProperty("page")
    private Long page;
    // Excluded from the named properties and created empty, so setAdditionalProperty can always
    // put into it without a null check.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * ソートオーダー
     * 
     */
    @Override
    @JsonProperty("ordering")
    public Ordering getOrdering() {
        return ordering;
    }

    /**
     * ソートオーダー
     * 
     */
    @Override
    @JsonProperty("ordering")
    public void setOrdering(VersionsListBodyRequestable.Ordering ordering) {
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
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Hands out the live map, so changes made through it show up in the next serialisation and
        // in equals and hashCode.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A name that is already present has its value overwritten rather than added twice.
        this.additionalProperties.put(name, value);
    }

}
