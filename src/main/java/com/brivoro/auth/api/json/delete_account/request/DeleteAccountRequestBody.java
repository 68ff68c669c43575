/*
 * Jackson-mapped body whose only named field is the nullable Boolean "force"; any other keys seen
 * during deserialization go into additionalProperties and are emitted again on serialization.
 * equals, hashCode and toString all include both the flag and the extra-key map.
 */
package com.brivoro.auth.api.json.delete_account.request;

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
 * Because null fields are omitted, force has three observable states in the JSON: true, false, or
 * absent when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "force"
})
public class DeleteAccountRequestBody {

    @JsonProperty("force")
    private Boolean force;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * No args constructor for use in serialization
     */
    public DeleteAccountRequestBody() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof DeleteAccountRequestBody) == false) {
            return false;
        }
        DeleteAccountRequestBody rhs = ((DeleteAccountRequestBody) other);
        // EqualsBuilder compares nulls safely, so two bodies that never set force and hold no
        // extra keys are equal.
        return new EqualsBuilder()
                .append(force, rhs.force)
                .append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("force")
    public Boolean getForce() {
        return force;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping equal instances' hash codes
        // identical.
        return new HashCodeBuilder().append(force).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson for each unrecognized key; a repeated key keeps only the last value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("force")
    public void setForce(Boolean force) {
        this.force = force;
    }

    @Override
    public String toString() {
        // reflectionToString prints every field, including the extra-property map.
        return ToStringBuilder.reflectionToString(this);
    }
}
