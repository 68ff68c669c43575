/*
 * Maps one JSON object with 25 named properties onto a mutable Jackson data object. Jackson reads
 * the JSON into the typed fields through the annotated setters and writes it back through the
 * annotated getters in the fixed property order. Any JSON property without a matching field goes
 * into the additionalProperties map, which is written back out on serialization, so unknown
 * properties are kept through a read-then-write cycle. Nested values use Paperspec, Thumbnail and
 * enum types from the enums package. equals and hashCode compare every field plus that map,
 * toString dumps all fields by reflection, and no setter validates or cross-checks its input.
 */
package com.brivoro.print.api.json.resources;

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
import com.brivoro.print.api.json.resources.enums.Status;
import com.brivoro.print.api.json.resources.enums.Unit;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * During serialization any property whose value is null is left out, and the remaining properties
 * are written in the listed order. Because the numeric fields are boxed Longs, this separates
 * "absent" from zero: with dpiPages null the key is omitted, while with dpiPages 0 the output
 * contains "dpiPages":0.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "dpiCover",
    "pageProgressionDirection",
    "artworkId",
    "paperspecPagesOption",
    "dpiPages",
    "paperspecPagesId",
    "bookbindingType",
    "finishedHeight",
    "id",
    "unit",
    "paperspecCoverId",
    "title",
    "finishedWidth",
    "bleedWidth",
    "thumbnail",
    "status",
    "printableCreationMethod",
    "coverSourceType",
    "spineWidth",
    "colorModePages",
    "paperspecPages",
    "paperspecCover",
    "colorModeCover",
    "contentId",
    "paperspecCoverOption"
})
public class Source {

