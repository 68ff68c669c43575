/*
 * Wraps a single body member in a JSON request object, with the nested object held by
 * TitlesEpisodesPutDetailViewHistoryRequestBody. Jackson reads and writes body through the
 * annotated accessors and puts any other top-level member in the additional-properties map through
 * the any-setter; the any-getter writes those entries back beside body. When body is null it is
 * left out, so an untouched request serializes with only its extra members, or as an empty object
 * when there are none.
 */
package com.brivoro.bookstore.api.json.titles.episodes.put_detail_view_history.request;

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
 * 詳細画面閲覧履歴登録 JSONリクエスト
 * <p>
 * 
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "body"
})
public class TitlesEpisodesPutDetailViewHistoryRequest implements Requestable
{

    /**
     * No args constructor for use in serialization
     * 
     */
    public TitlesEpisodesPutDetailViewHistoryRequest() {
    }

    /**
     * 詳細画面閲覧履歴登録 JSONリクエスト(body)
     * <p>
     * 
     */
    @JsonProperty("body")
    private TitlesEpisodesPutDetailViewHistoryRequestBody body;
    // Created once per instance and never replaced, so it is never null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object rhs) {
        if (rhs == this) {
            return true;
        }
        if ((rhs instanceof TitlesEpisodesPutDetailViewHistoryRequest) == false) {
            return false;
        }
        TitlesEpisodesPutDetailViewHistoryRequest rhsObj = ((TitlesEpisodesPutDetailViewHistoryRequest) rhs);
        // Equality needs both body and the extra-members map to match, so two requests with null
        // bodies and empty maps are equal.
        return new EqualsBuilder().append(this.body, rhsObj.body).append(this.additionalProperties, rhsObj.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * 詳細画面閲覧履歴登録 JSONリクエスト(body)
     * <p>
     * 
     */
    @JsonProperty("body")
    public TitlesEpisodesPutDetailViewHistoryRequestBody getBody() {
        return body;
    }

    /**
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Built from the same fields as equals, so equal requests hash alike.
        return new HashCodeBuilder().append(this.body).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A name seen twice keeps only its last value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 詳細画面閲覧履歴登録 JSONリクエスト(body)
     * <p>
     * 
     */
    @JsonProperty("body")
    public void setBody(TitlesEpisodesPutDetailViewHistoryRequestBody body) {
        this.body = body;
    }

    /**
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
