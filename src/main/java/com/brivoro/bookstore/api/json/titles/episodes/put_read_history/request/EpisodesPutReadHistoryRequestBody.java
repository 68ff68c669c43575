/*
 * Carries the fields of a read-history update: whether ads were shown, a view status, a page count
 * and the last page reached. Each field is a boxed type, so a key missing from the JSON stays null
 * and, because of NON_NULL, is left out when the object is written again. The getters and setters
 * override PutReadHistoryBodyRequestable, so code that takes that interface can read and set these
 * values without knowing this class. Keys other than these four go into the extra map.
 */
package com.brivoro.bookstore.api.json.titles.episodes.put_read_history.request;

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
 * Output order is withAds, viewStatus, nPages, lastAccessPage, which is the reverse of the order
 * the fields are declared in.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "withAds",
        "viewStatus",
        "nPages",
        "lastAccessPage"
})
public class EpisodesPutReadHistoryRequestBody implements PutReadHistoryBodyRequestable {

    // Long rather than long, so an absent value stays null instead of becoming 0.
    @JsonProperty("lastAccessPage")
    private Long lastAccessPage;
    @JsonProperty("nPages")
    private Long nPages;
    @JsonProperty("viewStatus")
    private ViewStatus viewStatus;
    @JsonProperty("withAds")
    private Boolean withAds;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof EpisodesPutReadHistoryRequestBody)) {
            return false;
        }
        EpisodesPutReadHistoryRequestBody rhs = ((EpisodesPutReadHistoryRequestBody) other);
        // Compares all four named fields and the extra map. For example, {"nPages":20} on one side
        // and {"nPages":20,"foo":1} on the other are unequal because of the foo entry alone.
        return new EqualsBuilder().append(this.withAds, rhs.withAds).append(this.viewStatus, rhs.viewStatus).append(this.nPages, rhs.nPages).append(this.lastAccessPage, rhs.lastAccessPage).append(this.additionalProperties, rhs.additionalProperties).isEquals();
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

    // The explicit name keeps the key as nPages instead of one derived from the getter name.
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

    @Override
    @JsonProperty("withAds")
    public Boolean getWithAds() {
        return withAds;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.withAds).append(this.viewStatus).append(this.nPages).append(this.lastAccessPage).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(final String name, final Object value) {
        // Unknown keys, such as foo in the example above, are stored here.
        this.additionalProperties.put(name, value);
    }

    @Override
    @JsonProperty("lastAccessPage")
    public void setLastAccessPage(Long lastAccessPage) {
        this.lastAccessPage = lastAccessPage;
    }

    @Override
    @JsonProperty("nPages")
    public void setNPages(Long nPages) {
        this.nPages = nPages;
    }

    @Override
    @JsonProperty("viewStatus")
    public void setViewStatus(ViewStatus viewStatus) {
        this.viewStatus = viewStatus;
    }

    @Override
    @JsonProperty("withAds")
    public void setWithAds(Boolean withAds) {
        this.withAds = withAds;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
