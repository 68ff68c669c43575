/*
 * Models the outgoing JSON for the second version of the Apple receipt PUT. It wraps a body
 * holding a signed transaction instead of a raw receipt. Like the first version, it is a
 * Requestable envelope with one "body" key. Extra keys are captured by the any-setter and written
 * back by the any-getter, and equality covers the body plus those extras.
 */
package com.brivoro.extstore.api.json.receipts.apple.put_v2.request;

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
public class ReceiptsApplePutV2Request implements Requestable {

    // Null unless set, and then dropped from the JSON by NON_NULL. This yields an empty object {}
    // when there are also no extra keys.
    @JsonProperty("body")
    private ReceiptsApplePutV2RequestBody body;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     * 
     */
    public ReceiptsApplePutV2Request() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof ReceiptsApplePutV2Request) == false) {
            return false;
        }
        ReceiptsApplePutV2Request rhs = ((ReceiptsApplePutV2Request) other);        
        // Equal only when the nested bodies are equal by their own equals and the extra-key maps
        // hold the same entries.
        return new EqualsBuilder().append(body, rhs.body).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public ReceiptsApplePutV2RequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(ReceiptsApplePutV2RequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Reflects over every field, so the output includes the additional-properties map and the
        // nested body's own toString.
        return ToStringBuilder.reflectionToString(this);
    }

}
