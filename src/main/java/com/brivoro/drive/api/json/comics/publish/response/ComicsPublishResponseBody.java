/*
 * Holds a JSON response body with a content id and a URL, and exposes both through
 * ContainersPublishBodyResponsible. Jackson fills it through the annotated setters, writes url
 * before contentId, and leaves out whichever is null. Any key it does not recognise is kept in a
 * side map and written back out as a top-level key.
 */
package com.brivoro.drive.api.json.comics.publish.response;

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
public class ComicsPublishResponseBody
    implements ContainersPublishBodyResponsible
{

    @JsonProperty("contentId")
    private String contentId;

    // If the incoming url text is not a valid URI string, Jackson fails to deserialize the whole
    // body; it does not leave this field null.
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

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Returns the live map, not a copy, so entries a caller adds are serialized and count in
    // equals and hashCode.
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
