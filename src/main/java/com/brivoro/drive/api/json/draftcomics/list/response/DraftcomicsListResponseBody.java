/*
 * Models the JSON response for a page of draft comics: the total count, the comics on this page,
 * and the teams and users they reference. Jackson sets each field through the annotated setters
 * and gathers undeclared properties into additionalProperties. On output it writes these extras
 * back after the ordered known fields and skips nulls. Because equals and hashCode reflect over
 * every field, including the mutable lists and the extras map, changing any of them changes the
 * hash. An instance kept in a hash-based collection must therefore not be modified.
 */
package com.brivoro.drive.api.json.draftcomics.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.list.response.ContainersListBodyResponsible;
import com.brivoro.drive.api.json.resources.Draftcomic;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "totalItems",
        "items",
        "relatedTeams",
        "relatedUsers"
})
public class DraftcomicsListResponseBody implements ContainersListBodyResponsible<Draftcomic> {

    // Kept apart from items: the value is stored as read and is not derived from items.size(). It
    // stays null if the JSON leaves it out.
    @JsonProperty("totalItems")
    private Long totalItems;
    @JsonProperty("items")
    private List<Draftcomic> items = new ArrayList<>();
    // The related lists start empty, so a response that lacks them reads as empty, not null.
    // Serialization then writes them as [], because NON_NULL drops only nulls.
    @JsonProperty("relatedTeams")
    private List<RelatedTeam> relatedTeams = new ArrayList<>();
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Override
    @JsonProperty("totalItems")
    public Long getTotalItems() {
        return totalItems;
    }

    @Override
    @JsonProperty("totalItems")
    public void setTotalItems(Long totalItems) {
        this.totalItems = totalItems;
    }
    
    @Override
    @JsonProperty("items")
    public List<Draftcomic> getItems() {
        return items;
    }

    @Override
    @JsonProperty("items")
    public void setItems(List<Draftcomic> items) {
        this.items = items;
    }
    
    @Override
    @JsonProperty("relatedTeams")
    public List<RelatedTeam> getRelatedTeams() {
        return relatedTeams;
    }

    @Override
    @JsonProperty("relatedTeams")
    public void setRelatedTeams(List<RelatedTeam> relatedTeams) {
        this.relatedTeams = relatedTeams;
    }
    
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    @Override
    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        this.relatedUsers = relatedUsers;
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
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    // Returns the live map, so entries a caller adds to it are serialized with this body.
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
