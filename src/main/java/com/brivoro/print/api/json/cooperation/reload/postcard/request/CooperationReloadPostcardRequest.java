/*
 * Wraps the JSON request of the postcard reload call as an object with one named property, "body",
 * plus a map for any other top-level keys. Jackson fills body through setBody and sends each
 * unknown key to setAdditionalProperty. On writing, getBody and the entries of
 * getAdditionalProperties become the JSON keys. Because of the NON_NULL rule, a request whose body
 * is null serializes with no "body" key.
 */
package com.brivoro.print.api.json.cooperation.reload.postcard.request;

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

/**
 * ポストカード再読込
 * 
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class CooperationReloadPostcardRequest
    implements Requestable
{

    @JsonProperty("body")
    private CooperationReloadPostcardRequestBody body;
    // JsonIgnore keeps this map from being written as an "additionalProperties" key. Its entries
    // appear as top-level keys through the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CooperationReloadPostcardRequest) == false) {
            return false;
        }
        CooperationReloadPostcardRequest rhs = ((CooperationReloadPostcardRequest) other);
        // Both the body and the extra keys count, so two requests with equal bodies but different
        // extra keys are not equal. hashCode uses the same two fields, in the same order, to stay
        // consistent with this.
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CooperationReloadPostcardRequestBody getBody() {
        return body;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CooperationReloadPostcardRequestBody body) {
        this.body = body;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
