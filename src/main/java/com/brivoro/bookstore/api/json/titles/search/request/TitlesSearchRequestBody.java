/*
 * Carries the parameters of a titles search: two flags, a keyword, paging values, a banner flag
 * and a list of image fits, each read from and written to the JSON key of the same name. Every
 * scalar field is a wrapper type, so a parameter left unset stays null and is left out of the
 * output, and the caller sends only what it set. Unknown keys are kept in a side map and are
 * compared, hashed and written back along with the known ones.
 */
package com.brivoro.bookstore.api.json.titles.search.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.enums.ImageFit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * For a body where only setPage(2L) was called, serialization yields {"imageFits":[],"page":2}:
 * the null flags, keyword and item count are dropped, but the default empty list is not null and
 * is still written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "hasActiveEpisodes",
        "hasActiveVolumes",
        "imageFits",
        "itemsPerPage",
        "keyword",
        "page",
        "useTitleBanner"
})
public class TitlesSearchRequestBody {

    // Boolean rather than boolean gives three states: true, false, or null, which omits the key.
    @JsonProperty("hasActiveEpisodes")
    private Boolean hasActiveEpisodes;
    @JsonProperty("hasActiveVolumes")
    private Boolean hasActiveVolumes;
    // Long rather than long lets the value stay null, and so absent from the JSON, until it is
    // set.
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("keyword")
    private String keyword;
    @JsonProperty("page")
    private Long page;
    @JsonProperty("useTitleBanner")
    private Boolean useTitleBanner;
    // Starts as an empty list, so getImageFits returns null only after a null is set through
    // setImageFits, which also makes the key vanish from the output.
    @JsonProperty("imageFits")
    private List<ImageFit> imageFits = new ArrayList<ImageFit>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TitlesSearchRequestBody) == false) {
            return false;
        }
        TitlesSearchRequestBody rhs = ((TitlesSearchRequestBody) other);
        // Lists compare element by element in order, so the same image fits in a different order
        // make two bodies unequal.
        return new EqualsBuilder().append(hasActiveEpisodes, rhs.hasActiveEpisodes).append(hasActiveVolumes, rhs.hasActiveVolumes).append(imageFits, rhs.imageFits).append(itemsPerPage, rhs.itemsPerPage).append(keyword, rhs.keyword).append(page, rhs.page).append(useTitleBanner, rhs.useTitleBanner).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("hasActiveEpisodes")
    public Boolean getHasActiveEpisodes() {
        return hasActiveEpisodes;
    }

    @JsonProperty("hasActiveVolumes")
    public Boolean getHasActiveVolumes() {
        return hasActiveVolumes;
    }

    @JsonProperty("imageFits")
    public List<ImageFit> getImageFits() {
        // Returns the live list; adding to it changes this body's JSON, equality and hash.
        return imageFits;
    }

    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    @JsonProperty("keyword")
    public String getKeyword() {
        return keyword;
    }

    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    @JsonProperty("useTitleBanner")
    public Boolean getUseTitleBanner() {
        return useTitleBanner;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal bodies hash alike; changing any field after the
        // body is stored in a hash-based collection can make it unfindable there.
        return new HashCodeBuilder().append(hasActiveEpisodes).append(hasActiveVolumes).append(imageFits).append(itemsPerPage).append(keyword).append(page).append(useTitleBanner).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value rather than keeping both.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("hasActiveEpisodes")
    public void setHasActiveEpisodes(Boolean hasActiveEpisodes) {
        this.hasActiveEpisodes = hasActiveEpisodes;
    }

    @JsonProperty("hasActiveVolumes")
    public void setHasActiveVolumes(Boolean hasActiveVolumes) {
        this.hasActiveVolumes = hasActiveVolumes;
    }

    @JsonProperty("imageFits")
    public void setImageFits(List<ImageFit> imageFits) {
        this.imageFits = imageFits;
    }

    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @JsonProperty("keyword")
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
    }

    @JsonProperty("useTitleBanner")
    public void setUseTitleBanner(Boolean useTitleBanner) {
        this.useTitleBanner = useTitleBanner;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
