/*
 * Holds a JSON request envelope with a single typed "body" of VolumesWatchRequestBody, plus any
 * unrecognised top-level keys. Jackson uses setBody for "body" and setAdditionalProperty for the
 * rest. On write, getBody and the map's entries make up the output, and a null body is omitted.
 * equals, hashCode and toString cover the body and the map together.
 */
package com.brivoro.bookstore.api.json.titles.volumes.watch.request;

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
@JsonPropertyOrder({
        "body"
})
public class VolumesWatchRequest
        implements Requestable
{
    /**
     * Request Body
     */
    @JsonProperty("body")
    private VolumesWatchRequestBody body;
    // Excluded as a named property, so its entries appear flat beside "body".
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public VolumesWatchRequest() {
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof VolumesWatchRequest) == false) {
            return false;
        }
        VolumesWatchRequest rhs = ((VolumesWatchRequest) other);
        // Null-safe comparison. Body equality is delegated to VolumesWatchRequestBody.equals,
        // which looks only at that body's extra keys.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public VolumesWatchRequestBody getBody() {
        return body;
    }

    public int hashCode() {
        // Same order as equals. A null body and an empty map give 23273.
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A duplicate key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(VolumesWatchRequestBody body) {
        this.body = body;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
