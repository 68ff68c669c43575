/*
 * Holds the settings sent in a sources update call: eighteen optional fields, made up of eight
 * Long numbers, one String title and nine enum values. Unknown keys are gathered into a map and
 * written back out. No setter checks or converts its argument, so zero, negative or out-of-range
 * numbers pass through unchanged. Because null fields are dropped on writing, a caller sends only
 * the fields it has set.
 */
package com.brivoro.print.api.json.sources.update.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.print.api.json.resources.enums.BookbindingType;
import com.brivoro.print.api.json.resources.enums.ColorMode;
import com.brivoro.print.api.json.resources.enums.CoverSourceType;
import com.brivoro.print.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.print.api.json.resources.enums.PaperspecOption;
import com.brivoro.print.api.json.resources.enums.PrintableCreationMethod;
import com.brivoro.print.api.json.resources.enums.Unit;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Only non-null fields are written. For example, a body with just title set to "A" and no extra
 * keys serializes as {"title":"A"}. The output follows this listed order, not the declaration
 * order below, so dpiCover comes first even though bleedWidth is declared first.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "dpiCover",
    "pageProgressionDirection",
    "title",
    "spineWidth",
    "paperspecPagesId",
    "colorModeCover",
    "colorModePages",
    "printableCreationMethod",
    "paperspecCoverOption",
    "dpiPages",
    "finishedWidth",
    "bleedWidth",
    "finishedHeight",
    "bookbindingType",
    "paperspecCoverId",
    "paperspecPagesOption",
    "unit",
    "coverSourceType"
})
public class SourcesUpdateRequestBody {

