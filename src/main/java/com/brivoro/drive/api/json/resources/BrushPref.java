/*
 * Bundles three lists, brushes, erasers and groups, that Jackson reads from and writes to JSON.
 * Unknown keys are captured and equality is computed by reflection in the same way as in
 * BrushMaterialDefaultSettings.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * All three lists start empty, so NON_NULL omits one only when it has been set to null explicitly.
 * An empty list is written as [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "brushes",
    "erasers",
    "groups"
})
public class BrushPref {

    @JsonProperty("brushes")
    private List<BrushSettings> brushes = new ArrayList<BrushSettings>();
    // The erasers list shares the BrushSettings element type with brushes, so entries in both
    // lists are mapped by the same class.
    @JsonProperty("erasers")
    private List<BrushSettings> erasers = new ArrayList<BrushSettings>();
    @JsonProperty("groups")
    private List<BrushGroup> groups = new ArrayList<BrushGroup>();
    // This map holds any input key other than the three lists and returns it unchanged on output.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The brushes
     */
    @JsonProperty("brushes")
    public List<BrushSettings> getBrushes() {
        // The getter returns the live list, so changes made through it alter this object's output
        // and its hashCode.
        return brushes;
    }

    /**
     * @param brushes The brushes
     */
    @JsonProperty("brushes")
    public void setBrushes(List<BrushSettings> brushes) {
        this.brushes = brushes;
    }

    /**
     * @return The erasers
     */
    @JsonProperty("erasers")
    public List<BrushSettings> getErasers() {
        return erasers;
    }

    /**
     * @param erasers The erasers
     */
    @JsonProperty("erasers")
    public void setErasers(List<BrushSettings> erasers) {
        this.erasers = erasers;
    }

    /**
     * @return The groups
     */
    @JsonProperty("groups")
    public List<BrushGroup> getGroups() {
        return groups;
    }

    /**
     * @param groups The groups
     */
    @JsonProperty("groups")
    public void setGroups(List<BrushGroup> groups) {
        this.groups = groups;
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
        // Two objects are equal only when all three lists and the extra-key map are equal, and
        // lists compare their elements in order.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // When an unknown key is repeated, only its last value is kept.
        this.additionalProperties.put(name, value);
    }

}
