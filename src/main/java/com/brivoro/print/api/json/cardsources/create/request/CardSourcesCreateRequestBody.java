/*
 * Holds the parameters for creating a card source as a Jackson bean. It has sixteen named JSON
 * properties, mixing Long numbers, strings and enum types from the print resources package, each
 * bound through an annotated getter and setter. Every field is a nullable reference, and nothing
 * here validates or requires any of them; a property left unset is simply omitted from output
 * under NON_NULL. Keys matching no field are collected in a side map on reading and written back
 * at the top level. equals, hashCode and toString each cover all sixteen fields plus that map.
 */
package com.brivoro.print.api.json.cardsources.create.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.print.api.json.resources.enums.ColorMode;
import com.brivoro.print.api.json.resources.enums.CornerSpec;
import com.brivoro.print.api.json.resources.enums.PaperspecOption;
import com.brivoro.print.api.json.resources.enums.PrintSurface;
import com.brivoro.print.api.json.resources.enums.PrintableCreationMethod;
import com.brivoro.print.api.json.resources.enums.TrimmingPattern;
import com.brivoro.print.api.json.resources.enums.Unit;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Sets the output sequence, which differs from both field order and accessor order; reordering
 * fields or methods does not change the JSON, only editing this list does.
 */
@JsonPropertyOrder({ "printableCreationMethod", "bleedWidth", "artworkId",
        "title", "cornerSpec", "contentId", "paperspecPagesId", "dpiPages",
        "trimmingPattern", "finishedWidth", "colorModePages", "finishedHeight",
        "printSurface", "paperspecPagesOption", "unit", "paperspecCoverId" })
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CardSourcesCreateRequestBody {
    // Each field carries its JSON key in the annotation, repeated on its getter and setter. All
    // three must agree, since the key, not the Java name, is what appears in JSON.
    @JsonProperty("printableCreationMethod")
    private PrintableCreationMethod printableCreationMethod;
    // Boxed Long, so null means unset and is dropped from output rather than sent as 0.
    @JsonProperty("bleedWidth")
    private Long bleedWidth;
    @JsonProperty("artworkId")
    private Long artworkId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("cornerSpec")
    private CornerSpec cornerSpec;
    // A String, unlike the Long-typed artworkId, paperspecPagesId and paperspecCoverId; changing
    // its type means changing the getter and setter too.
    @JsonProperty("contentId")
    private String contentId;
    @JsonProperty("paperspecPagesId")
    private Long paperspecPagesId;
    @JsonProperty("dpiPages")
    private Long dpiPages;
    @JsonProperty("trimmingPattern")
    private TrimmingPattern trimmingPattern;
    @JsonProperty("finishedWidth")
    private Long finishedWidth;
    @JsonProperty("colorModePages")
    private ColorMode colorModePages;
    // finishedHeight, finishedWidth and bleedWidth are independent Longs with no check between
    // them here.
    @JsonProperty("finishedHeight")
    private Long finishedHeight;
    @JsonProperty("printSurface")
    private PrintSurface printSurface;
    @JsonProperty("paperspecPagesOption")
    private PaperspecOption paperspecPagesOption;
    @JsonProperty("unit")
    private Unit unit;
    @JsonProperty("paperspecCoverId")
    private Long paperspecCoverId;
    // Receives every key with no matching field. It is a HashMap, so the order in which the extras
    // are written out is not fixed.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof CardSourcesCreateRequestBody) == false) {
            return false;
        }
        CardSourcesCreateRequestBody rhs = ((CardSourcesCreateRequestBody) obj);
        // Compares all sixteen fields and the extras map with null-safe equality; two bodies that
        // both leave, say, dpiPages null still match on it.
        return new EqualsBuilder()
                .append(printableCreationMethod, rhs.printableCreationMethod)
                .append(bleedWidth, rhs.bleedWidth)
                .append(artworkId, rhs.artworkId).append(title, rhs.title)
                .append(cornerSpec, rhs.cornerSpec)
                .append(contentId, rhs.contentId)
                .append(paperspecPagesId, rhs.paperspecPagesId)
                .append(dpiPages, rhs.dpiPages)
                .append(trimmingPattern, rhs.trimmingPattern)
                .append(finishedWidth, rhs.finishedWidth)
                .append(colorModePages, rhs.colorModePages)
                .append(finishedHeight, rhs.finishedHeight)
                .append(printSurface, rhs.printSurface)
                .append(paperspecPagesOption, rhs.paperspecPagesOption)
                .append(unit, rhs.unit)
                .append(paperspecCoverId, rhs.paperspecCoverId)
                .append(additionalProperties, rhs.additionalProperties)
                .isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so adding entries here changes serialization, equality and the
        // hash code.
        return this.additionalProperties;
    }

    @JsonProperty("artworkId")
    public Long getArtworkId() {
        return artworkId;
    }

    @JsonProperty("bleedWidth")
    public Long getBleedWidth() {
        return bleedWidth;
    }

    @JsonProperty("colorModePages")
    public ColorMode getColorModePages() {
        return colorModePages;
    }

    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    @JsonProperty("cornerSpec")
    public CornerSpec getCornerSpec() {
        return cornerSpec;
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

    @JsonProperty("paperspecCoverId")
    public Long getPaperspecCoverId() {
        return paperspecCoverId;
    }

    @JsonProperty("paperspecPagesId")
    public Long getPaperspecPagesId() {
        return paperspecPagesId;
    }

    @JsonProperty("paperspecPagesOption")
    public PaperspecOption getPaperspecPagesOption() {
        return paperspecPagesOption;
    }

    @JsonProperty("printSurface")
    public PrintSurface getPrintSurface() {
        return printSurface;
    }

    @JsonProperty("printableCreationMethod")
    public PrintableCreationMethod getPrintableCreationMethod() {
        return printableCreationMethod;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("trimmingPattern")
    public TrimmingPattern getTrimmingPattern() {
        return trimmingPattern;
    }

    @JsonProperty("unit")
    public Unit getUnit() {
        return unit;
    }

    @Override
    public int hashCode() {
        // Appends the same values as equals. A field added to one method must be added to the
        // other, or equal bodies could hash differently.
        return new HashCodeBuilder().append(printableCreationMethod)
                .append(bleedWidth).append(artworkId).append(title)
                .append(cornerSpec).append(contentId).append(paperspecPagesId)
                .append(dpiPages).append(trimmingPattern).append(finishedWidth)
                .append(colorModePages).append(finishedHeight)
                .append(printSurface).append(paperspecPagesOption).append(unit)
                .append(paperspecCoverId).append(additionalProperties)
                .toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Stores whatever value Jackson produced, such as a nested Map or List for a JSON object
        // or array; a repeated key keeps the last value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("artworkId")
    public void setArtworkId(Long artworkId) {
        this.artworkId = artworkId;
    }

    @JsonProperty("bleedWidth")
    public void setBleedWidth(Long bleedWidth) {
        this.bleedWidth = bleedWidth;
    }

    @JsonProperty("colorModePages")
    public void setColorModePages(ColorMode colorModePages) {
        this.colorModePages = colorModePages;
    }

    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @JsonProperty("cornerSpec")
    public void setCornerSpec(CornerSpec cornerSpec) {
        this.cornerSpec = cornerSpec;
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

    @JsonProperty("paperspecCoverId")
    public void setPaperspecCoverId(Long paperspecCoverId) {
        this.paperspecCoverId = paperspecCoverId;
    }

    @JsonProperty("paperspecPagesId")
    public void setPaperspecPagesId(Long paperspecPagesId) {
        this.paperspecPagesId = paperspecPagesId;
    }

    @JsonProperty("paperspecPagesOption")
    public void setPaperspecPagesOption(PaperspecOption paperspecPagesOption) {
        this.paperspecPagesOption = paperspecPagesOption;
    }

    @JsonProperty("printSurface")
    public void setPrintSurface(PrintSurface printSurface) {
        this.printSurface = printSurface;
    }

    @JsonProperty("printableCreationMethod")
    public void setPrintableCreationMethod(
            PrintableCreationMethod printableCreationMethod) {
        // Accepts null, which clears the value and removes the key from output.
        this.printableCreationMethod = printableCreationMethod;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("trimmingPattern")
    public void setTrimmingPattern(TrimmingPattern trimmingPattern) {
        this.trimmingPattern = trimmingPattern;
    }

    @JsonProperty("unit")
    public void setUnit(Unit unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // Lists every field by reflection, including nulls that the JSON output would omit.
        return ToStringBuilder.reflectionToString(this);
    }

}
