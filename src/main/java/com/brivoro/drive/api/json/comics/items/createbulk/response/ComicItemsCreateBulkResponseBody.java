/*
 * Response body for bulk item creation, holding the created item details together with team and
 * user records. Jackson reads and writes items, relatedTeam and relatedUsers in that order, skips
 * null values, and keeps keys it does not model in a side map so they survive a round trip.
 * Equality, hashing and the text form use reflection over all fields.
 */
package com.brivoro.drive.api.json.comics.items.createbulk.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.createbulk.response.ContainerItemsCreateBulkBodyResponsible;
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
 * 漫画アイテム一括作成レスポンス (作成されたアイテムのリスト)
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "items", "relatedTeam", "relatedUsers" })
public class ComicItemsCreateBulkResponseBody implements ContainerItemsCreateBulkBodyResponsible<ComicItemDetail> {

	/**
	 * RelatedTeam リソース
	 * 
	 */
	@JsonProperty("relatedTeam")
	private RelatedTeam relatedTeam;
	/**
	 * 作成されたアイテムのリスト
	 * 
	 */
	@JsonProperty("items")
	private List<ComicItemDetail> items = new ArrayList<ComicItemDetail>();
	/**
	 * ユーザ情報
	 * 
	 */
	@JsonProperty("relatedUsers")
	private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
	// Extra keys land here through the any-setter; @JsonIgnore keeps the map from being written
	// under its own field name.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 作成されたアイテムのリスト
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("items")
	public List<ComicItemDetail> getItems() {
		// When the response has no items key the default empty list remains, so callers can
		// iterate without a null check; an explicit null in the JSON replaces it with null.
		return items;
	}

	/**
	 * 作成されたアイテムのリスト
	 * 
	 * @param items
	 */
	@Override
	@JsonProperty("items")
	public void setItems(List<ComicItemDetail> items) {
		this.items = items;
	}

	/**
	 * RelatedTeam リソース
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("relatedTeam")
	public RelatedTeam getRelatedTeam() {
		// relatedTeam has no default value, so it stays null when the response omits it.
		return relatedTeam;
	}

	/**
	 * RelatedTeam リソース
	 * 
	 * @param relatedTeam
	 */
	@Override
	@JsonProperty("relatedTeam")
	public void setRelatedTeam(RelatedTeam relatedTeam) {
		this.relatedTeam = relatedTeam;
	}

	/**
	 * ユーザ情報
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("relatedUsers")
	public List<RelatedUser> getRelatedUsers() {
		return relatedUsers;
	}

	/**
	 * ユーザ情報
	 * 
	 * @param relatedUsers
	 */
	@Override
	@JsonProperty("relatedUsers")
	public void setRelatedUsers(List<RelatedUser> relatedUsers) {
		// Stores the given list by reference, so later changes to that list show through this
		// object.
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
		// Both lists and the extra-keys map take part in the comparison, and list comparison is
		// order-sensitive, so the same users in a different order make two bodies unequal.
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
