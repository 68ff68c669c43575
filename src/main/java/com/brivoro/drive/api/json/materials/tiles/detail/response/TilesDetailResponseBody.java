/*
 * Carries the JSON body returned for one tile material's detail. It adds an owner entry to the
 * fields inherited from Tile and fixes the output key order. Jackson writes the declared
 * properties through the annotated getters, leaves out null values, and then writes any keys
 * captured in additionalProperties. equals, hashCode and toString reflect over every instance
 * field, including the inherited ones and the extra-key map.
 */
package com.brivoro.drive.api.json.materials.tiles.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.detail.response.MaterialsDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;
import com.brivoro.drive.api.json.resources.Tile;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * タイル素材詳細のレスポンス.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
		"lpi",
		"appliedAt",
		"description",
		"densityPercent",
		"title",
		"contentId",
		"materialType",
		"requesterPermission",
		"visibility",
		"thumbnail",
		"copyfromId",
		"isOfficial",
		"requesterCanUse",
		"file",
		"updatedAt",
		"owner",
		"ownerId",
		"type",
		"id",
		"createdAt",
		"usability"
})
public class TilesDetailResponseBody
		extends Tile
		implements MaterialsDetailBodyResponsible
{

	/**
	 * 素材のオーナー情報
	 */
	@JsonProperty("owner")
	private RelatedTeamHiddenMember owner;
	// Holds JSON keys that match no declared property, so they survive a read-then-write round
	// trip; because it is an ordinary field, the reflective equals and hashCode include it.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("owner")
	public RelatedTeamHiddenMember getOwner() {
		return owner;
	}

	@JsonProperty("owner")
	public void setOwner(RelatedTeamHiddenMember owner) {
		this.owner = owner;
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

	// Returns the live map, so changes made by a caller show up in the next serialization as
	// top-level keys.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Jackson calls this for each unknown key while reading; a repeated key replaces the earlier
	// value.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
