/*
 * Models the JSON envelope of a download reply: a VolumesDownloadResponseBody plus code and
 * message strings whose accessors override those declared through Responsible. Jackson fills the
 * object through the annotated setters and routes unknown keys into additionalProperties. The
 * any-getter writes those keys back. equals, hashCode and toString take in the body, both strings
 * and that map.
 */
package com.brivoro.bookstore.api.json.titles.volumes.download.response;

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
 * Null fields are dropped; here message is written before code, the reverse of the detail reply's
 * envelope, with extra keys last.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "message",
        "code"
})
public class VolumesDownloadResponse implements Responsible {

    @JsonProperty("body")
    private VolumesDownloadResponseBody body;
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    // Never null; each unknown key keeps its last value.
    @JsonIgnore
    private Map<String, Object> additionalProperties
            = new HashMap<>();

    // Returns false for null or another type; body equality rests on
    // VolumesDownloadResponseBody.equals, which compares its seven fields and its own extras map.
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesDownloadResponse) == false) {
            return false;
        }
        VolumesDownloadResponse rhs = ((VolumesDownloadResponse) other);
        return new EqualsBuilder().append(body, rhs.body).append(message, rhs.message).append(code,
                rhs.code).append(additionalProperties,
                rhs.additionalProperties).isEquals();
    }

    // Exposes the live map rather than a copy.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public VolumesDownloadResponseBody getBody() {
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

    // Hashes the same four values that equals compares, so mutating one after the object is used
    // as a hash key breaks lookup.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(message).append(code).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(VolumesDownloadResponseBody body) {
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
