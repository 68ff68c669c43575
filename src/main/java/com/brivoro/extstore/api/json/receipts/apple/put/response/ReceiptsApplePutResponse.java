/*
 * Models the JSON reply to the receipt PUT: an optional body of purchased products, alongside code
 * and message strings, which Jackson deserializes into this Responsible implementation. The
 * @Override markers on the code and message accessors show these four methods come through
 * Responsible. Generic callers can therefore read the status without knowing the body type, while
 * the body is reached through getBody. Keys the class does not declare are gathered by the
 * any-setter and emitted again by the any-getter. Every field takes part in equals, hashCode and
 * toString.
 */
package com.brivoro.extstore.api.json.receipts.apple.put.response;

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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body",
    "code",
    "message"
})
public class ReceiptsApplePutResponse implements Responsible {

    @JsonProperty("body")
    private ReceiptsApplePutResponseBody body;
    // Typed as String, so any comparison of codes is a text comparison.
    @JsonProperty("code")
    private String code;
    @JsonProperty("message")
    private String message;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ReceiptsApplePutResponse() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsApplePutResponse) == false) {
            return false;
        }
        ReceiptsApplePutResponse rhs = ((ReceiptsApplePutResponse) other);        
        // Compares body, code, message and the extra keys in that order. Any mismatch makes the
        // result false, and a null matches only another null.
        return new EqualsBuilder().append(body, rhs.body).append(code, rhs.code).append(message, rhs.message).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public ReceiptsApplePutResponseBody getBody() {
        return body;
    }

    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so two replies that compare equal also share a
        // hash.
        return new HashCodeBuilder().append(body).append(code).append(message).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(ReceiptsApplePutResponseBody body) {
        this.body = body;
    }

    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
