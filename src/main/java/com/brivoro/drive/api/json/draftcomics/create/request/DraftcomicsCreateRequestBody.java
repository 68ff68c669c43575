/*
 * Holds the JSON body of a request to create a draft comic: title, description, owner, copy
 * source, default page size, unit, DPI, colour mode, background colour, and rendition,
 * page-direction and ruler settings. Callers fill it through the setters, and Jackson writes only
 * the fields that are not null, so an unset field is left out of the request instead of being sent
 * as null. Getters and setters marked @Override come from ContainersCreateBodyRequestable; the six
 * rendition, direction and ruler properties without it can be reached only through this class.
 * Keys that match no field while reading JSON go into a map and are written back out as top-level
 * fields.
 */
package com.brivoro.drive.api.json.draftcomics.create.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.create.request.ContainersCreateBodyRequestable;
import com.brivoro.drive.api.json.resources.enums.ComicRulerType;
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
 * With NON_NULL, a body that has only a title set serializes to a single title field; the order
 * below applies to whichever fields are present.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "defaultColorMode",
        "defaultDPI",
        "description",
        "title",
        "renditionOrientation",
        "defaultUnit",
        "comicRulerType",
        "defaultWidth",
        "copyfromId",
        "defaultHeight",
        "renditionSpread",
        "defaultRenditionFirstPageSpread",
        "ownerId",
        "renditionLayout",
        "defaultBackgroundColor",
        "pageProgressionDirection"
})
public class DraftcomicsCreateRequestBody implements ContainersCreateBodyRequestable
{

    // Field, getter and setter all carry the same JSON name; if only one is renamed, Jackson
    // treats the parts as separate properties.
    @JsonProperty("comicRulerType")
    private ComicRulerType comicRulerType;
    // Wrapper types such as Long let null mean "not given", which NON_NULL then leaves out; a
    // primitive would always send 0.
    @JsonProperty("copyfromId")
    private Long copyfromId;
    // Held as free text; nothing here checks its format.
    @JsonProperty("defaultBackgroundColor")
    private String defaultBackgroundColor;
    @JsonProperty("defaultColorMode")
    private DefaultColorMode defaultColorMode;
    // Like the size fields, null here keeps the key out of the request; no range is enforced on
    // the value.
    @JsonProperty("defaultDPI")
    private Long defaultDPI;
    @JsonProperty("defaultHeight")
    private Long defaultHeight;
    @JsonProperty("defaultRenditionFirstPageSpread")
    private DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread;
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
    // Extra keys read from JSON are stored here; JsonIgnore stops the map from also being written
    // as a nested object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Part of the interface contract, so code that holds only a ContainersCreateBodyRequestable
    // can read and set the colour mode.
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
    @JsonProperty("defaultDPI")
    public Long getDefaultDPI() {
        return defaultDPI;
    }

    @Override
    @JsonProperty("defaultDPI")
    public void setDefaultDPI(Long defaultDPI) {
        this.defaultDPI = defaultDPI;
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

    // No @Override, so this property exists only on this class and is lost to callers that see the
    // body only as the interface type.
    @JsonProperty("renditionOrientation")
    public RenditionOrientation getRenditionOrientation() {
        return renditionOrientation;
    }

    @JsonProperty("renditionOrientation")
    public void setRenditionOrientation(RenditionOrientation renditionOrientation) {
        this.renditionOrientation = renditionOrientation;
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

    // Like orientation, the ruler type is set only through this class, not through the interface.
    @JsonProperty("comicRulerType")
    public ComicRulerType getComicRulerType() {
        return comicRulerType;
    }

    @JsonProperty("comicRulerType")
    public void setComicRulerType(ComicRulerType comicRulerType) {
        this.comicRulerType = comicRulerType;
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

    // Null leaves copyfromId out of the request entirely.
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

    // Spread, first-page spread, layout and page direction also have no interface counterpart.
    @JsonProperty("renditionSpread")
    public RenditionSpread getRenditionSpread() {
        return renditionSpread;
    }

    @JsonProperty("renditionSpread")
    public void setRenditionSpread(RenditionSpread renditionSpread) {
        this.renditionSpread = renditionSpread;
    }

    @JsonProperty("defaultRenditionFirstPageSpread")
    public DefaultRenditionFirstPageSpread getDefaultRenditionFirstPageSpread() {
        return defaultRenditionFirstPageSpread;
    }

    @JsonProperty("defaultRenditionFirstPageSpread")
    public void setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread) {
        this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
    }

    // Null omits ownerId from the JSON, and the request then carries no owner value.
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

    @JsonProperty("renditionLayout")
    public RenditionLayout getRenditionLayout() {
        return renditionLayout;
    }

    @JsonProperty("renditionLayout")
    public void setRenditionLayout(RenditionLayout renditionLayout) {
        this.renditionLayout = renditionLayout;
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

    // Last of the class-only properties; its JSON name matches the final entry of the property
    // order.
    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        return pageProgressionDirection;
    }

    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        this.pageProgressionDirection = pageProgressionDirection;
    }

    @Override
    public String toString() {
        // Prints every field by reflection, the extra-key map included.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes all fields, including the map and every setter-backed field, so any setter call
        // changes the hash; don't mutate a body held in a hash-based collection.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Null or an unrelated class gives false; otherwise each field is compared, so bodies that
        // differ only in an extra key are not equal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy; edits through it change the serialized request and
        // equality.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value, so with a duplicate JSON key the last
        // value is kept.
        this.additionalProperties.put(name, value);
    }

}
