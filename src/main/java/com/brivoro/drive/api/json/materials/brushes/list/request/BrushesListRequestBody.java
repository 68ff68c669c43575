/*
 * Request body for listing brush materials: optional filters (usability, official flag, keyword,
 * color mode, and min/max bounds on dpi, file size, diagonal, width and height), an ordering, and
 * paging by page and itemsPerPage. Every scalar is boxed and starts null, and NON_NULL drops null
 * keys, so only the filters a caller sets are sent. ownerFilters starts as an empty list, so it is
 * sent as [] unless it is replaced with null. Unlike the response bodies, equals and hashCode name
 * the fields one by one, so a new field affects equality only if it is added to both.
 */
package com.brivoro.drive.api.json.materials.brushes.list.request;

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
 * ブラシ素材一覧APIのリクエストデータ<br>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "canUse", "diagonalMax", "keyword", "isOfficial", "ordering", "colorMode", "itemsPerPage", "dpiMin",
        "fileSizeMin", "diagonalMin", "dpiMax", "fileSizeMax", "widthMax", "heightMax", "widthMin", "page",
        "ownerFilters", "heightMin" })
public class BrushesListRequestBody implements MaterialsListBodyRequestable {

    // Tri-state: null leaves the key out, while true and false are both sent.
    @JsonProperty("canUse")
    private Boolean canUse;
    // Nothing ties a bound to its partner: diagonalMin 500 with diagonalMax 100 is stored and sent
    // unchanged, and the same holds for the dpi, file size, width and height pairs.
    @JsonProperty("diagonalMax")
    private Long diagonalMax;
    // Sent as given; an empty string is not null, so the NON_NULL rule still writes it.
    @JsonProperty("keyword")
    private String keyword;
    @JsonProperty("isOfficial")
    private Boolean isOfficial;
    // Ordering is not imported, so it resolves to a type in this same package.
    @JsonProperty("ordering")
    private Ordering ordering;
    @JsonProperty("colorMode")
    private ColorMode colorMode;
    // No range check here: 0 or a negative count is stored and sent as given.
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    @JsonProperty("dpiMin")
    private Long dpiMin;
    @JsonProperty("fileSizeMin")
    private Long fileSizeMin;
    @JsonProperty("diagonalMin")
    private Long diagonalMin;
    @JsonProperty("dpiMax")
    private Long dpiMax;
    @JsonProperty("fileSizeMax")
    private Long fileSizeMax;
    @JsonProperty("widthMax")
    private Long widthMax;
    @JsonProperty("heightMax")
    private Long heightMax;
    @JsonProperty("widthMin")
    private Long widthMin;
    // Likewise unchecked; a null page leaves the key out.
    @JsonProperty("page")
    private Long page;
    // Starts as an empty ArrayList, and NON_NULL does not drop empty lists, so a fresh request
    // sends "ownerFilters": [] rather than leaving the key out.
    @JsonProperty("ownerFilters")
    private List<Long> ownerFilters = new ArrayList<Long>();
    @JsonProperty("heightMin")
    private Long heightMin;

    /**
     * The current user can use this material.
     *
     * @return
     *     The current user can use this material.
     */
    @JsonProperty("canUse")
    public Boolean getCanUse() {
        return canUse;
    }

    /**
     * The current user can use this material.
     *
     * @param canUse
     *     The current user can use this material.
     */
    @JsonProperty("canUse")
    public void setCanUse(Boolean canUse) {
        this.canUse = canUse;
    }

    /**
     * 対角線長さの上限
     *
     * @return
     *     対角線長さの上限
     */
    @JsonProperty("diagonalMax")
    public Long getDiagonalMax() {
        return diagonalMax;
    }

    /**
     * 対角線長さの上限
     *
     * @param diagonalMax
     *     対角線長さの上限
     */
    @JsonProperty("diagonalMax")
    public void setDiagonalMax(Long diagonalMax) {
        this.diagonalMax = diagonalMax;
    }

    /**
     * 文字列検索
     *
     * @return
     *     文字列検索
     */
    @JsonProperty("keyword")
    public String getKeyword() {
        return keyword;
    }

    /**
     * 文字列検索
     *
     * @param keyword
     *     文字列検索
     */
    @JsonProperty("keyword")
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 公式素材であるかどうか
     *
     * @return
     *     公式素材であるかどうか
     */
    @JsonProperty("isOfficial")
    public Boolean getIsOfficial() {
        return isOfficial;
    }

    /**
     * 公式素材であるかどうか
     *
     * @param isOfficial
     *     公式素材であるかどうか
     */
    @JsonProperty("isOfficial")
    public void setIsOfficial(Boolean isOfficial) {
        this.isOfficial = isOfficial;
    }

    /**
     * 並び順
     *
     * @return
     *     並び順
     */
    @JsonProperty("ordering")
    public Ordering getOrdering() {
        return ordering;
    }

    /**
     * 並び順
     *
     * @param ordering
     *     並び順
     */
    @JsonProperty("ordering")
    public void setOrdering(Ordering ordering) {
        this.ordering = ordering;
    }

    /**
     * 色数フィルタ
     *
     * @return
     *     色数フィルタ
     */
    @JsonProperty("colorMode")
    public ColorMode getColorMode() {
        return colorMode;
    }

    /**
     * 色数フィルタ
     *
     * @param colorMode
     *     色数フィルタ
     */
    @JsonProperty("colorMode")
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * 1ページあたりの件数
     *
     * @return
     *     1ページあたりの件数
     */
    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    /**
     * 1ページあたりの件数
     *
     * @param itemsPerPage
     *     1ページあたりの件数
     */
    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * 解像度の下限（dpi）
     *
     * @return
     *     解像度の下限（dpi）
     */
    @JsonProperty("dpiMin")
    public Long getDpiMin() {
        return dpiMin;
    }

