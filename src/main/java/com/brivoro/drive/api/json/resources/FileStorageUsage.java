/*
 * Jackson-bound pair of counters, bytes and count, read from and written to JSON with nulls
 * omitted and unknown properties kept in additionalProperties for round trips; equals, hashCode
 * and toString are reflective over all three fields.
 */
package com.brivoro.drive.api.json.resources;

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
 * Bytes used by one kind of file
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"bytes", "count"})
public class FileStorageUsage {

    // Both counters are boxed Longs filled only by the setters or JSON; nothing ties bytes to
    // count, so 0 bytes with a count of 3 is stored as is.
    @JsonProperty("bytes")
    private Long bytes;

    @JsonProperty("count")
    private Long count;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("bytes")
    public Long getBytes() {
        return bytes;
    }

    @JsonProperty("bytes")
    public void setBytes(Long bytes) {
        this.bytes = bytes;
    }

    @JsonProperty("count")
    public Long getCount() {
        return count;
    }

    @JsonProperty("count")
    public void setCount(Long count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Equal objects hash alike because the hash and equals read the same fields, the extras
        // map included.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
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
