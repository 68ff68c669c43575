/*
 * Describes one card's print settings as a JSON object with twenty named properties, plus a map
 * for any keys not listed. The properties are held as enums, strings, Long numbers and the nested
 * Paperspec and Thumbnail objects. Jackson reads each named key through its annotated setter and
 * writes it back through the matching getter, in the order given by JsonPropertyOrder, skipping
 * properties that are null. equals and hashCode both take all twenty fields and the extra-key map
 * in the same order, so a difference in any single field, an unknown key included, makes two cards
 * unequal.
 */
package com.brivoro.print.api.json.resources;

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
 * Print settings of a card: paper specs, size, trimming and other options.
 * 
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
                "status",
                "printableCreationMethod",
                "paperspecPagesOption",
                "colorModePages",
                "artworkId",
                "title",
                "cornerSpec",
                "contentId",
                "paperspecPagesId",
                "dpiPages",
                "trimmingPattern",
                "id",
                "finishedWidth",
                "bleedWidth",
                "finishedHeight",
                "printSurface",
                "paperspecPages",
                "thumbnail",
                "unit",
                "paperspecCoverId"
})
public class CardSource {

    // Enum fields such as this one name their type by its full package path, since the enums
    // package is not imported here.
    @JsonProperty("status")
    private com.brivoro.print.api.json.resources.enums.Status status;

    @JsonProperty("printableCreationMethod")
    private com.brivoro.print.api.json.resources.enums.PrintableCreationMethod printableCreationMethod;

    @JsonProperty("paperspecPagesOption")
    private com.brivoro.print.api.json.resources.enums.PaperspecOption paperspecPagesOption;

    @JsonProperty("colorModePages")
    private com.brivoro.print.api.json.resources.enums.ColorMode colorModePages;

    // Numeric identifiers and sizes are boxed Long, so a key absent from the JSON stays null and
    // is left out on writing. Unboxing such a null into a primitive long throws
    // NullPointerException.
    @JsonProperty("artworkId")
    private Long artworkId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("cornerSpec")
    private com.brivoro.print.api.json.resources.enums.CornerSpec cornerSpec;

    // Unlike id and the other identifiers, the content identifier is a String, so it is kept and
    // compared as text rather than as a number.
    @JsonProperty("contentId")
    private String contentId;

    // Set independently of paperspecPages; nothing in this class checks that the two describe the
    // same paper specification.
    @JsonProperty("paperspecPagesId")
    private Long paperspecPagesId;

    @JsonProperty("dpiPages")
    private Long dpiPages;

    @JsonProperty("trimmingPattern")
    private com.brivoro.print.api.json.resources.enums.TrimmingPattern trimmingPattern;

    @JsonProperty("id")
    private Long id;

    // Width, bleed and height are whole numbers only. This class does no arithmetic on them and
    // never reads unit, so any conversion or size check is left to the caller.
    @JsonProperty("finishedWidth")
    private Long finishedWidth;

    @JsonProperty("bleedWidth")
    private Long bleedWidth;

    @JsonProperty("finishedHeight")
    private Long finishedHeight;

    @JsonProperty("printSurface")
    private com.brivoro.print.api.json.resources.enums.PrintSurface printSurface;

    // Written as a nested JSON object. equals and hashCode call its own equals and hashCode, so
    // Paperspec's definitions decide whether two cards match on this field.
    @JsonProperty("paperspecPages")
    private Paperspec paperspecPages;

    // Like paperspecPages, this field is compared through Thumbnail's own equals and hashCode.
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;

    // Nothing in this class reads this value; it is carried to and from JSON and compared like the
    // other fields.
    @JsonProperty("unit")
    private com.brivoro.print.api.json.resources.enums.Unit unit;

    @JsonProperty("paperspecCoverId")
    private Long paperspecCoverId;

