/*
 * Carries twenty named request settings as one flat JSON object, the value the wrapper request
 * writes under its "body" property. Each named property is a nullable field whose getter and
 * setter only return or store it; nothing here checks ranges, required fields or combinations of
 * values. Numeric values are Long and are never converted using the unit field. Properties the
 * class does not declare are kept in a map while reading and written back out, and they count in
 * equals and hashCode alongside the declared fields.
 */
package com.brivoro.print.api.json.sources.create.request;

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
 * Null fields are left out of the output entirely, so a body with only title set serializes as an
 * object holding just "title", with no null entries for the other nineteen.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "dpiCover",
        "pageProgressionDirection",
        "artworkId",
        "title",
        "spineWidth",
        "paperspecPagesId",
        "colorModeCover",
        "colorModePages",
        "printableCreationMethod",
        "contentId",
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
public class SourcesCreateRequestBody {
    // Numbers are boxed Long so that an unset value stays null and is omitted, rather than
    // defaulting to 0 and being sent as a real value.
    @JsonProperty("dpiCover")
    private Long dpiCover;
    // Enum-typed fields are read and written through the enum type's own Jackson mapping; a JSON
    // value that maps to no constant makes reading fail unless that type or the mapper
    // configuration handles it.
    @JsonProperty("pageProgressionDirection")
    private PageProgressionDirection pageProgressionDirection;
    @JsonProperty("artworkId")
    private Long artworkId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("spineWidth")
    private Long spineWidth;
    @JsonProperty("paperspecPagesId")
    private Long paperspecPagesId;
    @JsonProperty("colorModeCover")
    private ColorMode colorModeCover;
    @JsonProperty("colorModePages")
    private ColorMode colorModePages;
    @JsonProperty("printableCreationMethod")
    private PrintableCreationMethod printableCreationMethod;
    // contentId is a String while artworkId and the paperspec ids are Long, so a value cannot be
    // moved between these two kinds of id field without conversion.
    @JsonProperty("contentId")
    private String contentId;
    @JsonProperty("paperspecCoverOption")
    private PaperspecOption paperspecCoverOption;
    @JsonProperty("dpiPages")
    private Long dpiPages;
    // These sizes are whole numbers, and this class does no rounding or conversion with the unit
    // field, so any fractional size must be turned into a whole number by the caller before it is
    // set.
    @JsonProperty("finishedWidth")
    private Long finishedWidth;
    @JsonProperty("bleedWidth")
    private Long bleedWidth;
    @JsonProperty("finishedHeight")
    private Long finishedHeight;
    @JsonProperty("bookbindingType")
    private BookbindingType bookbindingType;
    @JsonProperty("paperspecCoverId")
    private Long paperspecCoverId;
    @JsonProperty("paperspecPagesOption")
    private PaperspecOption paperspecPagesOption;
    @JsonProperty("unit")
    private Unit unit;
    @JsonProperty("coverSourceType")
    private CoverSourceType coverSourceType;
    // Collects JSON properties that match none of the twenty declared names, so they survive a
    // read and a later write; it starts empty and no shown code replaces it, so it is never null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // The getters and setters below return or store the field as is, with no copying or
    // validation; a setter given null drops that property from the next serialized output.
    @JsonProperty("dpiCover")
    public Long getDpiCover() {
        return dpiCover;
    }

