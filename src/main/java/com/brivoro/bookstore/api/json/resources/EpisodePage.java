/*
 * Holds one page of an episode as Jackson reads and writes it in JSON: a page number, an episode
 * id, a set of image variants and a page spread value. Declared keys bind through the annotated
 * accessors, and any other key lands in a map that is written back out beside them. equals and
 * hashCode both cover the four declared values plus that map, so pages match only when their
 * unknown keys match too.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.enums.RenditionPageSpread;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * NON_NULL drops a null property from the output rather than writing null; this order list, not
 * the field order, fixes the output sequence, with ordering first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ordering",
    "imageInfos",
    "episodeId",
    "renditionPageSpread"
})
public class EpisodePage {

    /**
     * エピソードID
     * 
     */
    @JsonProperty("episodeId")
    private String episodeId;
    /**
     * 画像情報
     * 
     */
    @JsonProperty("imageInfos")
    private ImageInfos imageInfos;
    /**
     * ページ番号
     * 
     */
    @JsonProperty("ordering")
    private Long ordering;
    /**
     * レンディションページ見開き
     * 
     */
    @JsonProperty("renditionPageSpread")
    private RenditionPageSpread renditionPageSpread;
    // Collects incoming keys that match no declared property; JsonIgnore keeps the map from being
    // written as a nested object, since the any-getter spreads its entries at top level.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof EpisodePage) == false) {
            return false;
        }
        EpisodePage rhs = ((EpisodePage) other);
        // Each pair is compared null-safely, so two nulls count as equal; an unknown key present
        // on only one side makes the pages unequal.
        return new EqualsBuilder().append(ordering, rhs.ordering).append(imageInfos, rhs.imageInfos).append(episodeId, rhs.episodeId).append(renditionPageSpread, rhs.renditionPageSpread).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * エピソードID
     * 
     */
    @JsonProperty("episodeId")
    public String getEpisodeId() {
        return episodeId;
    }

    /**
     * 画像情報
     * 
     */
    @JsonProperty("imageInfos")
    public ImageInfos getImageInfos() {
        return imageInfos;
    }

    /**
     * ページ番号
     * 
     */
    @JsonProperty("ordering")
    public Long getOrdering() {
        return ordering;
    }

    /**
     * レンディションページ見開き
     * 
     */
    @JsonProperty("renditionPageSpread")
    public RenditionPageSpread getRenditionPageSpread() {
        return renditionPageSpread;
    }

    @Override
    public int hashCode() {
        // Appends the same five values as equals, so equal pages hash alike; every field is
        // mutable, so changing one after storing the page in a hash-based collection changes its
        // hash.
        return new HashCodeBuilder().append(ordering).append(imageInfos).append(episodeId).append(renditionPageSpread).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * エピソードID
     * 
     */
    @JsonProperty("episodeId")
    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    /**
     * 画像情報
     * 
     */
    @JsonProperty("imageInfos")
    public void setImageInfos(ImageInfos imageInfos) {
        this.imageInfos = imageInfos;
    }

    /**
     * ページ番号
     * 
     */
    @JsonProperty("ordering")
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

    /**
     * レンディションページ見開き
     * 
     */
    @JsonProperty("renditionPageSpread")
    public void setRenditionPageSpread(RenditionPageSpread renditionPageSpread) {
        this.renditionPageSpread = renditionPageSpread;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