    // Each field carries the same @JsonProperty name as its getter and setter, so Jackson treats
    // the three as one property; keep all three names in step when renaming a JSON key.
    @JsonProperty("artworkId")
    private Long artworkId;
    @JsonProperty("bleedWidth")
    private Long bleedWidth;
    @JsonProperty("bookbindingType")
    private BookbindingType bookbindingType;
    @JsonProperty("colorModeCover")
    private ColorMode colorModeCover;
    @JsonProperty("colorModePages")
    private ColorMode colorModePages;
    @JsonProperty("contentId")
    private String contentId;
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
    @JsonProperty("id")
    private Long id;
    @JsonProperty("pageProgressionDirection")
    private PageProgressionDirection pageProgressionDirection;
    // The nested paperspecCover object and paperspecCoverId are stored side by side, and nothing
    // in this class derives one from the other or checks that they agree; the same holds for
    // paperspecPages and paperspecPagesId.
    @JsonProperty("paperspecCover")
    private Paperspec paperspecCover;
    @JsonProperty("paperspecCoverId")
    private Long paperspecCoverId;
    @JsonProperty("paperspecCoverOption")
    private PaperspecOption paperspecCoverOption;
    @JsonProperty("paperspecPages")
    private Paperspec paperspecPages;
    @JsonProperty("paperspecPagesId")
    private Long paperspecPagesId;
    @JsonProperty("paperspecPagesOption")
    private PaperspecOption paperspecPagesOption;
    @JsonProperty("printableCreationMethod")
    private PrintableCreationMethod printableCreationMethod;
    @JsonProperty("spineWidth")
    private Long spineWidth;
    @JsonProperty("status")
    private Status status;
    // Thumbnail's own equals and hashCode compare its fields by value, so two Sources holding
    // separate but identical Thumbnail objects still match on this field.
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    @JsonProperty("title")
    private String title;
    @JsonProperty("unit")
    private Unit unit;
    // Catch-all store for JSON properties that match none of the named fields, filled by
    // setAdditionalProperty and written back through getAdditionalProperties; @JsonIgnore keeps
    // the map itself from appearing as a property called additionalProperties. It is created with
    // the object, so setAdditionalProperty never meets a null map.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        // The same instance is equal without comparing any fields.
        if (other == this) {
            return true;
        }
        // Null and objects of other types return false here, since instanceof is false for null.
        if ((other instanceof Source) == false) {
            return false;
        }
        Source rhs = ((Source) other);
        // Compares the 25 named fields and then the extra-property map, each with an equals that
        // handles null on either side: two nulls match, while null against a value does not. For
        // example, two Sources with id 7 and title "A" differ if only one holds an extra property
        // "x", because the maps differ. Keep this field list and the one in hashCode covering the
        // same members.
        return new EqualsBuilder().append(dpiCover, rhs.dpiCover)
                .append(pageProgressionDirection, rhs.pageProgressionDirection)
                .append(artworkId, rhs.artworkId)
                .append(paperspecPagesOption, rhs.paperspecPagesOption)
                .append(dpiPages, rhs.dpiPages)
                .append(paperspecPagesId, rhs.paperspecPagesId)
                .append(bookbindingType, rhs.bookbindingType)
                .append(finishedHeight, rhs.finishedHeight)
                .append(id, rhs.id)
                .append(unit, rhs.unit)
                .append(paperspecCoverId, rhs.paperspecCoverId)
                .append(title, rhs.title)
                .append(finishedWidth, rhs.finishedWidth)
                .append(bleedWidth, rhs.bleedWidth)
                .append(thumbnail, rhs.thumbnail)
                .append(status, rhs.status)
                .append(printableCreationMethod, rhs.printableCreationMethod)
                .append(coverSourceType, rhs.coverSourceType)
                .append(spineWidth, rhs.spineWidth)
                .append(colorModePages, rhs.colorModePages)
                .append(paperspecPages, rhs.paperspecPages)
                .append(paperspecCover, rhs.paperspecCover)
                .append(colorModeCover, rhs.colorModeCover)
                .append(contentId, rhs.contentId)
                .append(paperspecCoverOption, rhs.paperspecCoverOption)
                .append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy. Jackson reads it to write each entry as a top-level
        // JSON property, so a caller that adds or removes entries here changes both what this
        // object serializes and how it compares.
        return this.additionalProperties;
    }

    // Accessors below only read or store the field; Jackson uses them, through their matching
    // @JsonProperty names, to write and read each JSON key.
    @JsonProperty("artworkId")
    public Long getArtworkId() {
        return artworkId;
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

    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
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

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        return pageProgressionDirection;
    }

    @JsonProperty("paperspecCover")
    public Paperspec getPaperspecCover() {
        return paperspecCover;
    }

    @JsonProperty("paperspecCoverId")
    public Long getPaperspecCoverId() {
        return paperspecCoverId;
    }

    @JsonProperty("paperspecCoverOption")
    public PaperspecOption getPaperspecCoverOption() {
        return paperspecCoverOption;
    }

    @JsonProperty("paperspecPages")
    public Paperspec getPaperspecPages() {
        return paperspecPages;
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

    @JsonProperty("status")
    public Status getStatus() {
        return status;
    }

    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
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
        // Hashes the same fields as equals, plus the extra-property map, so equal objects give
        // equal hashes. Every setter and every change to the live map alter this value, so an
        // instance must not be changed while it is a key in a HashMap or an element of a HashSet,
        // or lookups will miss it.
        return new HashCodeBuilder().append(dpiCover)
                .append(pageProgressionDirection)
                .append(artworkId)
                .append(paperspecPagesOption)
                .append(dpiPages)
                .append(paperspecPagesId)
                .append(bookbindingType)
                .append(finishedHeight)
                .append(id)
                .append(unit)
                .append(paperspecCoverId)
                .append(title)
                .append(finishedWidth)
                .append(bleedWidth)
                .append(thumbnail)
                .append(status)
                .append(printableCreationMethod)
                .append(coverSourceType)
                .append(spineWidth)
                .append(colorModePages)
                .append(paperspecPages)
                .append(paperspecCover)
                .append(colorModeCover)
                .append(contentId)
                .append(paperspecCoverOption)
                .append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each JSON property that has no named field. A repeated name
        // replaces the earlier value through Map.put, so the last one read wins; for example
        // {"id":3,"extra":true} sets id to 3 and stores "extra" -> true here.
        this.additionalProperties.put(name, value);
    }

    // Setters store the argument as given, with no range or null check; passing null clears the
    // value, so the property is then dropped on serialization.
    @JsonProperty("artworkId")
    public void setArtworkId(Long artworkId) {
        this.artworkId = artworkId;
    }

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

    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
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

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        this.pageProgressionDirection = pageProgressionDirection;
    }

    @JsonProperty("paperspecCover")
    public void setPaperspecCover(Paperspec paperspecCover) {
        this.paperspecCover = paperspecCover;
    }

    @JsonProperty("paperspecCoverId")
    public void setPaperspecCoverId(Long paperspecCoverId) {
        this.paperspecCoverId = paperspecCoverId;
    }

    @JsonProperty("paperspecCoverOption")
    public void setPaperspecCoverOption(PaperspecOption paperspecCoverOption) {
        this.paperspecCoverOption = paperspecCoverOption;
    }

    @JsonProperty("paperspecPages")
    public void setPaperspecPages(Paperspec paperspecPages) {
        this.paperspecPages = paperspecPages;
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

    @JsonProperty("status")
    public void setStatus(Status status) {
        this.status = status;
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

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
        // Prints every field by reflection, including additionalProperties, so new fields appear
        // here without any change; nested objects print through their own toString.
        return ToStringBuilder.reflectionToString(this);
    }

}
