/*
 * Query body for a material list: paging, ordering, a keyword, two flags, Min/Max bounds for
 * density, diagonal, dpi, lpi, width and height, a color mode and three lists of ID filters.
 * Callers set only the criteria they need. Every field is a boxed type or a list and the class
 * uses NON_NULL, so unset criteria are dropped from the JSON rather than sent as zero or false.
 * Keys the class does not declare are kept in the catch-all map on reading and written back beside
 * the named ones.
 */
package com.brivoro.drive.api.json.materials.tones.list.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.list.request.MaterialsListBodyRequestable;
import com.brivoro.drive.api.json.resources.enums.ColorMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Only null is suppressed, so an explicit 0, false or empty list is still sent. For example,
 * setDpiMin(0L) writes "dpiMin":0, while setDpiMin(null) writes nothing.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "densityMax",
    "canUse",
    "diagonalMax",
    "keyword",
    "isOfficial",
    "ordering",
    "colorMode",
    "itemsPerPage",
    "densityMin",
    "dpiMin",
    "diagonalMin",
    "dpiMax",
    "lpiMin",
    "widthMax",
    "heightMax",
    "widthMin",
    "lpiMax",
    "page",
    "ownerFilters",
    "heightMin", "idFilters", "officialMaterialGroupFilters"
})
public class TonesListRequestBody implements MaterialsListBodyRequestable
{

    // canUse and isOfficial are Booleans, so each criterion can be true, false or unset, and only
    // the unset state is omitted.
    @JsonProperty("canUse")
    private Boolean canUse;
    @JsonProperty("colorMode")
    private ColorMode colorMode;
    // density, diagonal, dpi, height, lpi and width each come as a Min/Max pair stored
    // independently. Nothing here checks that a min is below its max, so densityMin 80 with
    // densityMax 20 is serialized as given.
    @JsonProperty("densityMax")
    private Long densityMax;
    @JsonProperty("densityMin")
    private Long densityMin;
    @JsonProperty("diagonalMax")
    private Long diagonalMax;
    @JsonProperty("diagonalMin")
    private Long diagonalMin;
    @JsonProperty("dpiMax")
    private Long dpiMax;
    @JsonProperty("dpiMin")
    private Long dpiMin;
    @JsonProperty("heightMax")
    private Long heightMax;
    @JsonProperty("heightMin")
    private Long heightMin;
    @JsonProperty("isOfficial")
    private Boolean isOfficial;
    // itemsPerPage and page have no default or range check here; leaving either null omits it from
    // the request.
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("keyword")
    private String keyword;
    @JsonProperty("lpiMax")
    private Long lpiMax;
    @JsonProperty("lpiMin")
    private Long lpiMin;
    // Its allowed values come from the Ordering type nested in the implemented interface.
    @JsonProperty("ordering")
    private MaterialsListBodyRequestable.Ordering ordering;
    @JsonProperty("page")
    private Long page;
    @JsonProperty("widthMax")
    private Long widthMax;
    @JsonProperty("widthMin")
    private Long widthMin;
    // Unlike the other two filter lists, this one starts as an empty list, so a fresh body
    // serializes "ownerFilters":[]. It becomes null, and is omitted, only through
    // setOwnerFilters(null) or an input holding "ownerFilters": null.
    @JsonProperty("ownerFilters")
    private List<Long> ownerFilters = new ArrayList<Long>();
    /**
     * 素材IDでの絞り込み
     */
    @JsonProperty("idFilters")
    private List<Long> idFilters;
    /**
     * 公式素材グループでの絞り込み
     */
    @JsonProperty("officialMaterialGroupFilters")
    private List<Long> officialMaterialGroupFilters;
    // Collects keys outside the declared set while reading. A key seen twice keeps the last value,
    // because setAdditionalProperty uses put.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("densityMax")
    public Long getDensityMax() {
        return densityMax;
    }

    @JsonProperty("densityMax")
    public void setDensityMax(Long densityMax) {
        this.densityMax = densityMax;
    }

    @Override
    @JsonProperty("canUse")
    public Boolean getCanUse() {
        return canUse;
    }

    @Override
    @JsonProperty("canUse")
    public void setCanUse(Boolean canUse) {
        this.canUse = canUse;
    }

    @JsonProperty("diagonalMax")
    public Long getDiagonalMax() {
        return diagonalMax;
    }

    @JsonProperty("diagonalMax")
    public void setDiagonalMax(Long diagonalMax) {
        this.diagonalMax = diagonalMax;
    }

