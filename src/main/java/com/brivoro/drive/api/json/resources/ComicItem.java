/*
 * Models one comic item as a Jackson-mapped JSON resource layered on AbstractContainerItem, adding
 * its item type, page number, page spread and an applied timestamp. Unknown input keys are kept in
 * an extras map by the any-setter and written back by the any-getter. Null fields are omitted, and
 * equality, hashing and string form come from reflection over all fields.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "copyfromId", "updatedAt", "id", "createdAt", "title",
		"ordering", "requesterAnnotationReadAt", "pageNumber", "type",
		"thumbnail", "description", "createdById", "updatedById",
		"comicItemType", "appliedAt",
		"requesterNumberOfUnreadAnnotations", "contentId",
		"additionalSolidPermissions", "renditionPageSpread",
		"requesterPermission", "lastAnnotatedAt", "colorMode", "appliedById",
		"ownerId" })
public class ComicItem extends AbstractContainerItem {

	// This class has no getter or setter for this field, so Jackson binds the annotated private
	// field directly when reading and writing appliedAt.
	@JsonProperty("appliedAt")
	private Date appliedAt;
	@JsonProperty("comicItemType")
	private ComicItemType comicItemType;
	// Boxed so an item without a page number stays null and is omitted from the output rather than
	// written as zero.
	@JsonProperty("pageNumber")
	private Long pageNumber;
	@JsonProperty("renditionPageSpread")
	private RenditionPageSpread renditionPageSpread;
	// Private to this class. A subclass that declares its own map and overrides the any-getter and
	// any-setter routes extras there instead, so those calls leave this map untouched.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("comicItemType")
	public ComicItemType getComicItemType() {
		return comicItemType;
	}

	@JsonProperty("comicItemType")
	public void setComicItemType(ComicItemType comicItemType) {
		this.comicItemType = comicItemType;
	}

	@JsonProperty("renditionPageSpread")
	public RenditionPageSpread getRenditionPageSpread() {
		return renditionPageSpread;
	}

	@JsonProperty("renditionPageSpread")
	public void setRenditionPageSpread(
			RenditionPageSpread renditionPageSpread) {
		this.renditionPageSpread = renditionPageSpread;
	}

	@JsonProperty("pageNumber")
	public Long getPageNumber() {
		return pageNumber;
	}

	@JsonProperty("pageNumber")
	public void setPageNumber(Long pageNumber) {
		this.pageNumber = pageNumber;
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
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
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
