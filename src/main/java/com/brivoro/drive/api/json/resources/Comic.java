/*
 * Holds a comic's layout and print defaults as a Jackson-mapped JSON resource, adding them to what
 * it inherits from AbstractArtwork. Each known JSON property binds to a private field through an
 * annotated getter and setter pair. Any other input property goes into an extras map via the
 * any-setter, and the any-getter writes it back at top level, so a read-then-write round trip
 * keeps keys this class does not model. Null fields are left out of the output, and equality,
 * hashing and string form are all computed by reflection over the object's fields.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.resources.enums.BookbindingType;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.CoverSourceType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.RenditionLayout;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null-valued properties are dropped when serializing, so an unset dimension is absent from the
 * output rather than written as null. The order list also names properties that are not fields of
 * this class, such as id and title. Jackson applies the listed order to whichever properties the
 * object actually has and places unlisted ones after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "pageProgressionDirection", "defaultInnerFrameWidth",
		"renditionOrientation", "defaultColorModeCover", "copyfromId",
		"updatedAt", "bookbindingType", "id", "createdAt", "coverSourceType",
		"defaultColorMode", "title", "defaultSpineWidth", "defaultUnit",
		"renditionLayout", "defaultWidth", "defaultBleedWidth",
		"defaultInnerFrameHeight", "type", "thumbnail", "description",
		"defaultRenditionFirstPageSpread", "createdById", "updatedById",
		"defaultDPICover", "appliedAt", "defaultDPI", "contentId",
		"additionalSolidPermissions", "defaultOuterFrameWidth",
		"requesterPermission", "defaultOuterFrameHeight", "defaultHeight",
		"appliedById", "ownerId", "renditionSpread",
		"defaultBackgroundColor" })
public class Comic extends AbstractArtwork {

	// Field declaration order has no effect on output; the JsonPropertyOrder list above decides
	// where each property appears.
	@JsonProperty("bookbindingType")
	private BookbindingType bookbindingType;
	@JsonProperty("pageProgressionDirection")
	private PageProgressionDirection pageProgressionDirection;
	// Sizes, DPI values and frame dimensions are boxed Long so that a property missing from the
	// input stays null instead of defaulting to zero. Under NON_NULL it is then also missing from
	// the output.
	@JsonProperty("defaultInnerFrameWidth")
	private Long defaultInnerFrameWidth;
	@JsonProperty("renditionOrientation")
	private RenditionOrientation renditionOrientation;
	// Typed as ColorMode while the body setting below uses DefaultColorMode, so the cover and body
	// values are bound against different enum types.
	@JsonProperty("defaultColorModeCover")
	private ColorMode defaultColorModeCover;
	@JsonProperty("coverSourceType")
	private CoverSourceType coverSourceType;
	@JsonProperty("defaultColorMode")
	private DefaultColorMode defaultColorMode;
	@JsonProperty("defaultSpineWidth")
	private Long defaultSpineWidth;
	@JsonProperty("defaultUnit")
	private DefaultUnit defaultUnit;
	@JsonProperty("renditionLayout")
	private RenditionLayout renditionLayout;
	@JsonProperty("defaultWidth")
	private Long defaultWidth;
	@JsonProperty("defaultBleedWidth")
	private Long defaultBleedWidth;
	@JsonProperty("defaultInnerFrameHeight")
	private Long defaultInnerFrameHeight;
	@JsonProperty("defaultRenditionFirstPageSpread")
	private DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread;
	@JsonProperty("defaultDPICover")
	private Long defaultDPICover;
	@JsonProperty("defaultDPI")
	private Long defaultDPI;
	@JsonProperty("defaultOuterFrameWidth")
	private Long defaultOuterFrameWidth;
	@JsonProperty("defaultOuterFrameHeight")
	private Long defaultOuterFrameHeight;
	@JsonProperty("defaultHeight")
	private Long defaultHeight;
	@JsonProperty("renditionSpread")
	private RenditionSpread renditionSpread;
	// Kept as the raw JSON string; no format check or parsing happens here.
	@JsonProperty("defaultBackgroundColor")
	private String defaultBackgroundColor;
	// Catches every input property that none of the annotated accessors claims. It is marked
	// ignored so Jackson does not also emit it as a property named additionalProperties; its
	// entries are written through the any-getter instead. It starts empty, so an object with no
	// unknown keys serializes no extras.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	@JsonProperty("pageProgressionDirection")
	public PageProgressionDirection getPageProgressionDirection() {
		return pageProgressionDirection;
	}

	// Each setter stores the value as given, null included, with no validation. The shared
	// annotation name makes Jackson treat the setter and its getter as one property.
	@JsonProperty("pageProgressionDirection")
	public void setPageProgressionDirection(
			PageProgressionDirection pageProgressionDirection) {
		this.pageProgressionDirection = pageProgressionDirection;
	}

	@JsonProperty("defaultInnerFrameWidth")
	public Long getDefaultInnerFrameWidth() {
		return defaultInnerFrameWidth;
	}

	@JsonProperty("defaultInnerFrameWidth")
	public void setDefaultInnerFrameWidth(Long defaultInnerFrameWidth) {
		this.defaultInnerFrameWidth = defaultInnerFrameWidth;
	}

	@JsonProperty("renditionOrientation")
	public RenditionOrientation getRenditionOrientation() {
		return renditionOrientation;
	}

	@JsonProperty("renditionOrientation")
	public void setRenditionOrientation(
			RenditionOrientation renditionOrientation) {
		this.renditionOrientation = renditionOrientation;
	}

	@JsonProperty("defaultColorModeCover")
	public ColorMode getDefaultColorModeCover() {
		return defaultColorModeCover;
	}

	@JsonProperty("defaultColorModeCover")
	public void setDefaultColorModeCover(ColorMode defaultColorModeCover) {
		this.defaultColorModeCover = defaultColorModeCover;
	}

	@JsonProperty("bookbindingType")
	public BookbindingType getBookbindingType() {
		return bookbindingType;
	}

	@JsonProperty("bookbindingType")
	public void setBookbindingType(BookbindingType bookbindingType) {
		this.bookbindingType = bookbindingType;
	}

	@JsonProperty("coverSourceType")
	public CoverSourceType getCoverSourceType() {
		return coverSourceType;
	}

	@JsonProperty("coverSourceType")
	public void setCoverSourceType(CoverSourceType coverSourceType) {
		this.coverSourceType = coverSourceType;
	}

	@JsonProperty("defaultColorMode")
	public DefaultColorMode getDefaultColorMode() {
		return defaultColorMode;
	}

	@JsonProperty("defaultColorMode")
	public void setDefaultColorMode(DefaultColorMode defaultColorMode) {
		this.defaultColorMode = defaultColorMode;
	}

	@JsonProperty("defaultSpineWidth")
	public Long getDefaultSpineWidth() {
		return defaultSpineWidth;
	}

	@JsonProperty("defaultSpineWidth")
	public void setDefaultSpineWidth(Long defaultSpineWidth) {
		this.defaultSpineWidth = defaultSpineWidth;
	}

	@JsonProperty("defaultUnit")
	public DefaultUnit getDefaultUnit() {
		return defaultUnit;
	}

	@JsonProperty("defaultUnit")
	public void setDefaultUnit(DefaultUnit defaultUnit) {
		this.defaultUnit = defaultUnit;
	}

	@JsonProperty("renditionLayout")
	public RenditionLayout getRenditionLayout() {
		return renditionLayout;
	}

	@JsonProperty("renditionLayout")
	public void setRenditionLayout(RenditionLayout renditionLayout) {
		this.renditionLayout = renditionLayout;
	}

	@JsonProperty("defaultWidth")
	public Long getDefaultWidth() {
		return defaultWidth;
	}

	@JsonProperty("defaultWidth")
	public void setDefaultWidth(Long defaultWidth) {
		this.defaultWidth = defaultWidth;
	}

	@JsonProperty("defaultBleedWidth")
	public Long getDefaultBleedWidth() {
		return defaultBleedWidth;
	}

	@JsonProperty("defaultBleedWidth")
	public void setDefaultBleedWidth(Long defaultBleedWidth) {
		this.defaultBleedWidth = defaultBleedWidth;
	}

	@JsonProperty("defaultInnerFrameHeight")
	public Long getDefaultInnerFrameHeight() {
		return defaultInnerFrameHeight;
	}

	@JsonProperty("defaultInnerFrameHeight")
	public void setDefaultInnerFrameHeight(Long defaultInnerFrameHeight) {
		this.defaultInnerFrameHeight = defaultInnerFrameHeight;
	}

	@JsonProperty("defaultRenditionFirstPageSpread")
	public DefaultRenditionFirstPageSpread getDefaultRenditionFirstPageSpread() {
		return defaultRenditionFirstPageSpread;
	}

	@JsonProperty("defaultRenditionFirstPageSpread")
	public void setDefaultRenditionFirstPageSpread(
			DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread) {
		this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
	}

	@JsonProperty("defaultDPICover")
	public Long getDefaultDPICover() {
		return defaultDPICover;
	}

	@JsonProperty("defaultDPICover")
	public void setDefaultDPICover(Long defaultDPICover) {
		this.defaultDPICover = defaultDPICover;
	}

	@JsonProperty("defaultDPI")
	public Long getDefaultDPI() {
		return defaultDPI;
	}

	@JsonProperty("defaultDPI")
	public void setDefaultDPI(Long defaultDPI) {
		this.defaultDPI = defaultDPI;
	}

	@JsonProperty("defaultOuterFrameWidth")
	public Long getDefaultOuterFrameWidth() {
		return defaultOuterFrameWidth;
	}

	@JsonProperty("defaultOuterFrameWidth")
	public void setDefaultOuterFrameWidth(Long defaultOuterFrameWidth) {
		this.defaultOuterFrameWidth = defaultOuterFrameWidth;
	}

	@JsonProperty("defaultOuterFrameHeight")
	public Long getDefaultOuterFrameHeight() {
		return defaultOuterFrameHeight;
	}

	@JsonProperty("defaultOuterFrameHeight")
	public void setDefaultOuterFrameHeight(Long defaultOuterFrameHeight) {
		this.defaultOuterFrameHeight = defaultOuterFrameHeight;
	}

	@JsonProperty("defaultHeight")
	public Long getDefaultHeight() {
		return defaultHeight;
	}

	@JsonProperty("defaultHeight")
	public void setDefaultHeight(Long defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	@JsonProperty("renditionSpread")
	public RenditionSpread getRenditionSpread() {
		return renditionSpread;
	}

	@JsonProperty("renditionSpread")
	public void setRenditionSpread(RenditionSpread renditionSpread) {
		this.renditionSpread = renditionSpread;
	}

	@JsonProperty("defaultBackgroundColor")
	public String getDefaultBackgroundColor() {
		return defaultBackgroundColor;
	}

	@JsonProperty("defaultBackgroundColor")
	public void setDefaultBackgroundColor(String defaultBackgroundColor) {
		this.defaultBackgroundColor = defaultBackgroundColor;
	}

	// Reflection walks this class and its superclasses, so the text includes inherited fields and
	// the extras map. The output grows with the number of unknown properties.
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	// Computed by reflection from every non-static, non-transient field up the class hierarchy,
	// including the extras map. The hash therefore changes whenever any setter or
	// setAdditionalProperty runs, so an instance must not be mutated while it sits in a hash-based
	// collection.
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	// Compares the same fields reflectively, extras included, so two comics with identical modeled
	// values but different unknown JSON keys are unequal. This stays consistent with hashCode,
	// which reads the same fields.
	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(this, obj);
	}

	// Returns the live map rather than a copy, so callers that change it change what the next
	// serialization emits. Jackson writes each entry as a top-level property beside the modeled
	// ones.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Jackson calls this for each input key without a matching property. A repeated key overwrites
	// the earlier value, so the last occurrence wins. Entries added directly in code are
	// serialized the same way as those read from input.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
