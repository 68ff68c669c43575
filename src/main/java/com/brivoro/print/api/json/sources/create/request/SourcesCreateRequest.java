/*
 * Wraps one body object as the top level of a JSON request, so the written form is an object whose
 * "body" property holds the nested settings, plus any extra properties kept from reading; equals
 * and hashCode cover both.
 */
package com.brivoro.print.api.json.sources.create.request;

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
public class SourcesCreateRequest implements Requestable{
    @JsonProperty("body")
    private SourcesCreateRequestBody body;
    // Receives every JSON property that has no matching field, and is marked ignored so Jackson
    // does not also write the map itself under its own name.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("body")
    public SourcesCreateRequestBody getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(SourcesCreateRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each unknown property while reading; a repeated name overwrites the
    // earlier value, since the map is a HashMap.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails this instanceof test, so equals returns false for null rather than
        // throwing.
        if ((other instanceof SourcesCreateRequest) == false) {
            return false;
        }
        SourcesCreateRequest rhs = ((SourcesCreateRequest) other);
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
