/*
 * Maps the JSON response of the postcard reload call: a "body" object and the "code" and "message"
 * strings, with every other top-level key kept in a map. The code and message accessors override
 * those of the Responsible interface, so callers holding that type reach them without knowing this
 * class. On writing, keys come out in the order body, message, code set by JsonPropertyOrder
 * rather than field order, and null fields are left out.
 */
package com.brivoro.print.api.json.cooperation.reload.postcard.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Responsible;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * ポストカード再読み込み
 * 
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "message",
    "code"
})
public class CooperationReloadPostcardResponse
    implements Responsible
{

    @JsonProperty("body")
    private CooperationReloadPostcardResponseBody body;
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    // Collects top-level keys other than body, code and message. JsonIgnore keeps the map itself
    // from being written as a property.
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
        if ((other instanceof CooperationReloadPostcardResponse) == false) {
            return false;
        }
        CooperationReloadPostcardResponse rhs = ((CooperationReloadPostcardResponse) other);
        // Compares body, message, code and the extra keys. hashCode appends the same four in the
        // same order, so equal responses hash alike.
        return new EqualsBuilder().append(body, rhs.body).append(message, rhs.message).append(code, rhs.code).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy. Entries added through it change what is
        // serialized and what equals and hashCode see.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CooperationReloadPostcardResponseBody getBody() {
        return body;
    }

    /* (non-Javadoc)
     * @see com.brivoro.drive.api.interfaces.Responsible#getCode()
     */
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    /* (non-Javadoc)
     * @see com.brivoro.drive.api.interfaces.Responsible#getMessage()
     */
    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(message).append(code).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each unrecognized key; a name already present has its value
        // replaced.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CooperationReloadPostcardResponseBody body) {
        this.body = body;
    }

    /* (non-Javadoc)
     * @see com.brivoro.drive.api.interfaces.Responsible#setCode(java.lang.String)
     */
    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    /* (non-Javadoc)
     * @see com.brivoro.drive.api.interfaces.Responsible#setMessage(java.lang.String)
     */
    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
