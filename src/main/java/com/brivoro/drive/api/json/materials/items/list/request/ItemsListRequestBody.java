/*
 * Carries the search conditions of a material list request as JSON. These cover paging, ordering,
 * keyword, flags, numeric min/max bounds on width, height, diagonal and dpi, a colour mode, and
 * three ID filter lists. Every field is a boxed or reference type, so an unset condition stays
 * null and the NON_NULL rule drops it from the output. Only some accessors implement
 * MaterialsListBodyRequestable. The size, dpi, colour-mode, idFilters and
 * officialMaterialGroupFilters accessors exist only on this class, so code holding the interface
 * type cannot reach them.
 */
package com.brivoro.drive.api.json.materials.items.list.request;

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
 * 素材一覧リクエストのリクエストボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "canUse", "diagonalMax", "keyword", "isOfficial", "ordering", "colorMode", "itemsPerPage",
                     "dpiMin", "diagonalMin", "dpiMax", "widthMax", "heightMax", "widthMin", "page", "ownerFilters",
                     "heightMin", "idFilters", "officialMaterialGroupFilters" })
public class ItemsListRequestBody implements MaterialsListBodyRequestable {

    // A Boolean rather than a boolean, giving three states: null leaves the key out, while true or
    // false is sent as given.
    @JsonProperty("canUse")
    private Boolean canUse;
    @JsonProperty("colorMode")
    private ColorMode colorMode;
    // Each min/max pair is stored as given, with no check that min is at most max. Either end may
    // be null, and then only that key is omitted.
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
    // Paging values are not range-checked here, so zero or negative numbers are sent unchanged.
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("keyword")
    private String keyword;
    // Its allowed values come from the Ordering type nested in the interface.
    @JsonProperty("ordering")
    private MaterialsListBodyRequestable.Ordering ordering;
    @JsonProperty("page")
    private Long page;
    @JsonProperty("widthMax")
    private Long widthMax;
    @JsonProperty("widthMin")
    private Long widthMin;
    // Starts as an empty list rather than null, so a fresh body still writes "ownerFilters": []
    // because NON_NULL drops only nulls. idFilters and officialMaterialGroupFilters start null and
    // are omitted until set.
    @JsonProperty("ownerFilters")
    private List<Long> ownerFilters = new ArrayList<>();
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
    // Collects request keys with no mapped property, so that they are written back out.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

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

    // Not declared by the interface; reachable only through this concrete class, like the other
    // size and dpi accessors.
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

    // Outside the interface as well; a null colour mode omits the key.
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

    // Returns the list itself, so a caller can add IDs to the default empty list without calling
    // the setter.
    @Override
    @JsonProperty("ownerFilters")
    public List<Long> getOwnerFilters() {
        return ownerFilters;
    }

    // Stores the given reference without copying it. Passing null removes the key from the output.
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

    // Returns null until set, unlike getOwnerFilters.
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
        // Lists every condition, including nulls and the extra-key map.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Built by reflection over all non-static, non-transient fields, so any change to a
        // condition, a filter list or an extra key changes the hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Two requests are equal only when every condition, every list and every extra key match.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, whose entries the any-getter writes as top-level keys.
        return additionalProperties;
    }

    @JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown key overwrites the previous value.
        additionalProperties.put(name, value);
    }
}
