/*
 * Holds the filter, paging and sort criteria sent when listing tile materials, as a Jackson-mapped
 * bean of nullable Long, Boolean, String, enum and List fields, each with a plain getter and
 * setter. Because of NON_NULL, any criterion left null is omitted from the JSON, so a caller sets
 * only the filters it wants. Keys not declared here are kept in additionalProperties and written
 * after the declared ones. Setters store values as given, with no check between a Min and its Max.
 */
package com.brivoro.drive.api.json.materials.tiles.list.request;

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
 * タイル素材一覧のリクエストボディ.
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
public class TilesListRequestBody
		implements MaterialsListBodyRequestable
{

	/**
	 * 線数の上限
	 */
	@JsonProperty("densityMax")
	private Long densityMax;
	/**
	 * 取得できる素材を使用可能なものに限る
	 */
	@JsonProperty("canUse")
	private Boolean canUse;
	/**
	 * 対角線サイズの上限
	 */
	@JsonProperty("diagonalMax")
	private Long diagonalMax;
	/**
	 * キーワード
	 */
	@JsonProperty("keyword")
	private String keyword;
	/**
	 * brivoro paintが作成した素材のみを取得できる
	 */
	@JsonProperty("isOfficial")
	private Boolean isOfficial;
	/**
	 * 並び順
	 */
	@JsonProperty("ordering")
	private Ordering ordering;
	/**
	 * 色設定
	 */
	@JsonProperty("colorMode")
	private ColorMode colorMode;
	/**
	 * 1ページ辺りの表示件数
	 */
	@JsonProperty("itemsPerPage")
	private Long itemsPerPage;
	/**
	 * 線数の下限
	 */
	@JsonProperty("densityMin")
	private Long densityMin;
	/**
	 * 解像度の下限
	 */
	@JsonProperty("dpiMin")
	private Long dpiMin;
	/**
	 * 対角線サイズの下限
	 */
	@JsonProperty("diagonalMin")
	private Long diagonalMin;
	/**
	 * 解像度の上限
	 */
	@JsonProperty("dpiMax")
	private Long dpiMax;
	/**
	 * 網点の細かさの下限
	 */
	@JsonProperty("lpiMin")
	private Long lpiMin;
	/**
	 * 横サイズの上限
	 */
	@JsonProperty("widthMax")
	private Long widthMax;
	/**
	 * 縦サイズの上限
	 */
	@JsonProperty("heightMax")
	private Long heightMax;
	/**
	 * 横サイズの下限
	 */
	@JsonProperty("widthMin")
	private Long widthMin;
	/**
	 * 網点の細かさの上限
	 */
	@JsonProperty("lpiMax")
	private Long lpiMax;
	/**
	 * 取得するページ
	 */
	@JsonProperty("page")
	private Long page;
	/**
	 * マイ素材&チーム素材絞り込み
	 */
	@JsonProperty("ownerFilters")
	private List<Long> ownerFilters = new ArrayList<Long>();
	/**
	 * 縦サイズの下限
	 */
	@JsonProperty("heightMin")
	private Long heightMin;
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
	// Collects JSON keys outside the declared list while reading and writes them back on output;
	// as an ordinary field it also counts in equals and hashCode.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	// A null bound means the key is not sent; the getter returns whatever was last set, with no
	// default.
	@JsonProperty("densityMax")
	public Long getDensityMax() {
		return densityMax;
	}

	@JsonProperty("densityMax")
	public void setDensityMax(Long densityMax) {
		this.densityMax = densityMax;
	}

	// The Boolean wrapper gives three states: true, false, or null, which leaves the key out of
	// the request.
	@JsonProperty("canUse")
	public Boolean getCanUse() {
		return canUse;
	}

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

	// Stored unchanged; an empty string is not null, so it is still serialized, while null drops
	// the key.
	@JsonProperty("keyword")
	public String getKeyword() {
		return keyword;
	}

	@JsonProperty("keyword")
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@JsonProperty("isOfficial")
	public Boolean getIsOfficial() {
		return isOfficial;
	}

	@JsonProperty("isOfficial")
	public void setIsOfficial(Boolean isOfficial) {
		this.isOfficial = isOfficial;
	}

	// Ordering is a type from this same package, since it is used without an import; null omits
	// the sort key.
	@JsonProperty("ordering")
	public Ordering getOrdering() {
		return ordering;
	}

	@JsonProperty("ordering")
	public void setOrdering(Ordering ordering) {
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

	// Together with page it controls paging; both are nullable Longs, so either one can be left
	// out independently.
	@JsonProperty("itemsPerPage")
	public Long getItemsPerPage() {
		return itemsPerPage;
	}

	@JsonProperty("itemsPerPage")
	public void setItemsPerPage(Long itemsPerPage) {
		this.itemsPerPage = itemsPerPage;
	}

	// A Long wrapper rather than long, so an unset lower bound stays null instead of 0 and is not
	// sent as a zero limit.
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

	@JsonProperty("page")
	public Long getPage() {
		return page;
	}

	@JsonProperty("page")
	public void setPage(Long page) {
		this.page = page;
	}

	// Starts as an empty ArrayList, not null, so a fresh request serializes ownerFilters as []
	// even when unset, because NON_NULL drops only nulls; the live list is returned, so callers
	// may add ids to it directly.
	@JsonProperty("ownerFilters")
	public List<Long> getOwnerFilters() {
		return ownerFilters;
	}

	// Replaces the list reference; passing null removes the key from the output, unlike the empty
	// default.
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

    // Unlike ownerFilters this has no default, so it is null and absent from the JSON until set;
    // calling add on the result before any set throws NullPointerException.
    @JsonProperty("idFilters")
    public List<Long> getIdFilters() {
        return idFilters;
    }

    @JsonProperty("idFilters")
    public void setIdFilters(List<Long> idFilters) {
        this.idFilters = idFilters;
    }

    // Has the same null default as idFilters: the key appears only after a list has been set.
    @JsonProperty("officialMaterialGroupFilters")
    public List<Long> getOfficialMaterialGroupFilters() {
        return officialMaterialGroupFilters;
    }

    @JsonProperty("officialMaterialGroupFilters")
    public void setOfficialMaterialGroupFilters(List<Long> officialMaterialGroupFilters) {
        this.officialMaterialGroupFilters = officialMaterialGroupFilters;
    }

	// Lists every field by reflection, additionalProperties included.
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	// Hashes the same fields that equals compares, so changing any filter after putting the
	// request in a hash-based set changes its hash.
	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	// Compares all instance fields reflectively, so two requests that differ only in list order or
	// in one extra key are unequal.
	@Override
	public boolean equals(Object other) {
		return EqualsBuilder.reflectionEquals(this, other);
	}

	// Live map: entries added here are written as top-level keys after the declared properties.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Jackson calls this for each unknown key on read; a repeated name overwrites the earlier
	// value.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
