/*
 * Extends the image metadata type with a URL, so one object carries the size, dimensions, id and
 * location of an image variant.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.net.URI;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 
 * <p>
 * 画像
 * </p>
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "height",
    "id",
    "size",
    "url",
    "width"
})
public class Image
    extends ImageInfo
{

    /**
     * URL
     * 
     */
    @JsonProperty("url")
    private URI url;

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Image) == false) {
            return false;
        }
        Image rhs = ((Image) other);
        // Inherited fields are private in the parent, so they are read through getters; url is the
        // only field compared directly.
        return new EqualsBuilder().append(getHeight(), rhs.getHeight()).append(getId(), rhs.getId()).append(getSize(), rhs.getSize()).append(url, rhs.url).append(getWidth(), rhs.getWidth()).append(getAdditionalProperties(), rhs.getAdditionalProperties()).isEquals();
    }

    /**
     * URL
     * 
     */
    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Uses the same six values as equals, in the same order, so equal images hash alike.
        return new HashCodeBuilder().append(getHeight()).append(getId()).append(getSize()).append(url).append(getWidth()).append(getAdditionalProperties()).toHashCode();
    }

    /**
     * URL
     * 
     */
    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // reflectionToString walks superclass fields too, so the output shows width, height, id,
        // size and the extra-property map alongside url.
        return ToStringBuilder.reflectionToString(this);
    }

}
