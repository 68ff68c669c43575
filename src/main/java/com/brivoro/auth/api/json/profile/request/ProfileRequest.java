/*
 * Wraps a ProfileRequestBody under "body" as a Requestable envelope. With NON_NULL, a null body is
 * simply left out of the JSON.
 */
package com.brivoro.auth.api.json.profile.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Requestable;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile API request (auth-api/v1/profile), also sent to allocate.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProfileRequest implements Requestable {

    @JsonProperty("body")
    public ProfileRequestBody body;

    /**
     * The any-getter emits keys put here at the top level beside body. When parsing, unknown keys
     * land here.
     */
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("body")
    public ProfileRequestBody getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(ProfileRequestBody body) {
        this.body = body;
    }

    /**
     * Returns the live map, so callers can add top-level keys before serializing.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
