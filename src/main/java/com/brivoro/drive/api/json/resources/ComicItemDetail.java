/*
 * Extends a comic item with its applied and latest Version objects for detail responses. The
 * accessors for these satisfy the BaseDetailBodyResponsible and
 * ComicItemsSubsetAttributeDetailable interfaces. Everything else comes from ComicItem, and
 * Jackson serializes inherited and new properties together in the order listed below, with
 * properties not in that list placed after it.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.detail.response.BaseDetailBodyResponsible;
import com.brivoro.drive.api.interfaces.images.detail.response.ComicItemsSubsetAttributeDetailable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "copyfromId", "appliedAt", "appliedVersion",
		"comicItemType", "description", "title", "ordering", "contentId",
		"additionalSolidPermissions", "renditionPageSpread",
		"requesterPermission", "thumbnail", "createdById", "pageNumber",
		"updatedById", "updatedAt", "appliedById", "ownerId",
		"latestVersion", "colorMode", "type", "id", "createdAt" })
public class ComicItemDetail extends ComicItem implements
		BaseDetailBodyResponsible, ComicItemsSubsetAttributeDetailable {

	@JsonProperty("appliedVersion")
	private Version appliedVersion;
	@JsonProperty("latestVersion")
	private Version latestVersion;
	// Shadows ComicItem's private map: the overriding any-getter and any-setter below read and
	// write only this one, so the unknown keys of a detail instance end up here.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@Override
	@JsonProperty("appliedVersion")
	public Version getAppliedVersion() {
		return appliedVersion;
	}

	@Override
	@JsonProperty("appliedVersion")
	public void setAppliedVersion(Version appliedVersion) {
		this.appliedVersion = appliedVersion;
	}

	@Override
	@JsonProperty("latestVersion")
	public Version getLatestVersion() {
		return latestVersion;
	}

	@Override
	@JsonProperty("latestVersion")
	public void setLatestVersion(Version latestVersion) {
		this.latestVersion = latestVersion;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	// Reflection still covers ComicItem's fields and its separate map, so both extras maps take
	// part in equality and hashing, even though only this one is filled through the overrides.
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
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
