/*
 * Holds the nested request object: an ImageFit value and a list of Long values under orderings,
 * plus any other JSON members kept in a side map. Jackson fills the named members through the
 * annotated setters and sends the rest to setAdditionalProperty. On output, imageFit and orderings
 * are written in that order, followed by the map entries from the any-getter. Null fields are left
 * out.
 */
package com.brivoro.bookstore.api.json.titles.episodes.pages.streaming.request;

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
 * コンテンツ画像ストリーミング取得APIリクエスト
 * <p>
 * コンテンツ画像ストリーミング 取得 リクエスト
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "imageFit",
    "orderings"
})
public class EpisodesPagesStreamingRequestBody
{

    /**
     * No args constructor for use in serialization
     * 
     */
    public EpisodesPagesStreamingRequestBody() {
    }

    @JsonProperty("imageFit")
    private ImageFit imageFit;
    // Starts as an empty list, so an untouched body writes orderings as []; setting it to null
    // drops the member from the output instead.
    @JsonProperty("orderings")
    private List<Long> orderings = new ArrayList<Long>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        if ((rhs instanceof EpisodesPagesStreamingRequestBody) == false) {
            return false;
        }
        EpisodesPagesStreamingRequestBody rhsObj = ((EpisodesPagesStreamingRequestBody) rhs);
        // List comparison depends on order: orderings [3, 1] and [1, 3] make two bodies unequal
        // even when imageFit and the extra members match.
        return new EqualsBuilder().append(this.imageFit, rhsObj.imageFit).append(this.orderings, rhsObj.orderings).append(this.additionalProperties, rhsObj.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * 
     * @return
     *     The imageFit
     */
    @JsonProperty("imageFit")
    public ImageFit getImageFit() {
        return imageFit;
    }

    /**
     * 
     * @return
     *     The orderings
     */
    @JsonProperty("orderings")
    public List<Long> getOrderings() {
        // Returns the held list itself, so adding to it changes this body directly.
        return orderings;
    }

    /**
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal bodies share a hash code. Changing any of
        // these fields after the body is placed in a hash-based collection leaves it stored under
        // a stale hash.
        return new HashCodeBuilder().append(this.imageFit).append(this.orderings).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name replaces the earlier value, so the last one read wins.
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param imageFit
     *     The imageFit
     */
    @JsonProperty("imageFit")
    public void setImageFit(ImageFit imageFit) {
        this.imageFit = imageFit;
    }

    /**
     * 
     * @param orderings
     *     The orderings
     */
    @JsonProperty("orderings")
    public void setOrderings(List<Long> orderings) {
        this.orderings = orderings;
    }

    /**
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
