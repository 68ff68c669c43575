/*
 * Wraps a download request body in a one-property JSON envelope for Jackson and implements
 * Requestable. Unmapped keys are kept in additionalProperties and written back after body.
 * Equality, hashing and toString take both into account.
 */
package com.brivoro.bookstore.api.json.titles.volumes.download.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Requestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("body")
public class VolumesDownloadRequest implements Requestable {

    @JsonProperty("body")
    private VolumesDownloadRequestBody body;
    /**
     * Filled only by setAdditionalProperty, whether during deserialization or by callers. A null
     * body with an empty map serializes to {}, since NON_NULL drops body.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties
            = new HashMap<>();

    /**
     * Compares body and the extras map; a null body matches only another null body.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesDownloadRequest) == false) {
            return false;
        }
        VolumesDownloadRequest rhs = ((VolumesDownloadRequest) other);
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties,
                rhs.additionalProperties).isEquals();
    }

    /**
     * Hands out the live map, so edits made through it change both the output and equality.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public VolumesDownloadRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(VolumesDownloadRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
