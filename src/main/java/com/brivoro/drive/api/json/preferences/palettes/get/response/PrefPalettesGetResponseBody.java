/*
 * Body of the palette reply, holding the list of colours under "colors" plus any keys it does not
 * map.
 */
package com.brivoro.drive.api.json.preferences.palettes.get.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.PaletteColor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * パレット設定取得のレスポンスボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "colors"
})
public class PrefPalettesGetResponseBody
{

    // Starts empty, so a reply without "colors" yields an empty list; an explicit null is passed
    // to setColors and stored. Being non-null, an empty list is still written as [].
    @JsonProperty("colors")
    private List<PaletteColor> colors = new ArrayList<PaletteColor>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the stored list itself; changing it changes this body's equals and hashCode.
    @JsonProperty("colors")
    public List<PaletteColor> getColors() {
        return colors;
    }

    // Stores the given reference without copying.
    @JsonProperty("colors")
    public void setColors(List<PaletteColor> colors) {
        this.colors = colors;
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

    // Returns the live map of unmapped keys, which Jackson writes back after "colors".
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
