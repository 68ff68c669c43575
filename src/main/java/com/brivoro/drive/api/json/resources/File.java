/*
 * Jackson-bound description of a stored file: content type, uuid, url, height, width, dpi, layer
 * count, colour mode, md5 and byte size. Fields are filled from JSON through the annotated
 * setters; absent ones stay null and are dropped again on output. Unknown properties are kept in
 * additionalProperties and written after the known ones. equals, hashCode and toString work by
 * reflection over all fields, and although File shares most of its fields with FileStat, the two
 * are separate classes, so a File never equals a FileStat.
 */
package com.brivoro.drive.api.json.resources;

import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ContentType;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Uploaded file of a version
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"contentType", "uuid", "url", "height", "width", "dpi", "numberOfLayers", "colorMode", "md5", "size"})
public class File {

    @JsonProperty("contentType")
    private ContentType contentType;

    @JsonProperty("uuid")
    private String uuid;

    // Jackson turns the JSON string into a java.net.URI; text that is not a valid URI makes
    // reading the whole object fail rather than leaving url null.
    @JsonProperty("url")
    private URI url;

    // height precedes width in this class's output order, the reverse of FileStat, so the
    // serialized text of the two does not share one layout.
    @JsonProperty("height")
    private Long height;

    @JsonProperty("width")
    private Long width;

    @JsonProperty("dpi")
    private Long dpi;

    @JsonProperty("numberOfLayers")
    private Long numberOfLayers;

    @JsonProperty("colorMode")
    private ColorMode colorMode;

    // md5 is kept as plain text with no format or length check; this class neither computes nor
    // verifies it.
    @JsonProperty("md5")
    private String md5;

    // Boxed Long; a JSON number beyond the long range fails to read instead of wrapping.
    @JsonProperty("size")
    private Long size;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("contentType")
    public ContentType getContentType() {
        return contentType;
    }

    @JsonProperty("contentType")
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    @JsonProperty("uuid")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @JsonProperty("height")
    public Long getHeight() {
        return height;
    }

    @JsonProperty("height")
    public void setHeight(Long height) {
        this.height = height;
    }

    @JsonProperty("width")
    public Long getWidth() {
        return width;
    }

    @JsonProperty("width")
    public void setWidth(Long width) {
        this.width = width;
    }

    @JsonProperty("dpi")
    public Long getDpi() {
        return dpi;
    }

    @JsonProperty("dpi")
    public void setDpi(Long dpi) {
        this.dpi = dpi;
    }

    @JsonProperty("numberOfLayers")
    public Long getNumberOfLayers() {
        return numberOfLayers;
    }

    @JsonProperty("numberOfLayers")
    public void setNumberOfLayers(Long numberOfLayers) {
        this.numberOfLayers = numberOfLayers;
    }

    @JsonProperty("colorMode")
    public ColorMode getColorMode() {
        return colorMode;
    }

    @JsonProperty("colorMode")
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    @JsonProperty("md5")
    public String getMd5() {
        return md5;
    }

    @JsonProperty("md5")
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @JsonProperty("size")
    public Long getSize() {
        return size;
    }

    @JsonProperty("size")
    public void setSize(Long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Instances are equal only when every field matches, url by URI.equals and the extras by
        // Map.equals; a null argument gives false.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
