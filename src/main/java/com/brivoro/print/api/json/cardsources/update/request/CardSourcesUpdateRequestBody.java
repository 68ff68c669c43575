/*
 * Holds the settings sent in a card-source update: title, finished width and height, bleed width,
 * unit, corner and trimming options, print surface, colour mode, dpi and paper spec references.
 * Each setting is a nullable boxed number, String or enum. The NON_NULL rule means only settings
 * that were set appear in the JSON, so a body with just title "A" serializes to {"title":"A"}, and
 * a body with nothing set serializes to {}. Unknown keys read from JSON are kept in
 * additionalProperties and written back on output. equals and hashCode walk the same fields in the
 * declared property order and include that map.
 */
package com.brivoro.print.api.json.cardsources.update.request;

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
 * Null fields are dropped from the output, and this list, not the field declaration order, fixes
 * the sequence of the remaining keys; a new property belongs in this list as well as in equals and
 * hashCode.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "printableCreationMethod",
        "bleedWidth",
        "title",
        "cornerSpec",
        "paperspecPagesId",
        "dpiPages",
        "trimmingPattern",
        "finishedWidth",
        "colorModePages",
        "finishedHeight",
        "printSurface",
        "paperspecPagesOption",
        "unit",
        "paperspecCoverId"
})
public class CardSourcesUpdateRequestBody {

