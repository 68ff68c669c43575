/*
 * Carries the JSON response of the coin spec web list call: a result body, top-level code and
 * message strings, and a map of any other top-level keys. Jackson reads input through the setters
 * and the any-setter. On output it writes body, message and code in that order, skipping nulls,
 * and then writes the map entries. The @Override markers show that code and message are the
 * members this class shares with the Responsible contract. equals and hashCode both cover all four
 * fields in the same order, which keeps them consistent.
 */
package com.brivoro.coin.api.json.coinspecs.web.list.response;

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
 * CoinspecsWebListレスポンス
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"body", "message", "code"})
@SuppressWarnings({"WeakerAccess", "unused"})
public class CoinspecsWebListResponse implements Responsible {
    @JsonProperty("body")
    private CoinspecsWebListResponseBody body;
    @JsonProperty("code")
    private String code;
    // Top-level message, kept apart from the message field inside the body.
    @JsonProperty("message")
    private String message;
    // @JsonIgnore keeps the map out of the output under its own name. It has no setter, so it is
    // never replaced, and it starts empty.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * equals
     *
     * @param other other
     * @return boolean
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CoinspecsWebListResponse)) {
            return false;
        }
        CoinspecsWebListResponse rhs = ((CoinspecsWebListResponse) other);
        // EqualsBuilder treats null as equal only to null, so a response with only code set
        // differs from one that also carries a body, even an empty body.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.message, rhs.message).append(this.code, rhs.code).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the stored map itself, so entries a caller adds are serialized and count in
        // equals and hashCode.
        return this.additionalProperties;
    }

    /**
     * getBody
     *
     * @return CoinspecsWebListResponseBody
     */
    @JsonProperty("body")
    public CoinspecsWebListResponseBody getBody() {
        return body;
    }

    /**
     * getCode
     *
     * @return String
     */
    @Override
    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    /**
     * getMessage
     *
     * @return String
     */
    @Override
    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    /**
     * hashCode
     *
     * @return int
     */
    @Override
    public int hashCode() {
        // Appends the fields in the same order as equals; adding a field to one method without the
        // other would let equal responses hash differently.
        return new HashCodeBuilder().append(body).append(message).append(code).append(additionalProperties).toHashCode();
    }

    /**
     * setAdditionalProperty
     *
     * @param name  name
     * @param value value
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Receives every top-level key that is not body, code or message. A repeated key
        // overwrites the earlier value.
        additionalProperties.put(name, value);
    }

    /**
     * setBody
     *
     * @param body CoinspecsWebListResponseBody
     */
    @JsonProperty("body")
    public void setBody(CoinspecsWebListResponseBody body) {
        this.body = body;
    }

    /**
     * setCode
     *
     * @param code String
     */
    @Override
    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * setMessage
     *
     * @param message String
     */
    @Override
    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
