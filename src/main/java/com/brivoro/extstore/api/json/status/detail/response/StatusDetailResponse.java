/*
 * Jackson envelope for a reply: a nested StatusDetailResponseBody plus code and message strings,
 * with other top-level keys kept in a map. Its code and message accessors implement Responsible,
 * so generic handling can read the outcome without knowing the body type. Declared fields that are
 * null are left out when written, and the any-getter adds the map's entries as top-level keys.
 */
package com.brivoro.extstore.api.json.status.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Response object for the Status Detail API
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "code",
    "message"
})
public class StatusDetailResponse implements Responsible {

    @JsonProperty("body")
    private StatusDetailResponseBody body;
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof StatusDetailResponse) == false) {
            return false;
        }
        StatusDetailResponse rhs = ((StatusDetailResponse) other);
        // Each field is compared with its own equals, so equality reaches into the nested body's
        // plan, date and flags.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.code, rhs.code).append(this.message, rhs.message).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public StatusDetailResponseBody getBody() {
        return body;
    }

    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        // Same four fields in the same order as equals, so equal replies hash alike.
        return new HashCodeBuilder().append(body).append(code).append(message).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Receives every key that does not match body, code or message; a repeated key keeps its
        // last value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(StatusDetailResponseBody body) {
        this.body = body;
    }

    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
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

}
