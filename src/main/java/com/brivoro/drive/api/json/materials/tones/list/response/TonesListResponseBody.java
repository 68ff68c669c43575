/*
 * Carries one page of a tone listing as JSON: a total count, the tones themselves and the teams
 * they relate to. Jackson fills and writes the three declared properties through their annotated
 * accessors, and sends any key it does not recognise to the extra-property map, which it writes
 * back out as top-level keys. Because of NON_NULL, a property left null is left out of the output
 * entirely. Equality, hashing and text form all come from reflection over every field, the extra
 * map included.
 */
package com.brivoro.drive.api.json.materials.tones.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.list.response.MaterialsListBodyResponsible;
import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;
import com.brivoro.drive.api.json.resources.Tone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * トーン一覧を表します。
 */

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "totalItems",
    "items",
    "relatedTeams"
})
public class TonesListResponseBody
    implements MaterialsListBodyResponsible<Tone>
{

    // Set independently of items; nothing here derives it from items.size(), so the two can
    // disagree.
    @JsonProperty("totalItems")
    private Long totalItems;
    @JsonProperty("items")
    private List<Tone> items = new ArrayList<Tone>();
    @JsonProperty("relatedTeams")
    private List<RelatedTeamHiddenMember> relatedTeams = new ArrayList<RelatedTeamHiddenMember>();
    // Ignored as a property, so it never appears as an "additionalProperties" key; its entries are
    // written out flat by the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The totalItems
     */
    @Override
    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    /**
     * 
     * @param totalItems
     *     The totalItems
     */
    @Override
    @JsonProperty("totalItems")
    public void setTotalItems(Long totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * トーン一覧
     * 
     * @return
     *     The items
     */
    @Override
    @JsonProperty("items")
    public List<Tone> getItems() {
        return items;
    }

    /**
     * トーン一覧
     * 
     * @param items
     *     The items
     */
    @Override
    @JsonProperty("items")
    public void setItems(List<Tone> items) {
        // Keeps the caller's list reference without copying; passing null makes the key disappear
        // from the output.
        this.items = items;
    }

    /**
     * チームリスト
     * 
     * @return
     *     The relatedTeams
     */
    @Override
    @JsonProperty("relatedTeams")
    public List<RelatedTeamHiddenMember> getRelatedTeams() {
        return relatedTeams;
    }

    /**
     * チームリスト
     * 
     * @param relatedTeams
     *     The relatedTeams
     */
    @Override
    @JsonProperty("relatedTeams")
    public void setRelatedTeams(List<RelatedTeamHiddenMember> relatedTeams) {
        this.relatedTeams = relatedTeams;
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
    public boolean equals(Object obj) {
        // Compares every field by reflection, so two bodies with the same tones still differ if
        // their extra maps differ.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Receives only keys Jackson cannot match to a declared property; a repeated key
        // overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
