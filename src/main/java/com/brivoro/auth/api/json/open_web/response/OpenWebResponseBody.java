/*
 * Holds the body's url, which Jackson parses straight into a java.net.URI.
 */
package com.brivoro.auth.api.json.open_web.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.net.URI;

import java.util.HashMap;
import java.util.Map;

/**
 * Open-web response body.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class OpenWebResponseBody {

    /**
     * A url string that is not a valid URI makes Jackson's URI parsing fail the whole read, not
     * just this field.
     */
    @JsonProperty("url")
    public URI url;

    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("url")
    public URI getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(URI url) {
        this.url = url;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Keeps body keys other than url, so added server fields survive parsing.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
