/*
 * Maps a JSON object with eight properties onto a mutable Jackson data object: contentType,
 * status, size, heightPx, widthPx, an md5 string, a uuid and a URI. Jackson reads and writes these
 * through the annotated accessors, and unknown properties are kept in additionalProperties and
 * written back. equals and hashCode compare all eight fields plus that map by value, which is what
 * lets Source and SourceItem match nested thumbnails by content rather than by identity.
 */
package com.brivoro.print.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.print.api.json.resources.enums.ContentType;
import com.brivoro.print.api.json.resources.enums.FileStatus;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null fields are left out of the serialized JSON, and the rest are written in the listed order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "status",
    "widthPx",
    "contentType",
    "uuid",
    "url",
    "heightPx",
    "md5",
    "size"
})
public class Thumbnail {

    @JsonProperty("contentType")
    private ContentType contentType;
    @JsonProperty("heightPx")
    private Long heightPx;
    // Held as a plain string with no check on length or characters; equality compares it exactly,
    // so the same digest written in upper case and in lower case counts as different.
    @JsonProperty("md5")
    private String md5;
    @JsonProperty("size")
    private Long size;
    @JsonProperty("status")
    private FileStatus status;
    // Typed as java.net.URI, so Jackson parses the JSON string into a URI on read and writes its
    // string form back; a string that is not valid URI syntax makes deserialization fail instead
    // of being stored.
    @JsonProperty("url")
    private URI url;
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("widthPx")
    private Long widthPx;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Thumbnail) == false) {
            return false;
        }
        Thumbnail rhs = ((Thumbnail) other);
        // Compares the eight fields in JSON property order and then the extra-property map,
        // handling null on either side; url uses URI.equals rather than a plain string comparison.
        return new EqualsBuilder().append(status, rhs.status)
                .append(widthPx, rhs.widthPx)
                .append(contentType, rhs.contentType)
                .append(uuid, rhs.uuid)
                .append(url, rhs.url)
                .append(heightPx, rhs.heightPx)
                .append(md5, rhs.md5)
                .append(size, rhs.size)
                .append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; entries added here are serialized as top-level properties and take
        // part in equals and hashCode.
        return this.additionalProperties;
    }

    @JsonProperty("contentType")
    public ContentType getContentType() {
        return contentType;
    }

    @JsonProperty("heightPx")
    public Long getHeightPx() {
        return heightPx;
    }

    @JsonProperty("md5")
    public String getMd5() {
        return md5;
    }

    @JsonProperty("size")
    public Long getSize() {
        return size;
    }

    @JsonProperty("status")
    public FileStatus getStatus() {
        return status;
    }

    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    @JsonProperty("widthPx")
    public Long getWidthPx() {
        return widthPx;
    }

    @Override
    public int hashCode() {
        // Covers exactly the fields equals compares, so equal thumbnails hash alike; changing any
        // field afterwards changes the hash.
        return new HashCodeBuilder().append(status)
                .append(widthPx)
                .append(contentType)
                .append(uuid)
                .append(url)
                .append(heightPx)
                .append(md5)
                .append(size)
                .append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown name replaces the earlier value through Map.put.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("contentType")
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    @JsonProperty("heightPx")
    public void setHeightPx(Long heightPx) {
        this.heightPx = heightPx;
    }

    @JsonProperty("md5")
    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @JsonProperty("size")
    public void setSize(Long size) {
        this.size = size;
    }

    @JsonProperty("status")
    public void setStatus(FileStatus status) {
        this.status = status;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        // Stores the URI as given; no scheme or host is required here.
        this.url = url;
    }

    @JsonProperty("uuid")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @JsonProperty("widthPx")
    public void setWidthPx(Long widthPx) {
        this.widthPx = widthPx;
    }

    @Override
    public String toString() {
        // Prints all fields by reflection, including the extra-property map.
        return ToStringBuilder.reflectionToString(this);
    }

}
