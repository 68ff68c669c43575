/*
 * Holds the same four variant slots as the metadata-only holder, but each slot holds an Image, so
 * every variant also carries its URL. Jackson fills the slots from the copy, mobile, resized and
 * thumbnail keys and puts any other key in a map written back at top level.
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
 * Output order starts with copy here, unlike the metadata-only holder, which starts with mobile.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "copy",
    "mobile",
    "resized",
    "thumbnail"
})
public class Images {

    /**
     * 参照用画像
     * 
     */
    @JsonProperty("copy")
    private Image copy;
    /**
     * スマートフォン用画像
     * 
     */
    @JsonProperty("mobile")
    private Image mobile;
    /**
     * ビューアー用画像
     * 
     */
    @JsonProperty("resized")
    private Image resized;
    /**
     * サムネイル画像
     * 
     */
    @JsonProperty("thumbnail")
    private Image thumbnail;
    // JsonIgnore keeps this map out of the property list; its entries reach the output only
    // through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Images) == false) {
            return false;
        }
        Images rhs = ((Images) other);
        // Nested comparison goes through Image.equals, which includes each variant's url, so two
        // holders with the same dimensions but different URLs are unequal.
        return new EqualsBuilder().append(copy, rhs.copy).append(mobile, rhs.mobile).append(resized, rhs.resized).append(thumbnail, rhs.thumbnail).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 参照用画像
     * 
     */
    @JsonProperty("copy")
    public Image getCopy() {
        return copy;
    }

    /**
     * スマートフォン用画像
     * 
     */
    @JsonProperty("mobile")
    public Image getMobile() {
        return mobile;
    }

    /**
     * ビューアー用画像
     * 
     */
    @JsonProperty("resized")
    public Image getResized() {
        return resized;
    }

    /**
     * サムネイル画像
     * 
     */
    @JsonProperty("thumbnail")
    public Image getThumbnail() {
        return thumbnail;
    }

    @Override
    public int hashCode() {
        // Each slot's hash comes from Image.hashCode, which folds in the url and inherited
        // metadata; a null slot only multiplies the running total.
        return new HashCodeBuilder().append(copy).append(mobile).append(resized).append(thumbnail).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Duplicate names keep the last value; the same put serves both deserialization and direct
        // calls.
        this.additionalProperties.put(name, value);
    }

    /**
     * 参照用画像
     * 
     */
    @JsonProperty("copy")
    public void setCopy(Image copy) {
        this.copy = copy;
    }

    /**
     * スマートフォン用画像
     * 
     */
    @JsonProperty("mobile")
    public void setMobile(Image mobile) {
        this.mobile = mobile;
    }

    /**
     * ビューアー用画像
     * 
     */
    @JsonProperty("resized")
    public void setResized(Image resized) {
        this.resized = resized;
    }

    /**
     * サムネイル画像
     * 
     */
    @JsonProperty("thumbnail")
    public void setThumbnail(Image thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String toString() {
        // Nested Image objects appear through their own toString, since reflection prints each
        // field's value.
        return ToStringBuilder.reflectionToString(this);
    }

}
