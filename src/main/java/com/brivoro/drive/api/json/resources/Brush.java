/*
 * Models a brush material by extending AbstractMaterial2 with two brush-specific properties: a
 * script held as text and a default-settings object. The JsonPropertyOrder interleaves these two
 * with the inherited material properties. Null values are dropped on output, and keys Jackson does
 * not recognise are kept in the extra map and re-emitted. The any-getter and any-setter carry
 * @Override, so a supertype declares them and callers can reach the extras through that type.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * ブラシ素材
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appliedAt",
    "description",
    "title",
    "contentId",
    "materialType",
    "requesterPermission",
    "visibility",
    "thumbnail",
    "copyfromId",
    "isOfficial",
    "requesterCanUse",
    "file",
    "updatedAt",
    "scriptText",
    "ownerId",
    "defaultSettings",
    "type",
    "id",
    "createdAt",
    "usability"
})
public class Brush
    extends AbstractMaterial2
{

    // Null unless supplied; there is no default settings object.
    @JsonProperty("defaultSettings")
    private BrushMaterialDefaultSettings defaultSettings;
    // Held as raw text; nothing here parses or checks it.
    @JsonProperty("scriptText")
    private String scriptText;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * ブラシスクリプト
     * 
     * @return
     *     The scriptText
     */
    @JsonProperty("scriptText")
    public String getScriptText() {
        return scriptText;
    }

    /**
     * ブラシスクリプト
     * 
     * @param scriptText
     *     The scriptText
     */
    @JsonProperty("scriptText")
    public void setScriptText(String scriptText) {
        // Stores the string unchanged, so whitespace and encoding pass through as received.
        this.scriptText = scriptText;
    }

    /**
     * ブラシデフォルト値
     * 
     * @return
     *     The defaultSettings
     */
    @JsonProperty("defaultSettings")
    public BrushMaterialDefaultSettings getDefaultSettings() {
        return defaultSettings;
    }

    /**
     * ブラシデフォルト値
     * 
     * @param defaultSettings
     *     The defaultSettings
     */
    @JsonProperty("defaultSettings")
    public void setDefaultSettings(BrushMaterialDefaultSettings defaultSettings) {
        this.defaultSettings = defaultSettings;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Covers inherited material fields by reflection, so changing any of them changes the
        // hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes a caller makes to it show up in the next
        // serialisation.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Only unmatched keys arrive here, and a repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
