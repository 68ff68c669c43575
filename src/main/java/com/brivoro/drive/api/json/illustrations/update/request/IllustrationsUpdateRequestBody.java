/*
 * Carries the fields of an illustration update: title, description and a ColorMode value, each
 * written only when non-null. A setter that is never called drops its key from the JSON, so a body
 * with only setTitle("x") called serializes as {"title":"x"}. Keys not declared here travel
 * through the extras map.
 */
package com.brivoro.drive.api.json.illustrations.update.request;

import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body that updates the title and description of an illustration
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"title", "description", "colorMode"})
public class IllustrationsUpdateRequestBody {

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    // Sent in the same body as title and description. Its JSON form is whatever the ColorMode type
    // maps to.
    @JsonProperty("colorMode")
    private ColorMode colorMode;

    // Catches keys that the declared fields do not cover, so a round trip through this class keeps
    // them.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("colorMode")
    public ColorMode getColorMode() {
        return colorMode;
    }

    @JsonProperty("colorMode")
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Uses reflection over all fields, including the extras map. A null title on one side and an
    // empty string on the other are not equal.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
