/*
 * Jackson-bound set of file facts: content type, colour mode, width, height, dpi, layer count,
 * byte size and md5, with no identifier or URL. Values reach it through the setters or from JSON.
 * Null ones are left out when written, in the order set by @JsonPropertyOrder, and any
 * unrecognised JSON properties are kept and written back after them. Equality, hash and string
 * form come from reflection over every field.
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

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Facts of a file that is about to be uploaded
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"contentType", "colorMode", "width", "height", "dpi", "numberOfLayers", "size", "md5"})
public class FileStat {

    // ContentType and ColorMode are enums; a JSON value that matches none of their constants makes
    // reading fail, unless the mapper is set to accept unknown enum values.
    @JsonProperty("contentType")
    private ContentType contentType;

    @JsonProperty("colorMode")
    private ColorMode colorMode;

    // width and height are separate boxed Longs, with no check that they are positive or that both
    // are present.
    @JsonProperty("width")
    private Long width;

    @JsonProperty("height")
    private Long height;

    @JsonProperty("dpi")
    private Long dpi;

    @JsonProperty("numberOfLayers")
    private Long numberOfLayers;

    // size is a boxed Long: when it is missing it stays null and is omitted, while a JSON 0 is
    // kept and written as 0, distinct from missing.
    @JsonProperty("size")
    private Long size;

    // md5 is stored as given; this class neither computes it nor checks it against size or the
    // file bytes.
    @JsonProperty("md5")
    private String md5;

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

    @JsonProperty("colorMode")
    public ColorMode getColorMode() {
        return colorMode;
    }

    @JsonProperty("colorMode")
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    @JsonProperty("width")
    public Long getWidth() {
        return width;
    }

    @JsonProperty("width")
    public void setWidth(Long width) {
        this.width = width;
    }

    @JsonProperty("height")
    public Long getHeight() {
        return height;
    }

    @JsonProperty("height")
    public void setHeight(Long height) {
        this.height = height;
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

    @JsonProperty("size")
    public Long getSize() {
        return size;
    }

    @JsonProperty("size")
    public void setSize(Long size) {
        this.size = size;
    }

    @JsonProperty("md5")
    public String getMd5() {
        return md5;
    }

    @JsonProperty("md5")
    public void setMd5(String md5) {
        this.md5 = md5;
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
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // The map handed back is the object's own, so putting an entry here both adds a JSON
        // property on output and changes equals and hashCode.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
