/*
 * Holds new values for one page: id, title, description, type, page number, page spread and color
 * mode, each a nullable field mapped by Jackson. Because of NON_NULL, only non-null fields reach
 * the JSON. For example, setting id 5 and title "Cover" yields {"id":5,"title":"Cover"}. Keys
 * always follow the declared order, with any extras last.
 */
package com.brivoro.drive.api.json.comics.items.update.request;

import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;
import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Request body that updates a comic page
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "title", "description", "comicItemType", "pageNumber", "renditionPageSpread", "colorMode"})
public class ComicItemsUpdateRequestBody {

    // Boxed Long, so an id that was never set is omitted rather than written as 0.
    @JsonProperty("id")
    private Long id;

    // title and description are sent as given, including empty strings, which NON_NULL does not
    // drop. Only null leaves them out.
    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    // Enum-typed, like renditionPageSpread and colorMode. The JSON text for each constant is not
    // fixed by this class, and a null value leaves the key out.
    @JsonProperty("comicItemType")
    private ComicItemType comicItemType;

    // Boxed like id: a null page number is omitted, while 0 is written as 0, so "unset" and zero
    // stay distinct.
    @JsonProperty("pageNumber")
    private Long pageNumber;

    @JsonProperty("renditionPageSpread")
    private RenditionPageSpread renditionPageSpread;

    @JsonProperty("colorMode")
    private ColorMode colorMode;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("comicItemType")
    public ComicItemType getComicItemType() {
        return comicItemType;
    }

    @JsonProperty("comicItemType")
    public void setComicItemType(ComicItemType comicItemType) {
        this.comicItemType = comicItemType;
    }

    @JsonProperty("pageNumber")
    public Long getPageNumber() {
        return pageNumber;
    }

    @JsonProperty("pageNumber")
    public void setPageNumber(Long pageNumber) {
        // Stores the value with no range check, so zero or negative page numbers pass through
        // unchanged.
        this.pageNumber = pageNumber;
    }

    @JsonProperty("renditionPageSpread")
    public RenditionPageSpread getRenditionPageSpread() {
        return renditionPageSpread;
    }

    @JsonProperty("renditionPageSpread")
    public void setRenditionPageSpread(RenditionPageSpread renditionPageSpread) {
        this.renditionPageSpread = renditionPageSpread;
    }

    @JsonProperty("colorMode")
    public ColorMode getColorMode() {
        return colorMode;
    }

    @JsonProperty("colorMode")
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash covers all seven declared fields plus additionalProperties, so changing any
        // setter's value changes it.
        return HashCodeBuilder.reflectionHashCode(this);
    }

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
        // Jackson calls this for each unmatched key while reading. Because the map is a HashMap, a
        // repeated key replaces the earlier value.
        this.additionalProperties.put(name, value);
    }
}
