/*
 * Holds one page of a team's artwork list as JSON: the artwork entries, the teams and users those
 * entries refer to, and a total count. On reading, Jackson fills the four declared keys through
 * the annotated setters and sends every other key to the extra-property map. On writing, it emits
 * the declared keys in the fixed annotation order, followed by the extra entries.
 */
package com.brivoro.drive.api.json.artworks.list.response;

import com.brivoro.drive.api.json.resources.ArtworkWithAdditionalMetaInfo;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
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

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Artworks of a team with the teams and users named in them
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"items", "relatedTeams", "relatedUsers", "totalItems"})
public class ArtworksListResponseBody {

    // Starts as an empty list, so a body built in code writes "items" as [] instead of dropping
    // the key. NON_NULL removes the key only if a caller sets the list to null.
    @JsonProperty("items")
    private List<ArtworkWithAdditionalMetaInfo> items = new ArrayList<ArtworkWithAdditionalMetaInfo>();

    @JsonProperty("relatedTeams")
    private List<RelatedTeam> relatedTeams = new ArrayList<RelatedTeam>();

    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();

    // Boxed and null until set, so "totalItems" is left out of the output until a value is
    // assigned. Nothing here ties it to items.size(): it can hold 120 while items holds 20
    // entries.
    @JsonProperty("totalItems")
    private Long totalItems;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("items")
    public List<ArtworkWithAdditionalMetaInfo> getItems() {
        // Returns the stored list itself rather than a copy, so adding to the returned list
        // changes this body, its equality and its hash code.
        return items;
    }

    @JsonProperty("items")
    public void setItems(List<ArtworkWithAdditionalMetaInfo> items) {
        // Replaces the list reference. Passing null drops the "items" key from the output instead
        // of writing an empty array.
        this.items = items;
    }

    @JsonProperty("relatedTeams")
    public List<RelatedTeam> getRelatedTeams() {
        return relatedTeams;
    }

    @JsonProperty("relatedTeams")
    public void setRelatedTeams(List<RelatedTeam> relatedTeams) {
        this.relatedTeams = relatedTeams;
    }

    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @JsonProperty("totalItems")
    public void setTotalItems(Long totalItems) {
        this.totalItems = totalItems;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Reflection walks every field, including the three lists and the extra-property map, so
        // the result changes whenever any of them is mutated. An instance kept in a HashSet or
        // used as a HashMap key must not be changed afterwards.
        return HashCodeBuilder.reflectionHashCode(this);
    }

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
        // Jackson calls this once for each key it has no declared property for; when the same name
        // comes twice, the later value wins.
        this.additionalProperties.put(name, value);
    }
}
