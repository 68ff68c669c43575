/*
 * Jackson-mapped response body for a bulk description update on comic items, carrying the per-item
 * results, an optional team and the related users. Jackson fills the three declared properties
 * through their annotated setters. Any other JSON key goes to setAdditionalProperty, which stores
 * it in a map that getAdditionalProperties writes back out as top-level keys. Equality, hashing
 * and printing all work by reflection over every field, so the map of extra keys counts as well.
 */
package com.brivoro.drive.api.json.comics.items.updatedescriptionbulk.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.updatedescriptionbulk.response.ContainerItemsUpdateDescriptionBulkBodyResponsible;
import com.brivoro.drive.api.json.resources.ComicItemDetail;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL leaves out a null relatedTeam or a list set to null on output; an empty list is not
 * null, so the default empty items and relatedUsers still serialize as [].
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "items",
        "relatedTeam",
        "relatedUsers"
})
public class ComicItemsUpdateDescriptionBulkResponseBody
        implements ContainerItemsUpdateDescriptionBulkBodyResponsible<ComicItemDetail>
{

    /**
     * 更新結果 (status) と、更新後のdescription が入る。
     *
     */
    @JsonProperty("items")
    private List<ComicItemDetail> items = new ArrayList<ComicItemDetail>();
    /**
     * チームID、チーム名が入る。
     * (null 可能)
     *
     */
    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    /**
     * ユーザーIDが送られる場合、その他のユーザー情報（ニックネーム、アイコン画像）が入る。
     *
     */
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
    // Holds keys that match no declared property; JsonIgnore stops the map from being written as a
    // property named additionalProperties, because the any-getter flattens its entries into the
    // top level instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 更新結果 (status) と、更新後のdescription が入る。
     *
     */
    @Override
    @JsonProperty("items")
    public List<ComicItemDetail> getItems() {
        return items;
    }

    /**
     * 更新結果 (status) と、更新後のdescription が入る。
     *
     * @param items
     */
    @Override
    @JsonProperty("items")
    public void setItems(List<ComicItemDetail> items) {
        // Stores the caller's list reference as-is, so later changes to that list show through
        // this body; passing null replaces the default empty list, and NON_NULL then drops the
        // key.
        this.items = items;
    }

    /**
     * チームID、チーム名が入る。
     * (null 可能)
     *
     */
    @Override
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    /**
     * チームID、チーム名が入る。
     * (null 可能)
     *
     * @param relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    /**
     * ユーザーIDが送られる場合、その他のユーザー情報（ニックネーム、アイコン画像）が入る。
     *
     */
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    /**
     * ユーザーIDが送られる場合、その他のユーザー情報（ニックネーム、アイコン画像）が入る。
     *
     * @param relatedUsers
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
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Reflection compares every field including additionalProperties, so two bodies with equal
        // items but one extra unknown key are not equal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value, because HashMap.put keeps only the last
        // one.
        this.additionalProperties.put(name, value);
    }

}
