/*
 * Carries a comic image container's title, description and layout settings as a JSON request body:
 * page, cover and frame sizes, DPI values, colour modes, binding, reading direction and rendition
 * options. Every value is a nullable String, Long or enum, and the class-level NON_NULL rule drops
 * whatever stays null. A caller therefore sets only the values it wants sent, and the rest never
 * reach the JSON. Jackson reads and writes through the annotated accessors in the order the
 * property list gives. Keys it does not know are held in a map and written back out at top level,
 * and part of the accessors are marked as implementations of ContainersUpdateBodyRequestable.
 */
package com.brivoro.drive.api.json.comics.update.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.update.request.ContainersUpdateBodyRequestable;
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
 * Because of NON_NULL, a body on which only setTitle was called serializes as just the title plus
 * any extra properties, and setting a field to null removes its key rather than sending null.
 * Output follows the listed order, not field declaration order, and a new property missing from
 * the list is written after the listed ones.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pageProgressionDirection",
    "defaultInnerFrameWidth",
    "renditionOrientation",
    "defaultColorModeCover",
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
    "renditionSpread",
    "defaultBackgroundColor"
})
public class ComicsUpdateRequestBody
    implements ContainersUpdateBodyRequestable
{

    // The enum-typed fields hold whatever constant Jackson maps the incoming text to; nothing here
    // checks that related values, such as binding type and page progression direction, agree with
    // each other.
    @JsonProperty("bookbindingType")
    private BookbindingType bookbindingType;

    @JsonProperty("coverSourceType")
    private CoverSourceType coverSourceType;

    // Stored and written as the raw string; no colour format is parsed or checked here.
    @JsonProperty("defaultBackgroundColor")
    private String defaultBackgroundColor;

    // Size and resolution values are boxed Long so they can stay null and be omitted; a primitive
    // long would default to 0 and always be written. No setter checks their range, so 0 or a
    // negative number is kept and sent as given.
    @JsonProperty("defaultBleedWidth")
    private Long defaultBleedWidth;

    @JsonProperty("defaultColorMode")
    private DefaultColorMode defaultColorMode;

    // Typed as ColorMode, unlike defaultColorMode, which is a DefaultColorMode, so a value of one
    // enum cannot be passed to the other's setter.
    @JsonProperty("defaultColorModeCover")
    private ColorMode defaultColorModeCover;

    @JsonProperty("defaultDPI")
    private Long defaultDPI;

    // Kept apart from defaultDPI: setting one leaves the other unchanged, and each is written only
    // when it is non-null.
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

    // Starts empty and is never replaced, since no setter assigns the field, so the any-getter
    // never returns null. JsonIgnore keeps the map from being written as a property named
    // additionalProperties; its entries reach the JSON only through the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Each JSON key is named on the field, on the getter and setter, and again in the class-level
    // order list, so renaming a key means changing all of these together.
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

    // The @Override marks these accessors, like those for title, unit, width, height, DPI,
    // description and background colour, as members of ContainersUpdateBodyRequestable, so code
    // holding only that interface can read and set them.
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

    // Stored as given: an empty title is kept and written, while null drops the key.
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

    @JsonProperty("renditionSpread")
    public RenditionSpread getRenditionSpread() {
        return renditionSpread;
    }

    @JsonProperty("renditionSpread")
    public void setRenditionSpread(RenditionSpread renditionSpread) {
        this.renditionSpread = renditionSpread;
    }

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

    // Prints every field by reflection, including the extra-property map, so a logged body shows
    // all values, nulls included.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // Hashes every field and the extra-property map by reflection, so any setter call or added
    // extra key changes the result. An instance used as a HashMap key or HashSet member must not
    // be changed while it is stored there.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Two bodies are equal only when each field and the extra-property map match. For example, two
    // bodies with the same title, one of which also holds an extra key x, are not equal.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Returns the live map, not a copy: entries a caller adds are serialized as top-level keys and
    // take part in equals and hashCode.
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for every incoming key with no named property, and a repeated name
    // overwrites the earlier value. Called directly with a name such as title, it changes only the
    // map, not the title field.
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
