/*
 * Holds the JSON body returned by a bulk text update on storyboard items: the updated item details
 * plus the related team and related users, read and written by Jackson. It has the same three
 * properties and output order as the bulk description response. Unlike that class, it implements
 * no interface, so code written against the description variant's interface cannot accept it.
 * Unknown keys are kept and written back, and equality, hashing and printing cover every field by
 * reflection.
 */
package com.brivoro.drive.api.json.storyboards.items.updatetextbulk.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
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
 * Null fields are left out of the output. relatedTeam is null until set, and the lists start
 * empty, so they appear as [] unless set to null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "items",
    "relatedTeam",
    "relatedUsers"
})
public class StoryboardItemsUpdateTextBulkResponseBody {

    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    // A response without an items key leaves this as an empty list rather than null.
    @JsonProperty("items")
    private List<StoryboardItemDetail> items = new ArrayList<StoryboardItemDetail>();
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
    // Catches keys with no declared field, for example {"items":[],"note":"x"} stores note=x here,
    // and writes them out again next to the declared properties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The items
     */
    @JsonProperty("items")
    public List<StoryboardItemDetail> getItems() {
        // Hands out the stored list, not a copy, so adding to it changes what this body
        // serializes.
        return items;
    }

    /**
     * 
     * @param items
     *     The items
     */
    @JsonProperty("items")
    public void setItems(List<StoryboardItemDetail> items) {
        // Stores the given reference as is. Passing null makes the items key disappear from the
        // output.
        this.items = items;
    }

    /**
     * 
     * @return
     *     The relatedTeam
     */
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    /**
     * 
     * @param relatedTeam
     *     The relatedTeam
     */
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    /**
     * 
     * @return
     *     The relatedUsers
     */
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    /**
     * 
     * @param relatedUsers
     *     The relatedUsers
     */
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
        // Every field feeds the hash, including the mutable lists, so changing a list after the
        // body is placed in a hash set makes it unfindable there.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    /**
     * 
     * @return
     *     The additionalProperties
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson for each unknown key as it is read. A later duplicate replaces the
        // earlier value.
        this.additionalProperties.put(name, value);
    }

}
