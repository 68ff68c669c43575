/*
 * Models the JSON response to publishing a draft comic, which carries a content identifier and a
 * URL. Jackson binds both through the annotated accessors and keeps any other property in
 * additionalProperties. On output it writes "url" before "contentId" and leaves out null values.
 */
package com.brivoro.drive.api.json.draftcomics.publish.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.publish.response.ContainersPublishBodyResponsible;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "url",
        "contentId"
})
public class DraftcomicsPublishResponseBody implements ContainersPublishBodyResponsible {

    @JsonProperty("contentId")
    private String contentId;
    // Held as java.net.URI, so Jackson parses the string while reading; a value that is not valid
    // URI syntax fails deserialization instead of being stored.
    @JsonProperty("url")
    private URI url;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Override
    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @Override
    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @Override
    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    @Override
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Two responses are equal only when contentId, url and every extra property match, because the
    // reflection also compares the additionalProperties map.
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each unknown property while reading; a later duplicate name
    // overwrites the earlier value.
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
