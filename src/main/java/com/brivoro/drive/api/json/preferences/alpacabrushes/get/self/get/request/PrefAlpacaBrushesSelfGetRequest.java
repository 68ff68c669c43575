/*
 * Models the JSON request that wraps a PrefAlpacaBrushesSelfGetRequestBody under the "body" key.
 * Jackson binds "body" through the annotated accessors and collects any other top-level key in the
 * additional-properties map. It writes those keys back out next to "body", and NON_NULL drops
 * "body" when it is unset. equals and hashCode both cover body and the map, and the body
 * comparison defers to PrefAlpacaBrushesSelfGetRequestBody.equals.
 */
package com.brivoro.drive.api.json.preferences.alpacabrushes.get.self.get.request;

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
public class PrefAlpacaBrushesSelfGetRequest
    implements Requestable
{

    // Typed as the self-get body, so Jackson deserializes the "body" object into that subclass,
    // including its includeCanNotUse flag.
    @com.fasterxml.jackson.annotation.JsonProperty("body")
    private PrefAlpacaBrushesSelfGetRequestBody body;

    @com.fasterxml.jackson.annotation.JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PrefAlpacaBrushesSelfGetRequest) == false) {
            return false;
        }
        PrefAlpacaBrushesSelfGetRequest rhs = ((PrefAlpacaBrushesSelfGetRequest)other);
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties,
                                                                      rhs.additionalProperties).isEquals();
    }

    @com.fasterxml.jackson.annotation.JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @com.fasterxml.jackson.annotation.JsonProperty("body")
    public PrefAlpacaBrushesSelfGetRequestBody getBody() {
        return this.body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    // Called for each unknown key while JSON is read, and a repeated key overwrites the earlier
    // value.
    @com.fasterxml.jackson.annotation.JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @com.fasterxml.jackson.annotation.JsonProperty("body")
    public void setBody(PrefAlpacaBrushesSelfGetRequestBody body) {
        this.body = body;
    }

    // Reflection prints every field, and the nested body appears through its own toString.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