    @JsonProperty("dpiCover")
    public void setDpiCover(Long dpiCover) {
        this.dpiCover = dpiCover;
    }

    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        return pageProgressionDirection;
    }

    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        this.pageProgressionDirection = pageProgressionDirection;
    }

    @JsonProperty("artworkId")
    public Long getArtworkId() {
        return artworkId;
    }

    @JsonProperty("artworkId")
    public void setArtworkId(Long artworkId) {
        this.artworkId = artworkId;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("spineWidth")
    public Long getSpineWidth() {
        return spineWidth;
    }

    @JsonProperty("spineWidth")
    public void setSpineWidth(Long spineWidth) {
        this.spineWidth = spineWidth;
    }

    @JsonProperty("paperspecPagesId")
    public Long getPaperspecPagesId() {
        return paperspecPagesId;
    }

    @JsonProperty("paperspecPagesId")
    public void setPaperspecPagesId(Long paperspecPagesId) {
        this.paperspecPagesId = paperspecPagesId;
    }

    @JsonProperty("colorModeCover")
    public ColorMode getColorModeCover() {
        return colorModeCover;
    }

    @JsonProperty("colorModeCover")
    public void setColorModeCover(ColorMode colorModeCover) {
        this.colorModeCover = colorModeCover;
    }

    @JsonProperty("colorModePages")
    public ColorMode getColorModePages() {
        return colorModePages;
    }

    @JsonProperty("colorModePages")
    public void setColorModePages(ColorMode colorModePages) {
        this.colorModePages = colorModePages;
    }

    @JsonProperty("printableCreationMethod")
    public PrintableCreationMethod getPrintableCreationMethod() {
        return printableCreationMethod;
    }

    @JsonProperty("printableCreationMethod")
    public void setPrintableCreationMethod(PrintableCreationMethod printableCreationMethod) {
        this.printableCreationMethod = printableCreationMethod;
    }

    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @JsonProperty("paperspecCoverOption")
    public PaperspecOption getPaperspecCoverOption() {
        return paperspecCoverOption;
    }

    @JsonProperty("paperspecCoverOption")
    public void setPaperspecCoverOption(PaperspecOption paperspecCoverOption) {
        this.paperspecCoverOption = paperspecCoverOption;
    }

    @JsonProperty("dpiPages")
    public Long getDpiPages() {
        return dpiPages;
    }

    @JsonProperty("dpiPages")
    public void setDpiPages(Long dpiPages) {
        this.dpiPages = dpiPages;
    }

    @JsonProperty("finishedWidth")
    public Long getFinishedWidth() {
        return finishedWidth;
    }

    @JsonProperty("finishedWidth")
    public void setFinishedWidth(Long finishedWidth) {
        this.finishedWidth = finishedWidth;
    }

    @JsonProperty("bleedWidth")
    public Long getBleedWidth() {
        return bleedWidth;
    }

    @JsonProperty("bleedWidth")
    public void setBleedWidth(Long bleedWidth) {
        this.bleedWidth = bleedWidth;
    }

    @JsonProperty("finishedHeight")
    public Long getFinishedHeight() {
        return finishedHeight;
    }

    @JsonProperty("finishedHeight")
    public void setFinishedHeight(Long finishedHeight) {
        this.finishedHeight = finishedHeight;
    }

    @JsonProperty("bookbindingType")
    public BookbindingType getBookbindingType() {
        return bookbindingType;
    }

    @JsonProperty("bookbindingType")
    public void setBookbindingType(BookbindingType bookbindingType) {
        this.bookbindingType = bookbindingType;
    }

    @JsonProperty("paperspecCoverId")
    public Long getPaperspecCoverId() {
        return paperspecCoverId;
    }

    @JsonProperty("paperspecCoverId")
    public void setPaperspecCoverId(Long paperspecCoverId) {
        this.paperspecCoverId = paperspecCoverId;
    }

    @JsonProperty("paperspecPagesOption")
    public PaperspecOption getPaperspecPagesOption() {
        return paperspecPagesOption;
    }

    @JsonProperty("paperspecPagesOption")
    public void setPaperspecPagesOption(PaperspecOption paperspecPagesOption) {
        this.paperspecPagesOption = paperspecPagesOption;
    }

    @JsonProperty("unit")
    public Unit getUnit() {
        return unit;
    }

    @JsonProperty("unit")
    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    @JsonProperty("coverSourceType")
    public CoverSourceType getCoverSourceType() {
        return coverSourceType;
    }

    @JsonProperty("coverSourceType")
    public void setCoverSourceType(CoverSourceType coverSourceType) {
        this.coverSourceType = coverSourceType;
    }

    // Builds the text by reflection over all fields, including the additional-properties map, so a
    // new field shows up here without editing this method.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // Returns the live map, not a copy; entries a caller adds here are written out as properties
    // of the body on the next serialization and also change equals and hashCode.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once per unmatched property while reading; a name seen twice keeps only
    // the last value, since HashMap.put replaces the earlier one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Hashes the same twenty-one values that equals compares, keeping the two consistent; a new
    // field should be appended in both methods, since adding it only here would let equal objects
    // hash differently.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(dpiCover).append(pageProgressionDirection).append(artworkId).append(title).append(spineWidth).append(paperspecPagesId).append(colorModeCover).append(colorModePages).append(printableCreationMethod).append(contentId).append(paperspecCoverOption).append(dpiPages).append(finishedWidth).append(bleedWidth).append(finishedHeight).append(bookbindingType).append(paperspecCoverId).append(paperspecPagesOption).append(unit).append(coverSourceType).append(additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof rejects null and any other type; a subclass instance passes and is compared
        // only on the fields listed here.
        if ((other instanceof SourcesCreateRequestBody) == false) {
            return false;
        }
        SourcesCreateRequestBody rhs = ((SourcesCreateRequestBody) other);
        // Compares every declared field and the extra-properties map with equals; for example, two
        // bodies identical except that one read an extra property "x" are not equal, and a null
        // field matches only another null field.
        return new EqualsBuilder().append(dpiCover, rhs.dpiCover).append(pageProgressionDirection, rhs.pageProgressionDirection).append(artworkId, rhs.artworkId).append(title, rhs.title).append(spineWidth, rhs.spineWidth).append(paperspecPagesId, rhs.paperspecPagesId).append(colorModeCover, rhs.colorModeCover).append(colorModePages, rhs.colorModePages).append(printableCreationMethod, rhs.printableCreationMethod).append(contentId, rhs.contentId).append(paperspecCoverOption, rhs.paperspecCoverOption).append(dpiPages, rhs.dpiPages).append(finishedWidth, rhs.finishedWidth).append(bleedWidth, rhs.bleedWidth).append(finishedHeight, rhs.finishedHeight).append(bookbindingType, rhs.bookbindingType).append(paperspecCoverId, rhs.paperspecCoverId).append(paperspecPagesOption, rhs.paperspecPagesOption).append(unit, rhs.unit).append(coverSourceType, rhs.coverSourceType).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
