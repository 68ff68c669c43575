/*
 * Wraps a tile detail request body under "body" for Jackson and marks it as Requestable. Null
 * fields are not written. Any other top-level property is captured on read into a side map and
 * written back at the same level.
 */
package com.brivoro.drive.api.json.materials.tiles.detail.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.Requestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * タイル素材詳細のリクエスト
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class TilesDetailRequest
    implements Requestable
{

    @JsonProperty("body")
    private TilesDetailRequestBody body;
    // Ignored as a named property; its entries reach the output only through the any-getter,
    // flattened beside "body".
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("body")
    public TilesDetailRequestBody getBody() {
        return body;
    }

    @JsonProperty("body")
    public void setBody(TilesDetailRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Hands out the live map rather than a copy, so changes a caller makes affect
        // serialization, equals and hashCode.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
