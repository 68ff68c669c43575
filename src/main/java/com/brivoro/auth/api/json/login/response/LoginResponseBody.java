/*
 * Holds the apiKey string from a login reply's body and keeps any other body keys in a map.
 */
package com.brivoro.auth.api.json.login.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Login response body: the user API key (token) to send with later requests.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LoginResponseBody {

    /**
     * Null if the server sends no apiKey, and serializing then omits the key entirely.
     */
    @JsonProperty("apiKey")
    public String apiKey;

    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("apiKey")
    public String getApiKey() {
        return apiKey;
    }

    @JsonProperty("apiKey")
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Returns the map itself, so edits made through it show up on the next serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * Collects keys other than apiKey during parsing, so extra fields neither fail binding nor get
     * lost.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
