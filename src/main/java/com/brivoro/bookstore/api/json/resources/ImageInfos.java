/*
 * Groups four variants of one image (reference copy, mobile, viewer-sized and thumbnail), each
 * described by width, height, id and size without a URL. Any variant can be null and is then
 * omitted from written JSON. Unknown keys at this level go into a separate map emitted beside the
 * four variants, and equality covers the variants, compared field by field, plus that map.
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
 * Places mobile first on output, ahead of copy, resized and thumbnail, regardless of field
 * declaration order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "mobile",
    "copy",
    "resized",
    "thumbnail"
})
public class ImageInfos {

    /**
     * 参照用画像
     * 
     */
    @JsonProperty("copy")
    private ImageInfo copy;
    /**
     * スマートフォン用画像
     * 
     */
    @JsonProperty("mobile")
    private ImageInfo mobile;
    /**
     * ビューアー用画像
     * 
     */
    @JsonProperty("resized")
    private ImageInfo resized;
    /**
     * サムネイル画像
     * 
     */
    @JsonProperty("thumbnail")
    private ImageInfo thumbnail;
    // Holds only keys unknown at this level; unknown keys inside a variant are kept in that
    // variant's own map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ImageInfos) == false) {
            return false;
        }
        ImageInfos rhs = ((ImageInfos) other);
        // Each variant is compared through ImageInfo.equals, so two holders match only when every
        // nested number and nested extra map matches too.
        return new EqualsBuilder().append(mobile, rhs.mobile).append(copy, rhs.copy).append(resized, rhs.resized).append(thumbnail, rhs.thumbnail).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so callers adding entries change what is serialized and how this
        // object compares.
        return this.additionalProperties;
    }

    /**
     * 参照用画像
     * 
     */
    @JsonProperty("copy")
    public ImageInfo getCopy() {
        return copy;
    }

    /**
     * スマートフォン用画像
     * 
     */
    @JsonProperty("mobile")
    public ImageInfo getMobile() {
        return mobile;
    }

    /**
     * ビューアー用画像
     * 
     */
    @JsonProperty("resized")
    public ImageInfo getResized() {
        return resized;
    }

    /**
     * サムネイル画像
     * 
     */
    @JsonProperty("thumbnail")
    public ImageInfo getThumbnail() {
        return thumbnail;
    }

    @Override
    public int hashCode() {
        // Nested variants contribute their own hash codes, so a change inside any variant also
        // changes this value.
        return new HashCodeBuilder().append(mobile).append(copy).append(resized).append(thumbnail).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 参照用画像
     * 
     */
    @JsonProperty("copy")
    public void setCopy(ImageInfo copy) {
        this.copy = copy;
    }

    /**
     * スマートフォン用画像
     * 
     */
    @JsonProperty("mobile")
    public void setMobile(ImageInfo mobile) {
        this.mobile = mobile;
    }

    /**
     * ビューアー用画像
     * 
     */
    @JsonProperty("resized")
    public void setResized(ImageInfo resized) {
        this.resized = resized;
    }

    /**
     * サムネイル画像
     * 
     */
    @JsonProperty("thumbnail")
    public void setThumbnail(ImageInfo thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
