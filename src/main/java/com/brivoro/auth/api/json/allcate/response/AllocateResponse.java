/*
 * Jackson binds the allocate reply into this envelope: the typed body, the code and message
 * strings, and a map that catches every top-level key not named here. Because of NON_NULL, fields
 * left null are dropped when the object is written back to JSON.
 */
package com.brivoro.auth.api.json.allcate.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

/**
 * Visitor key allocation API response (auth-api/v1/allocate).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AllocateResponse implements Responsible {

    @JsonProperty("body")
    public AllocateResponseBody body;

    @JsonProperty("code")
    public String code;

    @JsonProperty("message")
    public String message;

    /**
     * Filled by setAdditionalProperty during parsing. A repeated unknown key keeps its last value,
     * because the map's put replaces the earlier one.
     */
    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("body")
    public AllocateResponseBody getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(AllocateResponseBody body) {
        this.body = body;
    }

    /**
     * Implements the code accessor that Responsible declares, so callers can read the result code
     * without knowing the concrete response type.
     */
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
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
