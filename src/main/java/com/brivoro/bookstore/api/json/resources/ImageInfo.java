/*
 * Describes one stored image by width, height, id and byte size, with unrecognised JSON keys kept
 * in a map and emitted again on output. All four numbers are nullable Longs, so an absent value
 * stays null and NON_NULL leaves it out of written JSON. Image extends this type and reaches these
 * private fields only through the getters.
 */
package com.brivoro.bookstore.api.json.resources;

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
 * Output order is width, height, id, size, with the any-getter entries written after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "width",
    "height",
    "id",
    "size"
})
public class ImageInfo {

    /**
     * 画像の高さ
     * 
     */
    @JsonProperty("height")
    private Long height;
    /**
     * ID
     * 
     */
    @JsonProperty("id")
    private Long id;
    /**
     * 画像のサイズ(bytes)
     * 
     */
    @JsonProperty("size")
    private Long size;
    /**
     * 画像の横幅
     * 
     */
    @JsonProperty("width")
    private Long width;
    // Receives every incoming key that matches none of the four properties, so JSON with an
    // unexpected key still deserializes instead of failing.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ImageInfo) == false) {
            return false;
        }
        ImageInfo rhs = ((ImageInfo) other);
        // Compared in the order width, height, id, size, map; the builder stops testing once a
        // pair differs.
        return new EqualsBuilder().append(width, rhs.width).append(height, rhs.height).append(id, rhs.id).append(size, rhs.size).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 画像の高さ
     * 
     */
    @JsonProperty("height")
    public Long getHeight() {
        return height;
    }

    /**
     * ID
     * 
     */
    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    /**
     * 画像のサイズ(bytes)
     * 
     */
    @JsonProperty("size")
    public Long getSize() {
        return size;
    }

    /**
     * 画像の横幅
     * 
     */
    @JsonProperty("width")
    public Long getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Mirrors the values of equals; a field added to one of the two methods and not the other
        // would let equal objects hash differently.
        return new HashCodeBuilder().append(width).append(height).append(id).append(size).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // The HashMap accepts a null name or value, and a later put with the same name replaces
        // the earlier value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 画像の高さ
     * 
     */
    @JsonProperty("height")
    public void setHeight(Long height) {
        this.height = height;
    }

    /**
     * ID
     * 
     */
    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 画像のサイズ(bytes)
     * 
     */
    @JsonProperty("size")
    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * 画像の横幅
     * 
     */
    @JsonProperty("width")
    public void setWidth(Long width) {
        this.width = width;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