    // Boxed Long rather than long, so an unset value stays null and is omitted; a primitive would
    // default to 0 and always be sent.
    @JsonProperty("bleedWidth")
    private java.lang.Long bleedWidth;
    @JsonProperty("colorModePages")
    private ColorMode colorModePages;
    @JsonProperty("cornerSpec")
    private CornerSpec cornerSpec;
    @JsonProperty("dpiPages")
    private java.lang.Long dpiPages;
    @JsonProperty("finishedHeight")
    private java.lang.Long finishedHeight;
    @JsonProperty("finishedWidth")
    private java.lang.Long finishedWidth;
    // Paper specs are referred to only by numeric id here; the body holds no paper spec object
    // itself.
    @JsonProperty("paperspecCoverId")
    private java.lang.Long paperspecCoverId;
    @JsonProperty("paperspecPagesId")
    private java.lang.Long paperspecPagesId;
    // No validation ties fields together: the pages paper spec can carry an id, an option, both or
    // neither, and every combination is serialized exactly as set.
    @JsonProperty("paperspecPagesOption")
    private PaperspecOption paperspecPagesOption;
    @JsonProperty("printSurface")
    private PrintSurface printSurface;
    @JsonProperty("printableCreationMethod")
    private PrintableCreationMethod printableCreationMethod;
    @JsonProperty("title")
    private java.lang.String title;
    @JsonProperty("trimmingPattern")
    private TrimmingPattern trimmingPattern;
    @JsonProperty("unit")
    private Unit unit;
    // Excluded from regular serialization; its entries come back out through the any-getter as
    // sibling keys of the named properties.
    @JsonIgnore
    private Map<java.lang.String, Object> additionalProperties = new HashMap<>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CardSourcesUpdateRequestBody)) {
            return false;
        }
        CardSourcesUpdateRequestBody rhs = ((CardSourcesUpdateRequestBody) other);
        // Compares fields in the JsonPropertyOrder sequence through EqualsBuilder, which treats
        // two nulls as equal, so two freshly constructed bodies are equal.
        return new EqualsBuilder().append(this.printableCreationMethod, rhs.printableCreationMethod).append(this.bleedWidth, rhs.bleedWidth).append(this.title, rhs.title).append(this.cornerSpec, rhs.cornerSpec).append(this.paperspecPagesId, rhs.paperspecPagesId).append(this.dpiPages, rhs.dpiPages).append(this.trimmingPattern, rhs.trimmingPattern).append(this.finishedWidth, rhs.finishedWidth).append(this.colorModePages, rhs.colorModePages).append(this.finishedHeight, rhs.finishedHeight).append(this.printSurface, rhs.printSurface).append(this.paperspecPagesOption, rhs.paperspecPagesOption).append(this.unit, rhs.unit).append(this.paperspecCoverId, rhs.paperspecCoverId).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<java.lang.String, Object> getAdditionalProperties() {
        // Live map, so entries a caller adds here are serialized and change equals and hashCode.
        return this.additionalProperties;
    }

    @JsonProperty("bleedWidth")
    public java.lang.Long getBleedWidth() {
        return bleedWidth;
    }

    @JsonProperty("colorModePages")
    public ColorMode getColorModePages() {
        return colorModePages;
    }

    @JsonProperty("cornerSpec")
    public CornerSpec getCornerSpec() {
        return cornerSpec;
    }

    @JsonProperty("dpiPages")
    public java.lang.Long getDpiPages() {
        return dpiPages;
    }

    @JsonProperty("finishedHeight")
    public java.lang.Long getFinishedHeight() {
        return finishedHeight;
    }

    @JsonProperty("finishedWidth")
    public java.lang.Long getFinishedWidth() {
        return finishedWidth;
    }

    @JsonProperty("paperspecCoverId")
    public java.lang.Long getPaperspecCoverId() {
        return paperspecCoverId;
    }

    @JsonProperty("paperspecPagesId")
    public java.lang.Long getPaperspecPagesId() {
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
    public java.lang.String getTitle() {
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
        // Must append exactly the fields that equals compares, so equal bodies share a hash. Order
        // affects the value, because HashCodeBuilder multiplies the running total by a constant
        // before adding each field.
        return new HashCodeBuilder().append(printableCreationMethod).append(bleedWidth).append(title).append(cornerSpec).append(paperspecPagesId).append(dpiPages).append(trimmingPattern).append(finishedWidth).append(colorModePages).append(finishedHeight).append(printSurface).append(paperspecPagesOption).append(unit).append(paperspecCoverId).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(java.lang.String name, Object value) {
        // Jackson calls this for each JSON key that matches no named property; a repeated key
        // replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("bleedWidth")
    public void setBleedWidth(java.lang.Long bleedWidth) {
        // Setting any field back to null removes it from the next serialized output rather than
        // sending an explicit null.
        this.bleedWidth = bleedWidth;
    }

    @JsonProperty("colorModePages")
    public void setColorModePages(ColorMode colorModePages) {
        this.colorModePages = colorModePages;
    }

    @JsonProperty("cornerSpec")
    public void setCornerSpec(CornerSpec cornerSpec) {
        this.cornerSpec = cornerSpec;
    }

    @JsonProperty("dpiPages")
    public void setDpiPages(java.lang.Long dpiPages) {
        this.dpiPages = dpiPages;
    }

    @JsonProperty("finishedHeight")
    public void setFinishedHeight(java.lang.Long finishedHeight) {
        this.finishedHeight = finishedHeight;
    }

    @JsonProperty("finishedWidth")
    public void setFinishedWidth(java.lang.Long finishedWidth) {
        this.finishedWidth = finishedWidth;
    }

    @JsonProperty("paperspecCoverId")
    public void setPaperspecCoverId(java.lang.Long paperspecCoverId) {
        this.paperspecCoverId = paperspecCoverId;
    }

    @JsonProperty("paperspecPagesId")
    public void setPaperspecPagesId(java.lang.Long paperspecPagesId) {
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
    public void setPrintableCreationMethod(PrintableCreationMethod printableCreationMethod) {
        this.printableCreationMethod = printableCreationMethod;
    }

    @JsonProperty("title")
    public void setTitle(java.lang.String title) {
        // An empty string is not null, so it is still written as "title":"".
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
        // The reflection-based output lists every field, with null ones shown as null markers,
        // plus the extra-properties map.
        return ToStringBuilder.reflectionToString(this);
    }
}
