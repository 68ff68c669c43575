/*
 * Request body for creating several comic items in one call: it carries an owner ID, the ID of the
 * item before which the new ones are inserted, and the list of unbound items to create. Jackson
 * writes ownerId, insertBefore and items in that order and leaves out null values. Unknown keys
 * are kept in a side map and written back as top-level keys.
 */
package com.brivoro.drive.api.json.comics.items.createbulk.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.createbulk.request.ContainerItemsCreateBulkBodyRequestable;
import com.brivoro.drive.api.json.resources.UnboundComicItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 漫画アイテム一括作成のボディリクエスト
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "ownerId", "insertBefore", "items" })
public class ComicItemsCreateBulkRequestBody implements ContainerItemsCreateBulkBodyRequestable<UnboundComicItem> {

	/**
	 * 新しく作成するアイテム達を、どのアイテムの前に挿入するか
	 * 
	 */
	@JsonProperty("insertBefore")
	private Long insertBefore;
	/**
	 * オーナーID
	 * 
	 */
	@JsonProperty("ownerId")
	private Long ownerId;
	/**
	 * 新しく作成するアイテムのリスト
	 * 
	 */
	@JsonProperty("items")
	private List<UnboundComicItem> items = new ArrayList<UnboundComicItem>();
	// Filled by the any-setter while reading; a repeated key replaces the earlier value, since
	// each one is a HashMap put.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * オーナーID
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("ownerId")
	public Long getOwnerId() {
		return ownerId;
	}

	/**
	 * オーナーID
	 * 
	 * @param ownerId
	 */
	@Override
	@JsonProperty("ownerId")
	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	/**
	 * 新しく作成するアイテム達を、どのアイテムの前に挿入するか
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("insertBefore")
	public Long getInsertBefore() {
		// A null here is left out of the JSON entirely because of NON_NULL, rather than being sent
		// as null.
		return insertBefore;
	}

	/**
	 * 新しく作成するアイテム達を、どのアイテムの前に挿入するか
	 * 
	 * @param insertBefore
	 */
	@Override
	@JsonProperty("insertBefore")
	public void setInsertBefore(Long insertBefore) {
		this.insertBefore = insertBefore;
	}

	/**
	 * 新しく作成するアイテムのリスト
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("items")
	public List<UnboundComicItem> getItems() {
		// Returns the live list, so items a caller adds to it are the ones serialized; it starts
		// empty, so a body whose items were never set still sends "items": [].
		return items;
	}

	/**
	 * 新しく作成するアイテムのリスト
	 * 
	 * @param items
	 */
	@Override
	@JsonProperty("items")
	public void setItems(List<UnboundComicItem> items) {
		// Setting null removes the items key from the output, unlike the default empty list.
		this.items = items;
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
		return EqualsBuilder.reflectionEquals(this, other);
	}

	@JsonAnyGetter
	@Override
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	@Override
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
