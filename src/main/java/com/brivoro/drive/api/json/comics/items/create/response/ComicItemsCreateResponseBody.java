/*
 * Response body for creating a comic item; it takes every property of the detail response by
 * inheritance and adds only its own catch-all map for unknown keys. The property order repeats the
 * parent's list, so created and detail payloads write keys in the same sequence.
 */
package com.brivoro.drive.api.json.comics.items.create.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.create.response.CreateBodyResponsible;
import com.brivoro.drive.api.json.comics.items.detail.response.ComicItemsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 漫画アイテム作成レスポンス
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "relatedUsers", "copyfromId", "updatedAt", "latestVersion", "id", "createdAt", "title", "ordering", "pageNumber", "type", "thumbnail", "description", "relatedTeam", "createdById", "updatedById", "comicItemType", "appliedAt", "appliedVersion", "contentId", "additionalSolidPermissions", "renditionPageSpread", "requesterPermission", "colorMode", "appliedById", "ownerId" })
public class ComicItemsCreateResponseBody extends ComicItemsDetailResponseBody implements CreateBodyResponsible {

	// This private map is separate from the parent's map of the same name; because the getter and
	// setter below override the parent's, Jackson puts unknown keys here and the parent's map
	// stays empty.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// The reflective hash also covers the inherited fields, so it changes whenever any
		// inherited value or either map changes.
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
