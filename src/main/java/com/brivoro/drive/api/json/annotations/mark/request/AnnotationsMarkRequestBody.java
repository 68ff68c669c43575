/*
 * Holds the single readAt timestamp sent when marking annotations and maps it to JSON with
 * Jackson. The value is left out when null, and undeclared keys pass through additionalProperties.
 */
package com.brivoro.drive.api.json.annotations.mark.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body that marks the annotations of an artwork read up to readAt
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"readAt"})
public class AnnotationsMarkRequestBody {

    // java.util.Date is mutable and the getter returns this same instance, so changing the
    // returned Date also changes this body.
    @JsonProperty("readAt")
    private Date readAt;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("readAt")
    public Date getReadAt() {
        return readAt;
    }

    // Stores the caller's Date instance without copying it. Passing null clears the value, and the
    // key is then omitted on write.
    @JsonProperty("readAt")
    public void setReadAt(Date readAt) {
        this.readAt = readAt;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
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
