/*
 * Holds a bulk-create request for draft comic items: the owner to store them under, the ID of the
 * item they are inserted before, and the list of unbound items to create. Jackson writes ownerId,
 * insertBefore and items in that order and drops any that are null. Keys it does not recognise are
 * kept in a side map and written back at the top level. Equality, hash and string form compare or
 * print every field by reflection.
 */
package com.brivoro.drive.api.json.draftcomics.items.createbulk.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.createbulk.request.ContainerItemsCreateBulkBodyRequestable;
import com.brivoro.drive.api.json.resources.UnboundDraftcomicItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 下書きマンガ：一括新規登録 APIのリクエストボディを表すオブジェクトです。
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "ownerId",
    "insertBefore",
    "items"
})
public class DraftcomicItemsCreateBulkRequestBody implements ContainerItemsCreateBulkBodyRequestable<UnboundDraftcomicItem> {

    @JsonProperty("ownerId")
    private Long ownerId;
    // Null is omitted from the written JSON under NON_NULL, so leaving this unset sends no
    // insertBefore key at all.
    @JsonProperty("insertBefore")
    private Long insertBefore;
    // Starts as an empty list, so a body whose items were never set serializes as "items":[]
    // rather than omitting the key; only an explicit setItems(null) removes it.
    @JsonProperty("items")
    private List<UnboundDraftcomicItem> items = new ArrayList<>();
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * 保存先のオーナーIDを返します。
     *
     * @return The ownerId
     */
    @Override
    @JsonProperty("ownerId")
    public Long getOwnerId() {
        return ownerId;
    }

    /**
     * 保存先のオーナーIDを指定します。
     *
     * @param ownerId The ownerId
     */
    @Override
    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * 下書きまんがアイテムの挿入位置（順序）を返します。IDで指定します。
     *
     * @return The insertBefore
     */
    @Override
    @JsonProperty("insertBefore")
    public Long getInsertBefore() {
        return insertBefore;
    }

    /**
     * 下書きまんがアイテムの挿入位置（順序）を指定します。IDで指定します。
     *
     * @param insertBefore The insertBefore
     */
    @Override
    @JsonProperty("insertBefore")
    public void setInsertBefore(Long insertBefore) {
        this.insertBefore = insertBefore;
    }

    /**
     * アイテムオブジェクトの配列を返します。
     *
     * @return The items
     */
    @Override
    @JsonProperty("items")
    public List<UnboundDraftcomicItem> getItems() {
        // Returns the stored list itself, so items added through it become part of the request
        // that gets serialized.
        return items;
    }

    /**
     * アイテムオブジェクトの配列を設定します。
     *
     * @param items The items
     */
    @Override
    @JsonProperty("items")
    public void setItems(List<UnboundDraftcomicItem> items) {
        // Keeps the caller's list reference without copying, so later changes to that list still
        // show up in this body.
        this.items = items;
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