    // Every number is a boxed Long, so "not set" (null) stays distinct from 0: a 0 is written, but
    // a null is not.
    @JsonProperty("bleedWidth")
    private Long bleedWidth;
    @JsonProperty("bookbindingType")
    private BookbindingType bookbindingType;
    // The cover and pages variants share one enum type each (ColorMode here, PaperspecOption
    // below), so the compiler cannot catch a value passed to the wrong setter.
    @JsonProperty("colorModeCover")
    private ColorMode colorModeCover;
    @JsonProperty("colorModePages")
    private ColorMode colorModePages;
    @JsonProperty("coverSourceType")
    private CoverSourceType coverSourceType;
    @JsonProperty("dpiCover")
    private Long dpiCover;
    @JsonProperty("dpiPages")
    private Long dpiPages;
    @JsonProperty("finishedHeight")
    private Long finishedHeight;
    @JsonProperty("finishedWidth")
    private Long finishedWidth;
    @JsonProperty("pageProgressionDirection")
    private PageProgressionDirection pageProgressionDirection;
    // The id and option for a paper spec are separate fields, and nothing in this class requires
    // one when the other is set.
    @JsonProperty("paperspecCoverId")
    private Long paperspecCoverId;
    @JsonProperty("paperspecCoverOption")
    private PaperspecOption paperspecCoverOption;
    @JsonProperty("paperspecPagesId")
    private Long paperspecPagesId;
    @JsonProperty("paperspecPagesOption")
    private PaperspecOption paperspecPagesOption;
    @JsonProperty("printableCreationMethod")
    private PrintableCreationMethod printableCreationMethod;
    @JsonProperty("spineWidth")
    private Long spineWidth;
    @JsonProperty("title")
    private String title;
    @JsonProperty("unit")
    private Unit unit;
    // Receives only keys that match none of the eighteen declared properties, because Jackson
    // routes known names to their own setters.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SourcesUpdateRequestBody) == false) {
            return false;
        }
        SourcesUpdateRequestBody rhs = ((SourcesUpdateRequestBody) other);
        // Compares all eighteen fields, in the JSON property order, plus the extra-key map. A
        // field added to the class but left out here would let bodies that differ only in that
        // field compare equal, and it must also be added to hashCode to keep the two consistent.
        return new EqualsBuilder().append(dpiCover, rhs.dpiCover).append(pageProgressionDirection, rhs.pageProgressionDirection).append(title, rhs.title).append(spineWidth, rhs.spineWidth).append(paperspecPagesId, rhs.paperspecPagesId).append(colorModeCover, rhs.colorModeCover).append(colorModePages, rhs.colorModePages).append(printableCreationMethod, rhs.printableCreationMethod).append(paperspecCoverOption, rhs.paperspecCoverOption).append(dpiPages, rhs.dpiPages).append(finishedWidth, rhs.finishedWidth).append(bleedWidth, rhs.bleedWidth).append(finishedHeight, rhs.finishedHeight).append(bookbindingType, rhs.bookbindingType).append(paperspecCoverId, rhs.paperspecCoverId).append(paperspecPagesOption, rhs.paperspecPagesOption).append(unit, rhs.unit).append(coverSourceType, rhs.coverSourceType).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the stored map itself, so entries put through it are serialized and affect
        // equals and hashCode.
        return this.additionalProperties;
    }

    @JsonProperty("bleedWidth")
    public Long getBleedWidth() {
        return bleedWidth;
    }

    @JsonProperty("bookbindingType")
    public BookbindingType getBookbindingType() {
        return bookbindingType;
    }

    @JsonProperty("colorModeCover")
    public ColorMode getColorModeCover() {
        return colorModeCover;
    }

    @JsonProperty("colorModePages")
    public ColorMode getColorModePages() {
        return colorModePages;
    }

    @JsonProperty("coverSourceType")
    public CoverSourceType getCoverSourceType() {
        return coverSourceType;
    }

    @JsonProperty("dpiCover")
    public Long getDpiCover() {
        return dpiCover;
    }

    @JsonProperty("dpiPages")
    public Long getDpiPages() {
        return dpiPages;
    }

    @JsonProperty("finishedHeight")
    public Long getFinishedHeight() {
        return finishedHeight;
    }

    @JsonProperty("finishedWidth")
    public Long getFinishedWidth() {
        return finishedWidth;
    }

    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        return pageProgressionDirection;
    }

    @JsonProperty("paperspecCoverId")
    public Long getPaperspecCoverId() {
        return paperspecCoverId;
    }

    @JsonProperty("paperspecCoverOption")
    public PaperspecOption getPaperspecCoverOption() {
        return paperspecCoverOption;
    }

    @JsonProperty("paperspecPagesId")
    public Long getPaperspecPagesId() {
        return paperspecPagesId;
    }

    @JsonProperty("paperspecPagesOption")
    public PaperspecOption getPaperspecPagesOption() {
        return paperspecPagesOption;
    }

    @JsonProperty("printableCreationMethod")
    public PrintableCreationMethod getPrintableCreationMethod() {
        return printableCreationMethod;
    }

    @JsonProperty("spineWidth")
    public Long getSpineWidth() {
        return spineWidth;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("unit")
    public Unit getUnit() {
        return unit;
    }

    @Override
    public int hashCode() {
        // Mirrors the field order used in equals. Each null multiplies the running total by 37 and
        // adds 0, so a body with every field null and an empty map hashes to 17 times 37 to the
        // nineteenth power, wrapped to int.
        return new HashCodeBuilder().append(dpiCover).append(pageProgressionDirection).append(title).append(spineWidth).append(paperspecPagesId).append(colorModeCover).append(colorModePages).append(printableCreationMethod).append(paperspecCoverOption).append(dpiPages).append(finishedWidth).append(bleedWidth).append(finishedHeight).append(bookbindingType).append(paperspecCoverId).append(paperspecPagesOption).append(unit).append(coverSourceType).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown key overwrites the value stored for it earlier.
        this.additionalProperties.put(name, value);
    }

    // Like every setter here, this stores the value as given; passing null removes the field from
    // the next serialization.
    @JsonProperty("bleedWidth")
    public void setBleedWidth(Long bleedWidth) {
        this.bleedWidth = bleedWidth;
    }

    @JsonProperty("bookbindingType")
    public void setBookbindingType(BookbindingType bookbindingType) {
        this.bookbindingType = bookbindingType;
    }

    @JsonProperty("colorModeCover")
    public void setColorModeCover(ColorMode colorModeCover) {
        this.colorModeCover = colorModeCover;
    }

    @JsonProperty("colorModePages")
    public void setColorModePages(ColorMode colorModePages) {
        this.colorModePages = colorModePages;
    }

    @JsonProperty("coverSourceType")
    public void setCoverSourceType(CoverSourceType coverSourceType) {
        this.coverSourceType = coverSourceType;
    }

    @JsonProperty("dpiCover")
    public void setDpiCover(Long dpiCover) {
        this.dpiCover = dpiCover;
    }

    @JsonProperty("dpiPages")
    public void setDpiPages(Long dpiPages) {
        this.dpiPages = dpiPages;
    }

    @JsonProperty("finishedHeight")
    public void setFinishedHeight(Long finishedHeight) {
        this.finishedHeight = finishedHeight;
    }

    @JsonProperty("finishedWidth")
    public void setFinishedWidth(Long finishedWidth) {
        this.finishedWidth = finishedWidth;
    }

    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        this.pageProgressionDirection = pageProgressionDirection;
    }

    @JsonProperty("paperspecCoverId")
    public void setPaperspecCoverId(Long paperspecCoverId) {
        this.paperspecCoverId = paperspecCoverId;
    }

    @JsonProperty("paperspecCoverOption")
    public void setPaperspecCoverOption(PaperspecOption paperspecCoverOption) {
        this.paperspecCoverOption = paperspecCoverOption;
    }

    @JsonProperty("paperspecPagesId")
    public void setPaperspecPagesId(Long paperspecPagesId) {
        this.paperspecPagesId = paperspecPagesId;
    }

    @JsonProperty("paperspecPagesOption")
    public void setPaperspecPagesOption(PaperspecOption paperspecPagesOption) {
        this.paperspecPagesOption = paperspecPagesOption;
    }

    @JsonProperty("printableCreationMethod")
    public void setPrintableCreationMethod(PrintableCreationMethod printableCreationMethod) {
        this.printableCreationMethod = printableCreationMethod;
    }

    @JsonProperty("spineWidth")
    public void setSpineWidth(Long spineWidth) {
        this.spineWidth = spineWidth;
    }

    // Accepts any string, including an empty one. Only null leaves the title out of the written
    // JSON, while an empty string is still written.
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("unit")
    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Unlike the JSON output, the reflection-based string lists every field, including the
        // null ones and the extra-key map.
        return ToStringBuilder.reflectionToString(this);
    }

}
