/*
 * Pairs an artwork ID with the ID that a publishing destination assigned, as a two-key JSON
 * object. Unknown keys are collected into a map and written back out, and null fields are omitted.
 * Equality, hash code and text form all come from reflection over the fields.
 */
package com.brivoro.drive.api.json.resources;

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
 * 公開先におけるアイテムの状態。
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "publisherLinkId",
    "artworkId"
})
public class PublicationItemLink {

    // Long rather than long, so an absent key reads as null rather than zero.
    @JsonProperty("artworkId")
    private Long artworkId;
    // Held as text, so the destination's ID is kept exactly as sent, with no numeric conversion.
    @JsonProperty("publisherLinkId")
    private String publisherLinkId;
    // Receives every key the two named properties do not claim; the getter returns this same map.
    @JsonIgnore
    private Map<java.lang.String, Object> additionalProperties = new HashMap<java.lang.String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        // Equal only when both IDs and the extra-key map match.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<java.lang.String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * BrivoRo Paintで発行された作品ID。
     * 
     * @return
     *     The artworkId
     */
    @JsonProperty("artworkId")
    public Long getArtworkId() {
        return artworkId;
    }

    /**
     * 公開先が発行したID。
     * 
     * @return
     *     The publisherLinkId
     */
    @JsonProperty("publisherLinkId")
    public String getPublisherLinkId() {
        return publisherLinkId;
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals, so equal links hash alike.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, Object value) {
        // A later value for the same key replaces the earlier one.
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param artworkId
     *     The artworkId
     */
    @JsonProperty("artworkId")
    public void setArtworkId(Long artworkId) {
        this.artworkId = artworkId;
    }

    /**
     * 
     * @param publisherLinkId
     *     The publisherLinkId
     */
    @JsonProperty("publisherLinkId")
    public void setPublisherLinkId(String publisherLinkId) {
        this.publisherLinkId = publisherLinkId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
