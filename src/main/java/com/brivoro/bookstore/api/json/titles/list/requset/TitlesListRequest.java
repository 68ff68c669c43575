/*
 * Wraps a TitlesListRequestBody under the JSON key "body" for a request implementing Requestable.
 * Jackson fills body through setBody, and any other top-level key is kept in the
 * additionalProperties map so it is written back out unchanged. Equality, hashing and string form
 * cover both the body and the extra keys.
 */
package com.brivoro.bookstore.api.json.titles.list.requset;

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
 * With a null body nothing is written for it, so the request serializes as an object holding only
 * the extra keys, or as an empty object.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class TitlesListRequest implements Requestable {

    /**
     * フォーマット
     */
    @JsonProperty("body")
    private TitlesListRequestBody body;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof TitlesListRequest) == false) {
            return false;
        }
        TitlesListRequest rhs = ((TitlesListRequest) obj);
        // Compares body through TitlesListRequestBody.equals, so two requests match when their
        // filter values match, even if they are separate instances.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * フォーマット
     */
    @JsonProperty("body")
    public TitlesListRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps equal requests in the same
        // hash bucket.
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * フォーマット
     */
    @JsonProperty("body")
    public void setBody(TitlesListRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