    @Override
    @JsonProperty("keyword")
    public String getKeyword() {
        return keyword;
    }

    @Override
    @JsonProperty("keyword")
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    @JsonProperty("isOfficial")
    public Boolean getIsOfficial() {
        return isOfficial;
    }

    @Override
    @JsonProperty("isOfficial")
    public void setIsOfficial(Boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    @Override
    @JsonProperty("ordering")
    public MaterialsListBodyRequestable.Ordering getOrdering() {
        return ordering;
    }

    @Override
    @JsonProperty("ordering")
    public void setOrdering(MaterialsListBodyRequestable.Ordering ordering) {
        this.ordering = ordering;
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
    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    @Override
    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @JsonProperty("densityMin")
    public Long getDensityMin() {
        return densityMin;
    }

    @JsonProperty("densityMin")
    public void setDensityMin(Long densityMin) {
        this.densityMin = densityMin;
    }

    @JsonProperty("dpiMin")
    public Long getDpiMin() {
        return dpiMin;
    }

    @JsonProperty("dpiMin")
    public void setDpiMin(Long dpiMin) {
        this.dpiMin = dpiMin;
    }

    @JsonProperty("diagonalMin")
    public Long getDiagonalMin() {
        return diagonalMin;
    }

    @JsonProperty("diagonalMin")
    public void setDiagonalMin(Long diagonalMin) {
        this.diagonalMin = diagonalMin;
    }

    @JsonProperty("dpiMax")
    public Long getDpiMax() {
        return dpiMax;
    }

    @JsonProperty("dpiMax")
    public void setDpiMax(Long dpiMax) {
        this.dpiMax = dpiMax;
    }

    @JsonProperty("lpiMin")
    public Long getLpiMin() {
        return lpiMin;
    }

    @JsonProperty("lpiMin")
    public void setLpiMin(Long lpiMin) {
        this.lpiMin = lpiMin;
    }

    @JsonProperty("widthMax")
    public Long getWidthMax() {
        return widthMax;
    }

    @JsonProperty("widthMax")
    public void setWidthMax(Long widthMax) {
        this.widthMax = widthMax;
    }

    @JsonProperty("heightMax")
    public Long getHeightMax() {
        return heightMax;
    }

    @JsonProperty("heightMax")
    public void setHeightMax(Long heightMax) {
        this.heightMax = heightMax;
    }

    @JsonProperty("widthMin")
    public Long getWidthMin() {
        return widthMin;
    }

    @JsonProperty("widthMin")
    public void setWidthMin(Long widthMin) {
        this.widthMin = widthMin;
    }

    @JsonProperty("lpiMax")
    public Long getLpiMax() {
        return lpiMax;
    }

    @JsonProperty("lpiMax")
    public void setLpiMax(Long lpiMax) {
        this.lpiMax = lpiMax;
    }

    @Override
    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    @Override
    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
    }

    // Returns the stored list itself, so adding IDs to it changes the request. After
    // setOwnerFilters, the body holds the caller's list object.
    @Override
    @JsonProperty("ownerFilters")
    public List<Long> getOwnerFilters() {
        return ownerFilters;
    }

    @Override
    @JsonProperty("ownerFilters")
    public void setOwnerFilters(List<Long> ownerFilters) {
        this.ownerFilters = ownerFilters;
    }

    @JsonProperty("heightMin")
    public Long getHeightMin() {
        return heightMin;
    }

    @JsonProperty("heightMin")
    public void setHeightMin(Long heightMin) {
        this.heightMin = heightMin;
    }

    // Returns null until setIdFilters is called or the input has an idFilters key. Unlike
    // getOwnerFilters, callers must check for null before adding to it.
    @JsonProperty("idFilters")
    public List<Long> getIdFilters() {
        return idFilters;
    }

    @JsonProperty("idFilters")
    public void setIdFilters(List<Long> idFilters) {
        this.idFilters = idFilters;
    }

    @JsonProperty("officialMaterialGroupFilters")
    public List<Long> getOfficialMaterialGroupFilters() {
        return officialMaterialGroupFilters;
    }

    @JsonProperty("officialMaterialGroupFilters")
    public void setOfficialMaterialGroupFilters(List<Long> officialMaterialGroupFilters) {
        this.officialMaterialGroupFilters = officialMaterialGroupFilters;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Every field takes part: each bound, all three lists compared element by element, and the
    // extra-key map. Two requests that differ only in ownerFilters being empty versus null are
    // unequal.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Returns the live map; entries added to it are emitted as top-level keys after the declared
    // properties.
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
