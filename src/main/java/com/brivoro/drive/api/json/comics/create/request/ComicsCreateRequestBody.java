/*
 * Holds the JSON request body for creating a comic container. Jackson fills it through the
 * annotated setters and writes it out through the matching getters, each named by the same
 * @JsonProperty key. Unknown JSON keys are not dropped: the any-setter collects them in a map, and
 * the any-getter writes them back as top-level keys. Some accessors override
 * ContainersCreateBodyRequestable, so code holding only the interface can reach title,
 * description, owner, copy source, size, DPI, unit, color mode and background. The rendition,
 * binding, cover, frame, bleed and spine settings are reachable only through this class.
 */
package com.brivoro.drive.api.json.comics.create.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.create.request.ContainersCreateBodyRequestable;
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
 * NON_NULL leaves out every property whose value is null, so a body with only title set serializes
 * as just {"title": ...}. The order annotation fixes the output order of all 25 named properties,
 * independent of the alphabetical field order below. Entries from the any-getter map are written
 * after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pageProgressionDirection",
    "defaultInnerFrameWidth",
    "renditionOrientation",
    "defaultColorModeCover",
    "copyfromId",
    "bookbindingType",
    "renditionLayout",
    "coverSourceType",
    "defaultColorMode",
    "title",
    "defaultSpineWidth",
    "defaultUnit",
    "defaultWidth",
    "defaultBleedWidth",
    "description",
    "defaultRenditionFirstPageSpread",
    "defaultHeight",
    "defaultDPICover",
    "defaultDPI",
    "defaultInnerFrameHeight",
    "defaultOuterFrameWidth",
    "defaultOuterFrameHeight",
    "ownerId",
    "renditionSpread",
    "defaultBackgroundColor"
})
public class ComicsCreateRequestBody implements ContainersCreateBodyRequestable {

