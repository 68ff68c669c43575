/*
 * Models the JSON request whose only named property is "body", which holds a
 * PrefAllDeleteRequestBody. Jackson fills body through the annotated setter and sends any
 * unrecognised top-level key to setAdditionalProperty. It writes those keys back out beside "body"
 * through getAdditionalProperties. equals and hashCode use the same two fields, so they stay
 * consistent with each other.
 */
package com.brivoro.drive.api.json.preferences.all.delete.request;

import com.brivoro.drive.api.interfaces.Requestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@com.fasterxml.jackson.annotation.JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
@com.fasterxml.jackson.annotation.JsonPropertyOrder({
    "body"
})

@SuppressWarnings("unused")
public class PrefAllDeleteRequest
    implements Requestable
{

    // Left null when the JSON has no "body" key, and NON_NULL then omits it again on output, so an
    // unset request serializes with no body key.
    @com.fasterxml.jackson.annotation.JsonProperty("body")
    private PrefAllDeleteRequestBody body;

    // Starts empty, so it is never null after construction, and holds every key Jackson found no
    // named property for.
    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if ((other instanceof PrefAllDeleteRequest) == false) {
            return false;
        }
        PrefAllDeleteRequest rhs = ((PrefAllDeleteRequest)other);
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties)
                                  .isEquals();
    }

    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("body")
    public PrefAllDeleteRequestBody getBody() {
        return this.body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @com.fasterxml.jackson.annotation.JsonProperty("body")
    public void setBody(PrefAllDeleteRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