    // Receives every JSON key not among the twenty named ones. JsonIgnore keeps the map from being
    // written as its own property; the any-getter spreads its entries as top-level keys instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof CardSource) == false) {
            return false;
        }
        CardSource rhs = ((CardSource) other);
        // Suppose two cards match in all twenty fields, but one was read from JSON with an extra
        // key "note". They differ only in additionalProperties, so this returns false. A null
        // field matches only a null field.
        return new EqualsBuilder().append(status, rhs.status)
                        .append(printableCreationMethod, rhs.printableCreationMethod)
                        .append(paperspecPagesOption, rhs.paperspecPagesOption)
                        .append(colorModePages, rhs.colorModePages).append(artworkId, rhs.artworkId)
                        .append(title, rhs.title).append(cornerSpec, rhs.cornerSpec).append(contentId, rhs.contentId)
                        .append(paperspecPagesId, rhs.paperspecPagesId).append(dpiPages, rhs.dpiPages)
                        .append(trimmingPattern, rhs.trimmingPattern).append(id, rhs.id)
                        .append(finishedWidth, rhs.finishedWidth).append(bleedWidth, rhs.bleedWidth)
                        .append(finishedHeight, rhs.finishedHeight).append(printSurface, rhs.printSurface)
                        .append(paperspecPages, rhs.paperspecPages).append(thumbnail, rhs.thumbnail)
                        .append(unit, rhs.unit).append(paperspecCoverId, rhs.paperspecCoverId)
                        .append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    /**
     * @return 追加のプロパティ
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so putting an entry here has the same effect as
        // setAdditionalProperty and also changes equals and hashCode.
        return this.additionalProperties;
    }

    /**
     * @return アートワークID
     */
    @JsonProperty("artworkId")
    public Long getArtworkId() {
        return artworkId;
    }

    /**
     * @return 塗り足しの幅
     */
    @JsonProperty("bleedWidth")
    public Long getBleedWidth() {
        return bleedWidth;
    }

    /**
     * @return 本文のカラーモード
     */
    @JsonProperty("colorModePages")
    public com.brivoro.print.api.json.resources.enums.ColorMode getColorModePages() {
        return colorModePages;
    }

    /**
     * @return コンテントID
     */
    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    /**
     * @return 角丸
     */
    @JsonProperty("cornerSpec")
    public com.brivoro.print.api.json.resources.enums.CornerSpec getCornerSpec() {
        return cornerSpec;
    }

    /**
     * @return 本文の解像度 (dpi)
     */
    @JsonProperty("dpiPages")
    public Long getDpiPages() {
        return dpiPages;
    }

    /**
     * @return 仕上がりの高さ
     */
    @JsonProperty("finishedHeight")
    public Long getFinishedHeight() {
        return finishedHeight;
    }

    /**
     * @return 仕上がりの幅
     */
    @JsonProperty("finishedWidth")
    public Long getFinishedWidth() {
        // Returns null, not zero, when no width was set, so callers must check for null before
        // doing arithmetic.
        return finishedWidth;
    }

    /**
     * @return 作品ID
     */
    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    /**
     * @return 表紙の用紙仕様のID
     */
    @JsonProperty("paperspecCoverId")
    public Long getPaperspecCoverId() {
        return paperspecCoverId;
    }

    /**
     * @return 本文/カードの用紙仕様
     */
    @JsonProperty("paperspecPages")
    public Paperspec getPaperspecPages() {
        // Returns the nested object itself, so changes made to it show up in this card's
        // serialization and equality.
        return paperspecPages;
    }

    /**
     * @return 本文/カードの用紙仕様のID
     */
    @JsonProperty("paperspecPagesId")
    public Long getPaperspecPagesId() {
        return paperspecPagesId;
    }

    /**
     * @return 本文/カードのオプション
     */
    @JsonProperty("paperspecPagesOption")
    public com.brivoro.print.api.json.resources.enums.PaperspecOption getPaperspecPagesOption() {
        return paperspecPagesOption;
    }

    /**
     * @return 印刷面
     */
    @JsonProperty("printSurface")
    public com.brivoro.print.api.json.resources.enums.PrintSurface getPrintSurface() {
        return printSurface;
    }

    /**
     * @return オブジェクトを作成する方法。
     */
    @JsonProperty("printableCreationMethod")
    public com.brivoro.print.api.json.resources.enums.PrintableCreationMethod getPrintableCreationMethod() {
        return printableCreationMethod;
    }

    /**
     * @return ステータス。
     */
    @JsonProperty("status")
    public com.brivoro.print.api.json.resources.enums.Status getStatus() {
        return status;
    }

    /**
     * @return サムネイル画像
     */
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * @return タイトル
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * @return 断裁パターン
     */
    @JsonProperty("trimmingPattern")
    public com.brivoro.print.api.json.resources.enums.TrimmingPattern getTrimmingPattern() {
        return trimmingPattern;
    }

    /**
     * @return 単位系
     */
    @JsonProperty("unit")
    public com.brivoro.print.api.json.resources.enums.Unit getUnit() {
        return unit;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Appends the fields in the same order as equals, so equal cards get equal hashes. Enum
        // hashCode is identity-based, so the same card can hash differently from one JVM run to
        // the next, and the result should not be stored. A field added to equals must also be
        // added here.
        return new HashCodeBuilder().append(status).append(printableCreationMethod).append(paperspecPagesOption)
                        .append(colorModePages).append(artworkId).append(title).append(cornerSpec).append(contentId)
                        .append(paperspecPagesId).append(dpiPages).append(trimmingPattern).append(id)
                        .append(finishedWidth).append(bleedWidth).append(finishedHeight).append(printSurface)
                        .append(paperspecPages).append(thumbnail).append(unit).append(paperspecCoverId)
                        .append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each unknown key; a name already in the map has its value
        // replaced.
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
    public void setColorModePages(com.brivoro.print.api.json.resources.enums.ColorMode colorModePages) {
        this.colorModePages = colorModePages;
    }

    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @JsonProperty("cornerSpec")
    public void setCornerSpec(com.brivoro.print.api.json.resources.enums.CornerSpec cornerSpec) {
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

    // Passing null clears the identifier, and "id" is then left out of the written JSON.
    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("paperspecCoverId")
    public void setPaperspecCoverId(Long paperspecCoverId) {
        this.paperspecCoverId = paperspecCoverId;
    }

    @JsonProperty("paperspecPages")
    public void setPaperspecPages(Paperspec paperspecPages) {
        // Stores the reference as given, without copying it.
        this.paperspecPages = paperspecPages;
    }

    @JsonProperty("paperspecPagesId")
    public void setPaperspecPagesId(Long paperspecPagesId) {
        this.paperspecPagesId = paperspecPagesId;
    }

    @JsonProperty("paperspecPagesOption")
    public void setPaperspecPagesOption(com.brivoro.print.api.json.resources.enums.PaperspecOption paperspecPagesOption) {
        this.paperspecPagesOption = paperspecPagesOption;
    }

    @JsonProperty("printSurface")
    public void setPrintSurface(com.brivoro.print.api.json.resources.enums.PrintSurface printSurface) {
        this.printSurface = printSurface;
    }

    @JsonProperty("printableCreationMethod")
    public void setPrintableCreationMethod(com.brivoro.print.api.json.resources.enums.PrintableCreationMethod printableCreationMethod) {
        this.printableCreationMethod = printableCreationMethod;
    }

    @JsonProperty("status")
    public void setStatus(com.brivoro.print.api.json.resources.enums.Status status) {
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

    @JsonProperty("trimmingPattern")
    public void setTrimmingPattern(com.brivoro.print.api.json.resources.enums.TrimmingPattern trimmingPattern) {
        this.trimmingPattern = trimmingPattern;
    }

    @JsonProperty("unit")
    public void setUnit(com.brivoro.print.api.json.resources.enums.Unit unit) {
        this.unit = unit;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Uses reflection to list every declared field, null ones included, along with the
        // additionalProperties map.
        return ToStringBuilder.reflectionToString(this);
    }

}