    /**
     * 解像度の下限（dpi）
     *
     * @param dpiMin
     *     解像度の下限（dpi）
     */
    @JsonProperty("dpiMin")
    public void setDpiMin(Long dpiMin) {
        this.dpiMin = dpiMin;
    }

    /**
     * ファイルサイズの下限
     *
     * @return
     *     ファイルサイズの下限
     */
    @JsonProperty("fileSizeMin")
    public Long getFileSizeMin() {
        return fileSizeMin;
    }

    /**
     * ファイルサイズの下限
     *
     * @param fileSizeMin
     *     ファイルサイズの下限
     */
    @JsonProperty("fileSizeMin")
    public void setFileSizeMin(Long fileSizeMin) {
        this.fileSizeMin = fileSizeMin;
    }

    /**
     * 対角線長さの下限
     *
     * @return
     *     対角線長さの下限
     */
    @JsonProperty("diagonalMin")
    public Long getDiagonalMin() {
        return diagonalMin;
    }

    /**
     * 対角線長さの下限
     *
     * @param diagonalMin
     *     対角線長さの下限
     */
    @JsonProperty("diagonalMin")
    public void setDiagonalMin(Long diagonalMin) {
        this.diagonalMin = diagonalMin;
    }

    /**
     * 解像度の上限（dpi）
     *
     * @return
     *     解像度の上限（dpi）
     */
    @JsonProperty("dpiMax")
    public Long getDpiMax() {
        return dpiMax;
    }

    /**
     * 解像度の上限（dpi）
     *
     * @param dpiMax
     *     解像度の上限（dpi）
     */
    @JsonProperty("dpiMax")
    public void setDpiMax(Long dpiMax) {
        this.dpiMax = dpiMax;
    }

    /**
     * ファイルサイズの上限
     *
     * @return
     *     ファイルサイズの上限
     */
    @JsonProperty("fileSizeMax")
    public Long getFileSizeMax() {
        return fileSizeMax;
    }

    /**
     * ファイルサイズの上限
     *
     * @param fileSizeMax
     *     ファイルサイズの上限
     */
    @JsonProperty("fileSizeMax")
    public void setFileSizeMax(Long fileSizeMax) {
        this.fileSizeMax = fileSizeMax;
    }

    // Handled like the other bounds: null leaves the key out, and nothing compares it with
    // widthMin.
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

    /**
     * ページ番号
     *
     * @return
     *     ページ番号
     */
    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    /**
     * ページ番号
     *
     * @param page
     *     ページ番号
     */
    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
    }

    /**
     * List of owner IDs
     *
     * @return
     *     List of owner IDs
     */
    @JsonProperty("ownerFilters")
    public List<Long> getOwnerFilters() {
        // Returns the live list, so getOwnerFilters().add(7L) changes this request, its JSON and
        // its hash.
        return ownerFilters;
    }

    /**
     * List of owner IDs
     *
     * @param ownerFilters
     *     List of owner IDs
     */
    @JsonProperty("ownerFilters")
    public void setOwnerFilters(List<Long> ownerFilters) {
        // Keeps the caller's list itself, so later changes to that list show in this object;
        // passing null removes the key from the output.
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

    // Extra keys seen during deserialization land here and are written back at top level;
    // @JsonIgnore keeps the map from appearing as a key of its own.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        // Reflection-based, unlike equals and hashCode below, so new fields appear here without
        // any change.
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Live map, not a copy; changes made through it affect serialization, equals and hashCode.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @Override
    public int hashCode() {
        // Appends the same nineteen values, in the same order, that equals compares, so equal
        // requests always hash alike; a field added to one method must be added to the other.
        return new HashCodeBuilder().append(canUse).append(diagonalMax).append(keyword).append(isOfficial).append(ordering).append(
                colorMode).append(itemsPerPage).append(dpiMin).append(fileSizeMin).append(diagonalMin).append(dpiMax).append(fileSizeMax).append(
                widthMax).append(heightMax).append(widthMin).append(page).append(ownerFilters).append(heightMin).append(
                additionalProperties).toHashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Identity shortcut, so equals(this) is true without comparing any fields.
        if (obj == this) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false here before any cast.
        if (!(obj instanceof BrushesListRequestBody)) {
            return false;
        }

        BrushesListRequestBody rhs = (BrushesListRequestBody) obj;
        // Each pair is compared with equals, and a null matches only a null; List equality depends
        // on order, so ownerFilters [1, 2] and [2, 1] make two otherwise identical requests
        // unequal.
        return new EqualsBuilder().append(canUse, rhs.canUse).append(diagonalMax, rhs.diagonalMax).append(keyword,
                rhs.keyword).append(isOfficial, rhs.isOfficial).append(ordering, rhs.ordering).append(colorMode,
                rhs.colorMode).append(itemsPerPage, rhs.itemsPerPage).append(dpiMin, rhs.dpiMin).append(fileSizeMin,
                rhs.fileSizeMin).append(diagonalMin, rhs.diagonalMin).append(dpiMax, rhs.dpiMax).append(fileSizeMax,
                rhs.fileSizeMax).append(widthMax, rhs.widthMax).append(heightMax, rhs.heightMax).append(widthMin,
                rhs.widthMin).append(page, rhs.page).append(ownerFilters, rhs.ownerFilters).append(heightMin,
                rhs.heightMin).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

}
