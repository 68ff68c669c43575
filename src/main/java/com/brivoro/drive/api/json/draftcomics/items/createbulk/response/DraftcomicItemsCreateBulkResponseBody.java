/*
 * Represents the result of creating draft comic items in bulk: the created items in detail form,
 * the owning team when there is one, and the users the items refer to. When written, null fields
 * are skipped and the keys come out as items, relatedTeam and relatedUsers, followed by any
 * unrecognised keys captured from the incoming JSON. Because the lists default to empty, a freshly
 * built body serializes both arrays as [] while relatedTeam, null by default, is left out.
 */
package com.brivoro.drive.api.json.draftcomics.items.createbulk.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.createbulk.response.ContainerItemsCreateBulkBodyResponsible;
import com.brivoro.drive.api.json.resources.DraftcomicItemDetail;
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
 * 下書きまんが：一括新規作成 APIのレスポンスボディを表すオブジェクトです。
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "items",
    "relatedTeam",
    "relatedUsers"
})
public class DraftcomicItemsCreateBulkResponseBody implements ContainerItemsCreateBulkBodyResponsible<DraftcomicItemDetail> {

    @JsonProperty("items")
    private List<DraftcomicItemDetail> items = new ArrayList<>();
    // Stays null when the JSON has no relatedTeam key or holds an explicit null, so callers must
    // check for null before using it.
    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    // Initialised to an empty list, so reading it never yields null unless the JSON carries an
    // explicit null or setRelatedUsers(null) is called.
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * 登録された様々なアイテムオブジェクトの配列を返します。
     *
     * @return The items
     */
    @Override
    @JsonProperty("items")
    public List<DraftcomicItemDetail> getItems() {
        // Returns the list itself, so adding to it changes what is serialized.
        return items;
    }

    /**
     * 登録された様々なアイテムオブジェクトの配列を設定します。
     *
     * @param items The items
     */
    @Override
    @JsonProperty("items")
    public void setItems(List<DraftcomicItemDetail> items) {
        this.items = items;
    }

    /**
     * オーナーがチームの場合そのチーム情報を返します。
     *
     * @return The relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    /**
     * オーナーがチームの場合そのチーム情報を設定します。
     *
     * @param relatedTeam The relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    /**
     * 下書きまんがに関係するユーザーの配列を返します。
     *
     * @return The relatedUsers
     */
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    /**
     * 下書きまんがに関係するユーザーの配列を設定します。
     *
     * @param relatedUsers The relatedUsers
     */
    @Override
    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    /**
     * このオブジェクトを表す文字列を返します。
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * このオブジェクトのハッシュコードを返します。
     */
    @Override
    public int hashCode() {
        // Built from every field, including the mutable lists and map, so a body changed after
        // being put into a hash-based collection can no longer be found there.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * このオブジェクトと引数のオブジェクトが等しいかどうかを返します。
     */
    @Override
    public boolean equals(Object other) {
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
        this.additionalProperties.put(name, value);
    }
}
