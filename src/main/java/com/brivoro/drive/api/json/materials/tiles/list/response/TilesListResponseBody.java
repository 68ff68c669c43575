/*
 * Maps the JSON returned when listing tile materials: a total count, the page of Tile items, and
 * related team entries, written in that key order. Both lists start as empty ArrayLists, so a new
 * body serializes them as [] rather than leaving them out, while totalItems is dropped until it is
 * set. Unknown keys go to additionalProperties on read and are written back on output.
 */
package com.brivoro.drive.api.json.materials.tiles.list.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.list.response.MaterialsListBodyResponsible;
import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;
import com.brivoro.drive.api.json.resources.Tile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * タイル素材一覧のレスポンスボディ.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
		"totalItems",
		"items",
		"relatedTeams"
})
public class TilesListResponseBody
		implements MaterialsListBodyResponsible<Tile>
{

	/**
	 * 取得したい素材の総件数
	 */
	@JsonProperty("totalItems")
	private Long totalItems;
	/**
	 * 詳細データ
	 */
	@JsonProperty("items")
	private List<Tile> items = new ArrayList<Tile>();
	/**
	 * 関連しているチーム情報
	 */
	@JsonProperty("relatedTeams")
	private List<RelatedTeamHiddenMember> relatedTeams = new ArrayList<RelatedTeamHiddenMember>();
	// The reflective equals reads this map too, so two bodies with the same items but different
	// extra keys are unequal.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("totalItems")
	public Long getTotalItems() {
		return totalItems;
	}

	@JsonProperty("totalItems")
	public void setTotalItems(Long totalItems) {
		this.totalItems = totalItems;
	}

	// Returns the live list; appending Tiles here changes what is serialized.
	@JsonProperty("items")
	public List<Tile> getItems() {
		return items;
	}

	// Setting null removes items from the output, unlike the empty default.
	@JsonProperty("items")
	public void setItems(List<Tile> items) {
		this.items = items;
	}

	@JsonProperty("relatedTeams")
	public List<RelatedTeamHiddenMember> getRelatedTeams() {
		return relatedTeams;
	}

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

	// Compares every field, including both lists element by element in order.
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
		this.additionalProperties.put(name, value);
	}

}
