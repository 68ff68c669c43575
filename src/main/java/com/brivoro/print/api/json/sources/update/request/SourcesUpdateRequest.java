/*
 * Wraps the payload of a sources update call under a single body key and implements Requestable.
 * Jackson maps body through the annotated accessors and collects any other top-level key into
 * additionalProperties, writing those back out alongside body. A null body is omitted, so a
 * request with no body and no extra keys serializes as an empty object.
 */
package com.brivoro.print.api.json.sources.update.request;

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
public class SourcesUpdateRequest implements Requestable {

    @JsonProperty("body")
    private SourcesUpdateRequestBody body;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SourcesUpdateRequest) == false) {
            return false;
        }
        SourcesUpdateRequest rhs = ((SourcesUpdateRequest) other);
        // Both the body and any unknown keys must match for two requests to be equal.
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public SourcesUpdateRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 for each value, and a null adds
        // nothing. With a null body and an empty map, the result is 17*37 = 629, then 629*37 + 0 =
        // 23273.
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(SourcesUpdateRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // The reflection-based output lists every field, including a null body and the extra-key
        // map.
        return ToStringBuilder.reflectionToString(this);
    }

}
