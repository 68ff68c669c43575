/*
 * Holds the typed fields of a request body, plus any unrecognised JSON keys: a Boolean flag, a
 * ViewStatus value and two page counts as Long. Jackson fills each field through its annotated
 * setter and sends other keys to setAdditionalProperty. The accessors marked @Override implement
 * PutReadHistoryBodyRequestable, so callers can build or read the body through that interface. All
 * four fields are boxed types, so any of them is null when its key was absent from the input.
 */
package com.brivoro.bookstore.api.json.titles.volumes.put_read_history.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.interfaces.books.put_read_history.request.PutReadHistoryBodyRequestable;
import com.brivoro.bookstore.api.json.resources.enums.ViewStatus;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * NON_NULL drops every unset field on output, so a body with only viewStatus set writes just that
 * one key. The listed order fixes written key order as withAds, viewStatus, nPages,
 * lastAccessPage.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "withAds",
        "viewStatus",
        "nPages",
        "lastAccessPage"
})
public class VolumesPutReadHistoryRequestBody
        implements PutReadHistoryBodyRequestable
{
    /**
     * 広告付きコンテンツとして読んだか
     */
    @JsonProperty("withAds")
    private Boolean withAds;
    /**
     * 表示状況
     */
    @JsonProperty("viewStatus")
    private ViewStatus viewStatus;
    /**
     * 総ページ数
     */
    @JsonProperty("nPages")
    private Long nPages;
    /**
     * 確認した最新のページ数
     */
    @JsonProperty("lastAccessPage")
    private Long lastAccessPage;
    // Kept out of normal property handling; the any-getter writes its entries as top-level keys
    // next to the four named fields.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public VolumesPutReadHistoryRequestBody() {
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesPutReadHistoryRequestBody) == false) {
            return false;
        }
        VolumesPutReadHistoryRequestBody rhs = ((VolumesPutReadHistoryRequestBody) other);
        // Each of the four fields and the map is compared null-safely. A new field must be
        // appended here and in hashCode alike, or equal objects could hash differently.
        return new EqualsBuilder().append(this.withAds, rhs.withAds).append(this.viewStatus, rhs.viewStatus)
                .append(this.nPages, rhs.nPages).append(this.lastAccessPage, rhs.lastAccessPage)
                .append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonProperty("lastAccessPage")
    public Long getLastAccessPage() {
        return lastAccessPage;
    }

    @Override
    @JsonProperty("nPages")
    public Long getNPages() {
        return nPages;
    }

    @Override
    @JsonProperty("viewStatus")
    public ViewStatus getViewStatus() {
        return viewStatus;
    }

    /**
     * withAds
     *
     * <p>広告付きコンテンツとして読んだか</p>
     *
     */
    @Override
    @JsonProperty("withAds")
    public Boolean getWithAds() {
        return withAds;
    }

    public int hashCode() {
        // Appends fields in the same order as equals. With all four fields null and an empty map,
        // each step adds 0, giving 17 times 37 to the fifth power, 1178847269.
        return new HashCodeBuilder().append(this.withAds).append(this.viewStatus).append(this.nPages).append(this.lastAccessPage).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    /**
     * lastAccessPage
     *
     * <p>確認した最新のページ数</p>
     *
     */
    @Override
    @JsonProperty("lastAccessPage")
    public void setLastAccessPage(Long lastAccessPage) {
        this.lastAccessPage = lastAccessPage;
    }

    /**
     * nPages
     *
     * <p>総ページ数</p>
     *
     */
    @Override
    @JsonProperty("nPages")
    public void setNPages(Long nPages) {
        this.nPages = nPages;
    }

    /**
     * viewStatus
     *
     * <p>表示状況</p>
     *
     */
    @Override
    @JsonProperty("viewStatus")
    public void setViewStatus(ViewStatus viewStatus) {
        this.viewStatus = viewStatus;
    }

    /**
     * withAds
     *
     * <p>広告付きコンテンツとして読んだか</p>
     *
     */
    @Override
    @JsonProperty("withAds")
    public void setWithAds(Boolean withAds) {
        this.withAds = withAds;
    }

    public String toString() {
        // Lists every field by reflection, the map included, so new fields show up without changes
        // here.
        return ToStringBuilder.reflectionToString(this);
    }

}
