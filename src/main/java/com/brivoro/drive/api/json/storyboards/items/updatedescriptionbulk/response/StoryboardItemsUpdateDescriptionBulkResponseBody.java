/*
 * Holds the JSON body returned by a bulk description update on storyboard items: a list of item
 * details plus the related team and related users. Jackson fills the fields through the annotated
 * setters when reading and uses the getters when writing. Output order is items, relatedTeam,
 * relatedUsers, and null fields are skipped. Keys the class does not declare are kept in a side
 * map and written back out, so a read-then-write round trip keeps them. The accessors are the ones
 * the implemented interface requires, so callers can handle this body through that interface.
 */
package com.brivoro.drive.api.json.storyboards.items.updatedescriptionbulk.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.updatedescriptionbulk.response.ContainerItemsUpdateDescriptionBulkBodyResponsible;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.StoryboardItemDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Because of NON_NULL, relatedTeam is left out until it is set, while the two lists start empty
 * and are written as [] unless replaced by null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "items",
    "relatedTeam",
    "relatedUsers"
})
public class StoryboardItemsUpdateDescriptionBulkResponseBody implements ContainerItemsUpdateDescriptionBulkBodyResponsible<StoryboardItemDetail>{

    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    // Starts as an empty list, so a response with no items key still gives a non-null list;
    // setItems(null) replaces it, and the key is then dropped from the output.
    @JsonProperty("items")
    private List<StoryboardItemDetail> items = new ArrayList<StoryboardItemDetail>();
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
    // Collects JSON keys that have no matching field. For example, reading {"items":[],"extra":1}
    // stores extra=1 here, and it is written back out on serialization.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The items
     */
    @Override
    @JsonProperty("items")
    public List<StoryboardItemDetail> getItems() {
        // Returns the stored list itself, not a copy, so a caller's changes show up in this
        // object's JSON output and in its hash code.
        return items;
    }

    /**
     * 
     * @param items
     *     The items
     */
    @Override
    @JsonProperty("items")
    public void setItems(List<StoryboardItemDetail> items) {
        this.items = items;
    }

    /**
     * 
     * @return
     *     The relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    /**
     * 
     * @param relatedTeam
     *     The relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    /**
     * 
     * @return
     *     The relatedUsers
     */
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    /**
     * 
     * @param relatedUsers
     *     The relatedUsers
     */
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
        // The hash is built by reflection over every field, including the lists and
        // additionalProperties, so changing any of them changes the hash. Do not mutate a body
        // while it is a key in a hash-based collection.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares every field by reflection, so two bodies with the same items but
        // different unknown keys are not equal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    /**
     * 
     * @return
     *     The additionalProperties
     */
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this once for each unknown key as it reads. A repeated key overwrites the
        // earlier value, because this is a plain map put.
        this.additionalProperties.put(name, value);
    }

}
