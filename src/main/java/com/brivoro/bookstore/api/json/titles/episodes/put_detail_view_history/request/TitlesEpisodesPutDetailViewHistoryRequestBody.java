/*
 * Models a request body with no named members, so every JSON member Jackson reads goes through the
 * any-setter into the map, and the any-getter writes the map's entries back as the object's
 * members. With an empty map, the body serializes as {}. Equality, hashing and the text form all
 * depend on that map alone.
 */
package com.brivoro.bookstore.api.json.titles.episodes.put_detail_view_history.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * 詳細画面閲覧履歴登録 JSONリクエスト(body)
 * <p>
 * 
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({

})
public class TitlesEpisodesPutDetailViewHistoryRequestBody {

    /**
     * No args constructor for use in serialization
     * 
     */
    public TitlesEpisodesPutDetailViewHistoryRequestBody() {
    }
    // The only state of the object; it is never null because it is built here and has no setter.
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
        if ((rhs instanceof TitlesEpisodesPutDetailViewHistoryRequestBody) == false) {
            return false;
        }
        TitlesEpisodesPutDetailViewHistoryRequestBody rhsObj = ((TitlesEpisodesPutDetailViewHistoryRequestBody) rhs);
        // Two bodies are equal when their maps hold the same keys with equal values, whatever
        // order the entries were inserted in.
        return new EqualsBuilder().append(this.additionalProperties, rhsObj.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Putting an existing name overwrites its value.
        this.additionalProperties.put(name, value);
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
