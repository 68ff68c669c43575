/*
 * Maps a four-property JSON object onto a mutable Jackson data object: a filePropertyName string,
 * a URI, a nested FormData and a uuid. Jackson reads the JSON through the annotated setters and
 * keeps any other properties in additionalProperties for writing back. equals and hashCode compare
 * all four fields plus that map, and null fields are omitted on output.
 */
package com.brivoro.print.api.json.resources;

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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "filePropertyName",
    "url",
    "formData",
    "uuid"
})
public class UploadInfo {

    @JsonProperty("filePropertyName")
    private String filePropertyName;
    // Compared and hashed through FormData's own equals and hashCode, so whether two UploadInfo
    // objects match on this field follows that type's rules.
    @JsonProperty("formData")
    private FormData formData;
    // Jackson parses the JSON string into a java.net.URI, so text that is not valid URI syntax
    // fails deserialization.
    @JsonProperty("url")
    private URI url;
    @JsonProperty("uuid")
    private String uuid;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UploadInfo) == false) {
            return false;
        }
        UploadInfo rhs = ((UploadInfo) other);
        // Compares the four fields and the extra-property map, handling null on either side; one
        // differing extra property is enough to make two objects unequal.
        return new EqualsBuilder().append(filePropertyName, rhs.filePropertyName).append(url, rhs.url).append(formData, rhs.formData).append(uuid, rhs.uuid).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("filePropertyName")
    public String getFilePropertyName() {
        return filePropertyName;
    }

    @JsonProperty("formData")
    public FormData getFormData() {
        return formData;
    }

    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @JsonProperty("uuid")
    public String getUuid() {
        return uuid;
    }

    @Override
    public int hashCode() {
        // Hashes the same members as equals, so equal objects hash alike; do not change an
        // instance while it is held in a hash-based collection.
        return new HashCodeBuilder().append(filePropertyName).append(url).append(formData).append(uuid).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each unmatched JSON property; a repeated name keeps only the last
        // value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("filePropertyName")
    public void setFilePropertyName(String filePropertyName) {
        this.filePropertyName = filePropertyName;
    }

    @JsonProperty("formData")
    public void setFormData(FormData formData) {
        this.formData = formData;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @JsonProperty("uuid")
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
