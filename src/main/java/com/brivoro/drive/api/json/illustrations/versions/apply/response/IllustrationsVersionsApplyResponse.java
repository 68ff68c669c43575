/*
 * Holds the JSON reply to a version apply call. The body, code and message keys bind to their
 * fields, with code and message reached through the Responsible accessors, and any other top-level
 * key is kept in a map. Null fields are not written back, so a reply read without a body
 * re-serializes with only code, message and the extras.
 */
package com.brivoro.drive.api.json.illustrations.versions.apply.response;

import com.brivoro.drive.api.interfaces.Responsible;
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
 * Response envelope: {"body": ..., "code": ..., "message": ...}. code is a Responsible.Code value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"body", "code", "message"})
public class IllustrationsVersionsApplyResponse implements Responsible {

    // Nested reply body. It is null when the reply has no body key.
    @JsonProperty("body")
    private IllustrationsVersionsApplyResponseBody body;

    // Kept as a plain string, so whatever string the server sends is stored as received.
    @JsonProperty("code")
    private String code;

    @JsonProperty("message")
    private String message;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("body")
    public IllustrationsVersionsApplyResponseBody getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(IllustrationsVersionsApplyResponseBody body) {
        this.body = body;
    }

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

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Compares body, code, message and the extras map by reflection. A difference in any of them
    // makes two replies unequal.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Receives each key not mapped above while reading. A repeated key keeps its last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
