/*
 * Wraps the JSON payload of a card-source update under a single "body" property, which holds a
 * CardSourcesUpdateRequestBody. Jackson fills body through setBody. Any other top-level key goes
 * through setAdditionalProperty into a map that getAdditionalProperties writes back beside body,
 * so unknown keys survive a read-write cycle. equals, hashCode and toString all cover both body
 * and that map.
 */
package com.brivoro.print.api.json.cardsources.update.request;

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
 * Request body model class for CardSources.
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body"
})
public class CardSourcesUpdateRequest implements Requestable {

    @JsonProperty("body")
    private CardSourcesUpdateRequestBody body;
    // Ignored as a field, so it is not written as a nested "additionalProperties" object; its
    // entries are flattened into the top level by the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CardSourcesUpdateRequest)) {
            return false;
        }
        CardSourcesUpdateRequest rhs = ((CardSourcesUpdateRequest) other);
        // Two requests are equal only when both their bodies and their extra-property maps match,
        // so one stray unknown key makes otherwise identical requests unequal.
        return new EqualsBuilder().append(this.body, rhs.body).append(this.additionalProperties,
                rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so a caller's changes alter this request's JSON output
        // and its hash code.
        return this.additionalProperties;
    }

    @JsonProperty("body")
    public CardSourcesUpdateRequestBody getBody() {
        return body;
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(body).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, as HashMap.put does.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("body")
    public void setBody(CardSourcesUpdateRequestBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }
}