    // Enum-typed fields are read from and written as JSON values through each enum's own Jackson
    // mapping, which is defined in its own class.
    @JsonProperty("bookbindingType")
    private BookbindingType bookbindingType;
    // The numeric settings are Long wrappers rather than long, so "not sent" (null, then omitted)
    // stays distinct from an explicit 0.
    @JsonProperty("copyfromId")
    private Long copyfromId;
    @JsonProperty("coverSourceType")
    private CoverSourceType coverSourceType;
    // Kept as a raw string with no format check here; whatever the client sends is passed through
    // unchanged.
    @JsonProperty("defaultBackgroundColor")
    private String defaultBackgroundColor;
    @JsonProperty("defaultBleedWidth")
    private Long defaultBleedWidth;
    @JsonProperty("defaultColorMode")
    private DefaultColorMode defaultColorMode;
    // The cover color mode uses ColorMode while the body-wide default uses DefaultColorMode. The
    // two are separate enum types, so a value cannot be copied from one field to the other without
    // a conversion.
    @JsonProperty("defaultColorModeCover")
    private ColorMode defaultColorModeCover;
    @JsonProperty("defaultDPI")
    private Long defaultDPI;
    @JsonProperty("defaultDPICover")
    private Long defaultDPICover;
    @JsonProperty("defaultHeight")
    private Long defaultHeight;
    @JsonProperty("defaultInnerFrameHeight")
    private Long defaultInnerFrameHeight;
    @JsonProperty("defaultInnerFrameWidth")
    private Long defaultInnerFrameWidth;
    @JsonProperty("defaultOuterFrameHeight")
    private Long defaultOuterFrameHeight;
    @JsonProperty("defaultOuterFrameWidth")
    private Long defaultOuterFrameWidth;
    @JsonProperty("defaultRenditionFirstPageSpread")
    private DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread;
    @JsonProperty("defaultSpineWidth")
    private Long defaultSpineWidth;
    @JsonProperty("defaultUnit")
    private DefaultUnit defaultUnit;
    @JsonProperty("defaultWidth")
    private Long defaultWidth;
    @JsonProperty("description")
    private String description;
    @JsonProperty("ownerId")
    private Long ownerId;
    @JsonProperty("pageProgressionDirection")
    private PageProgressionDirection pageProgressionDirection;
    @JsonProperty("renditionLayout")
    private RenditionLayout renditionLayout;
    @JsonProperty("renditionOrientation")
    private RenditionOrientation renditionOrientation;
    @JsonProperty("renditionSpread")
    private RenditionSpread renditionSpread;
    @JsonProperty("title")
    private String title;
    // Created empty up front, so setAdditionalProperty can put into it without a null check.
    // @JsonIgnore stops the map from being written as its own "additionalProperties" key; its
    // entries appear only through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Accessors without @Override belong only to this class. Putting @JsonProperty on both getter
    // and setter keeps the key used for reading the same as the key used for writing.
    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        return pageProgressionDirection;
    }

    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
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
    public void setRenditionOrientation(RenditionOrientation renditionOrientation) {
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

    // The @Override accessors implement ContainersCreateBodyRequestable. Renaming or retyping one
    // breaks that contract, not just the JSON key.
    @Override
    @JsonProperty("copyfromId")
    public Long getCopyfromId() {
        return copyfromId;
    }

    @Override
    @JsonProperty("copyfromId")
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    @JsonProperty("bookbindingType")
    public BookbindingType getBookbindingType() {
        return bookbindingType;
    }

    @JsonProperty("bookbindingType")
    public void setBookbindingType(BookbindingType bookbindingType) {
        this.bookbindingType = bookbindingType;
    }

    @JsonProperty("renditionLayout")
    public RenditionLayout getRenditionLayout() {
        return renditionLayout;
    }

    @JsonProperty("renditionLayout")
    public void setRenditionLayout(RenditionLayout renditionLayout) {
        this.renditionLayout = renditionLayout;
    }

    @JsonProperty("coverSourceType")
    public CoverSourceType getCoverSourceType() {
        return coverSourceType;
    }

    @JsonProperty("coverSourceType")
    public void setCoverSourceType(CoverSourceType coverSourceType) {
        this.coverSourceType = coverSourceType;
    }

    // Carries a DefaultColorMode, which is the type the interface declares. Cover color is kept
    // apart in defaultColorModeCover.
    @Override
    @JsonProperty("defaultColorMode")
    public DefaultColorMode getDefaultColorMode() {
        return defaultColorMode;
    }

    @Override
    @JsonProperty("defaultColorMode")
    public void setDefaultColorMode(DefaultColorMode defaultColorMode) {
        this.defaultColorMode = defaultColorMode;
    }

    @Override
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("defaultSpineWidth")
    public Long getDefaultSpineWidth() {
        return defaultSpineWidth;
    }

    @JsonProperty("defaultSpineWidth")
    public void setDefaultSpineWidth(Long defaultSpineWidth) {
        this.defaultSpineWidth = defaultSpineWidth;
    }

    @Override
    @JsonProperty("defaultUnit")
    public DefaultUnit getDefaultUnit() {
        return defaultUnit;
    }

    @Override
    @JsonProperty("defaultUnit")
    public void setDefaultUnit(DefaultUnit defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    // Width and height are plain counts with no unit of their own. How they are read depends on
    // defaultUnit, which this class stores but never checks against them.
    @Override
    @JsonProperty("defaultWidth")
    public Long getDefaultWidth() {
        return defaultWidth;
    }

    @Override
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

    @Override
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("defaultRenditionFirstPageSpread")
    public DefaultRenditionFirstPageSpread getDefaultRenditionFirstPageSpread() {
        return defaultRenditionFirstPageSpread;
    }

    @JsonProperty("defaultRenditionFirstPageSpread")
    public void setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread) {
        this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
    }

    @Override
    @JsonProperty("defaultHeight")
    public Long getDefaultHeight() {
        return defaultHeight;
    }

    @Override
    @JsonProperty("defaultHeight")
    public void setDefaultHeight(Long defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    @JsonProperty("defaultDPICover")
    public Long getDefaultDPICover() {
        return defaultDPICover;
    }

    @JsonProperty("defaultDPICover")
    public void setDefaultDPICover(Long defaultDPICover) {
        this.defaultDPICover = defaultDPICover;
    }

    // The body-wide DPI is exposed through the interface; the separate cover DPI further up is
    // not.
    @Override
    @JsonProperty("defaultDPI")
    public Long getDefaultDPI() {
        return defaultDPI;
    }

    @Override
    @JsonProperty("defaultDPI")
    public void setDefaultDPI(Long defaultDPI) {
        this.defaultDPI = defaultDPI;
    }

    @JsonProperty("defaultInnerFrameHeight")
    public Long getDefaultInnerFrameHeight() {
        return defaultInnerFrameHeight;
    }

    @JsonProperty("defaultInnerFrameHeight")
    public void setDefaultInnerFrameHeight(Long defaultInnerFrameHeight) {
        this.defaultInnerFrameHeight = defaultInnerFrameHeight;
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

    // The owner is a bare id with no lookup or check here. Null means the key is left out of the
    // JSON.
    @Override
    @JsonProperty("ownerId")
    public Long getOwnerId() {
        return ownerId;
    }

    @Override
    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    @JsonProperty("renditionSpread")
    public RenditionSpread getRenditionSpread() {
        return renditionSpread;
    }

    @JsonProperty("renditionSpread")
    public void setRenditionSpread(RenditionSpread renditionSpread) {
        this.renditionSpread = renditionSpread;
    }

    // Like the other interface accessors, this just stores and returns the string without changing
    // it.
    @Override
    @JsonProperty("defaultBackgroundColor")
    public String getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    @Override
    @JsonProperty("defaultBackgroundColor")
    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    @Override
    public String toString() {
        // Reflection picks up every instance field, including the additional-properties map.
        // Unknown keys therefore appear in log output alongside the named settings.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash is built from all fields and the map, and all of them are mutable. Calling any
        // setter or setAdditionalProperty changes the hash, so an instance should not be changed
        // while it sits in a hash-based collection.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares every field and the additional-properties map by reflection. Two bodies with
        // the same named settings but one extra unknown key, such as {"x":1}, are not equal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy. Changes made through the returned reference alter what
        // is serialized and what equals and hashCode see.
        return this.additionalProperties;
    }

    @JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this only for keys that match no declared property. HashMap.put means a
        // repeated key keeps the last value, for example "x":1 then "x":2 leaves 2. A null value
        // is stored as an entry, not skipped.
        this.additionalProperties.put(name, value);
    }
}
