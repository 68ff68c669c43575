/*
 * Binds the body of a publish reply: contentId as a string, url as a java.net.URI, and unknown
 * keys in a map. Jackson turns the url string into a URI while reading, so text that is not a
 * valid URI makes the whole read fail instead of leaving url null.
 */
package com.brivoro.drive.api.json.illustrations.publish.response;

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
 * Published illustration: its community content id and page
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"contentId", "url"})
public class IllustrationsPublishResponseBody {

    @JsonProperty("contentId")
    private String contentId;

    // Written back in its string form, and left out of the output when null.
    @JsonProperty("url")
    private URI url;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Compares field by field using reflection. hashCode walks the same fields, so equal bodies
    // share a hash code.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // If an unknown key appears twice, the later value overwrites the earlier one and only the
    // last is kept.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
