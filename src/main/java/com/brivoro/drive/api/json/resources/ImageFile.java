/*
 * Describes one stored image as a JSON object: content type, identifier, location, pixel
 * dimensions, checksum and size. Jackson fills the named fields through the annotated setters and
 * keeps any unrecognised key in an extra-key map, so writing the object back out reproduces those
 * keys. Every field is a nullable wrapper type, and null fields are dropped from output. Equality,
 * hash code and text form come from reflection over all fields, the extra-key map included.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.enums.ContentType;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Output follows this key order, not the order in which the fields are declared below.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "contentType",
    "uuid",
    "url",
    "height",
    "width",
    "md5",
    "size"
})
public class ImageFile {

    @JsonProperty("contentType")
    private ContentType contentType;
    // Height and width are Long rather than long, so a missing dimension reads as null instead of
    // zero.
    @JsonProperty("height")
    private Long height;
    // Kept as the text sent in JSON; nothing here checks its length or format.
    @JsonProperty("md5")
    private String md5;
    @JsonProperty("size")
    private Long size;
    // Jackson turns the JSON string into a URI when reading; text that does not parse as a URI
    // makes deserialization fail.
    @JsonProperty("url")
    private URI url;
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("width")
    private Long width;
    // Each instance starts with an empty map of its own. The getter hands out this same map, so
    // entries added through the returned map also appear in later output and in equality checks.
    @JsonIgnore
    private Map<java.lang.String, Object> additionalProperties = new HashMap<java.lang.String, Object>();

    // Two images are equal only when every field matches by reflection, the extra-key map
    // included.
    @Override
    public boolean equals(java.lang.Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<java.lang.String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 
     * @return
     *     The contentType
     */
    @JsonProperty("contentType")
    public ContentType getContentType() {
        return contentType;
    }

    /**
     * 
     * @return
     *     The height
     */
    @JsonProperty("height")
    public Long getHeight() {
        return height;
    }

    /**
     * 
     * @return
     *     The md5
     */
    @JsonProperty("md5")
    public String getMd5() {
        return md5;
    }

    /**
     * 
     * @return
     *     The size
     */
    @JsonProperty("size")
    public Long getSize() {
        return size;
    }

    /**
     * 
     * @return
     *     The url
     */
    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    /**
     * 
     * @return
     *     The uuid
     */
    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    /**
     * 
     * @return
     *     The width
     */
    @JsonProperty("width")
    public Long getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal images hash alike; changing a field after
        // the object is put in a hash-based set changes its hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // A key seen twice keeps only its last value.
    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param contentType
     *     The contentType
     */
    @JsonProperty("contentType")
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * 
     * @param height
     *     The height
     */
    @JsonProperty("height")
    public void setHeight(Long height) {
        this.height = height;
    }

    /**
     * 
     * @param md5
     *     The md5
     */
    @JsonProperty("md5")
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    /**
     * 
     * @param size
     *     The size
     */
    @JsonProperty("size")
    public void setSize(Long size) {
        this.size = size;
    }

    /**
     * 
     * @param url
     *     The url
     */
    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    /**
     * 
     * @param uuid
     *     The uuid
     */
    @JsonProperty("uuid")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 
     * @param width
     *     The width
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
