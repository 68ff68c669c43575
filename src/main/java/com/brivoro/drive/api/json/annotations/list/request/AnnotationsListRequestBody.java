/*
 * Holds three Long values, a version number and two paging values, and maps them to and from a
 * JSON object with Jackson. Null values are left out when written, and the known keys come out in
 * the order versionNumber, page, itemsPerPage, followed by any extra keys. Keys the class does not
 * declare are kept in additionalProperties on read and written back on write, so a read followed
 * by a write keeps them.
 */
package com.brivoro.drive.api.json.annotations.list.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body of the annotation list of one version of an artwork
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"versionNumber", "page", "itemsPerPage"})
public class AnnotationsListRequestBody {

    @JsonProperty("versionNumber")
    private Long versionNumber;

    @JsonProperty("page")
    private Long page;

    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;

    // Ignored as a property, so the map never appears as its own key; the any-getter below writes
    // its entries as top-level keys instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("versionNumber")
    public Long getVersionNumber() {
        return versionNumber;
    }

    @JsonProperty("versionNumber")
    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
    }

    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // The hash is computed by reflection over every field, the extra-properties map included.
    // Changing any value after using the object as a hash key therefore changes its hash.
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
