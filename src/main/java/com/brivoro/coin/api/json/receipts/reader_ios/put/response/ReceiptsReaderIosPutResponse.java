/*
 * Response envelope of the iOS receipt-check PUT, holding a status code, a status message and a
 * nested body with position data. The code and message accessors override the Responsible
 * interface, so callers can read the status without knowing the body type. Jackson fills the three
 * named keys through their setters and sends every other key to setAdditionalProperty. On output
 * the values appear as body, message, code, then the extras, and any null value is dropped. equals
 * and hashCode cover all three fields plus the extra map.
 */
package com.brivoro.coin.api.json.receipts.reader_ios.put.response;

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
 * レシート検証 (iOS版) レスポンスjson
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "message",
        "code"
})
@SuppressWarnings("all")
public class ReceiptsReaderIosPutResponse implements Responsible {

    @JsonProperty("body")
    private ReceiptsReaderIosPutResponseBody body;
    /**
     * ステータスコード
     */
    @JsonProperty("code")
    private String code;
    /**
     * ステータスメッセージ
     */
    @JsonProperty("message")
    private String message;
    // Holds response keys that match none of the three declared properties. Because the any-setter
    // receives them, Jackson stores them here instead of rejecting them as unknown properties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     */
    public ReceiptsReaderIosPutResponse() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReceiptsReaderIosPutResponse)) {
            return false;
        }
        ReceiptsReaderIosPutResponse rhs = ((ReceiptsReaderIosPutResponse) other);
        // Compares in the JSON property order. Two responses with the same code and body but a
        // different message are unequal, and so are two that differ only in an extra key.
        return new EqualsBuilder().append(body, rhs.body).append(message, rhs.message).append(code, rhs.code).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; entries a caller adds through it are serialized after code and
        // take part in equals and hashCode.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public ReceiptsReaderIosPutResponseBody getBody() {
        return body;
    }

    /**
     * ステータスコード
     */
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    /**
     * ステータスメッセージ
     */
    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @Override
    public int hashCode() {
        // Appends the same four values as equals, so responses that are equal under equals also
        // get the same hash code.
        return new HashCodeBuilder().append(body).append(message).append(code).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown key replaces the earlier value, because HashMap.put overwrites.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(ReceiptsReaderIosPutResponseBody body) {
        this.body = body;
    }

    /**
     * ステータスコード
     */
    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * ステータスメッセージ
     */
    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints all fields through reflection, including the extra map; the nested body is
        // printed through its own toString.
        return ToStringBuilder.reflectionToString(this);
    }

}
