/*
 * Carries the parameters of a title list request: author and publisher filters, two lists of genre
 * codes, boolean flags for episode and volume state, page and page size, a sort order, a banner
 * flag and image fit settings. Jackson binds each JSON key to its annotated field, and keys
 * outside the known set fall into additionalProperties. The nested Ordering enum maps each wire
 * string to a constant and back, and rejects any string it does not know. Every value is a wrapper
 * or a list, so a missing parameter stays null.
 */
package com.brivoro.bookstore.api.json.titles.list.requset;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonValue;
import com.brivoro.bookstore.api.json.resources.enums.ImageFit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * NON_NULL drops only null values, so the three lists, which start as empty lists, are written as
 * [] unless a setter replaces them with null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "filterAuthorId",
    "filterMddcGenreCode2List",
    "filterMddcGenreCode3List",
    "filterPublisherId",
    "hasActiveEpisodes",
    "hasActiveVolumes",
    "hasNewEpisodes",
    "hasNewVolumes",
    "imageFits",
    "itemsPerPage",
    "ordering",
    "page",
    "useTitleBanner"
})
public class TitlesListRequestBody {

    /**
     * 指定した作者のtitleのみを取得する
     * <p>
     */
    @JsonProperty("filterAuthorId")
    private Long filterAuthorId;
    /**
     * ジャンルコード第二階層による検索
     */
    @JsonProperty("filterMddcGenreCode2List")
    private List<String> filterMddcGenreCode2List = new ArrayList<String>();
    /**
     * ジャンルコード第３階層による検索
     */
    @JsonProperty("filterMddcGenreCode3List")
    private List<String> filterMddcGenreCode3List = new ArrayList<String>();
    /**
     * 指定した出版社のtitleだけを取得する
     */
    @JsonProperty("filterPublisherId")
    private Long filterPublisherId;
    /**
     * 有効なepisodeを含むtitleを取得する
     */
    @JsonProperty("hasActiveEpisodes")
    private Boolean hasActiveEpisodes;
    /**
     * 有効なvolumeを含むtitleを取得する
     */
    @JsonProperty("hasActiveVolumes")
    private Boolean hasActiveVolumes;
    /**
     * notReadEpisodeが1つ以上あるtitleを絞り込む
     */
    @JsonProperty("hasNewEpisodes")
    private Boolean hasNewEpisodes;
    /**
     * notReadVolumeが1つ以上あるtitleを絞り込む
     */
    @JsonProperty("hasNewVolumes")
    private Boolean hasNewVolumes;
    /**
     * 表示する個数を指定する
     * <p>
     */
    @JsonProperty("itemsPerPage")
    private Long itemsPerPage;
    /**
     * 並び順の昇順/降順
     */
    @JsonProperty("ordering")
    private Ordering ordering;
    /**
     * 何ページ目を取得するか指定する
     * <p>
     */
    @JsonProperty("page")
    private Long page;
    /**
     * タイトルバナーを使用するか
     */
    @JsonProperty("useTitleBanner")
    private Boolean useTitleBanner;
    /**
     * パラメータ画像に対する指定
     */
    @JsonProperty("imageFits")
    private List<ImageFit> imageFits = new ArrayList<ImageFit>();
    // Keeps any request key not named in the property list so it is written back out; it is
    // ignored as a property of its own.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof TitlesListRequestBody) == false) {
            return false;
        }
        TitlesListRequestBody rhs = ((TitlesListRequestBody) obj);
        // Lists are compared with List.equals, so order matters: genre codes ["a","b"] and
        // ["b","a"] make two bodies unequal. This compares the same fourteen fields that hashCode
        // hashes, and a new field must be added to both.
        return new EqualsBuilder().append(this.filterAuthorId, rhs.filterAuthorId).append(this.filterMddcGenreCode2List, rhs.filterMddcGenreCode2List).append(this.filterMddcGenreCode3List, rhs.filterMddcGenreCode3List).append(this.filterPublisherId, rhs.filterPublisherId).append(this.hasActiveEpisodes, rhs.hasActiveEpisodes).append(this.hasActiveVolumes, rhs.hasActiveVolumes).append(this.hasNewEpisodes, rhs.hasNewEpisodes).append(this.hasNewVolumes, rhs.hasNewVolumes).append(this.imageFits, rhs.imageFits).append(this.itemsPerPage, rhs.itemsPerPage).append(this.ordering, rhs.ordering).append(this.page, rhs.page).append(this.useTitleBanner, rhs.useTitleBanner).append(this.additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 指定した作者のtitleのみを取得する
     * <p>
     */
    @JsonProperty("filterAuthorId")
    public Long getFilterAuthorId() {
        return filterAuthorId;
    }

    /**
     * ジャンルコード第二階層による検索
     */
    @JsonProperty("filterMddcGenreCode2List")
    public List<String> getFilterMddcGenreCode2List() {
        // Returns the stored list itself, so adding codes to the returned list changes this
        // request directly.
        return filterMddcGenreCode2List;
    }

    /**
     * ジャンルコード第３階層による検索
     */
    @JsonProperty("filterMddcGenreCode3List")
    public List<String> getFilterMddcGenreCode3List() {
        return filterMddcGenreCode3List;
    }

    /**
     * 指定した出版社のtitleだけを取得する
     */
    @JsonProperty("filterPublisherId")
    public Long getFilterPublisherId() {
        return filterPublisherId;
    }

    /**
     * 有効なepisodeを含むtitleを取得する
     */
    @JsonProperty("hasActiveEpisodes")
    public Boolean getHasActiveEpisodes() {
        return hasActiveEpisodes;
    }

    /**
     * 有効なvolumeを含むtitleを取得する
     */
    @JsonProperty("hasActiveVolumes")
    public Boolean getHasActiveVolumes() {
        return hasActiveVolumes;
    }

    /**
     * notReadEpisodeが1つ以上あるtitleを絞り込む
     */
    @JsonProperty("hasNewEpisodes")
    public Boolean getHasNewEpisodes() {
        return hasNewEpisodes;
    }

    /**
     * notReadVolumeが1つ以上あるtitleを絞り込む
     */
    @JsonProperty("hasNewVolumes")
    public Boolean getHasNewVolumes() {
        return hasNewVolumes;
    }

    /**
     * パラメータ画像に対する指定
     */
    @JsonProperty("imageFits")
    public List<ImageFit> getImageFits() {
        return imageFits;
    }

    /**
     * 表示する個数を指定する
     * <p>
     */
    @JsonProperty("itemsPerPage")
    public Long getItemsPerPage() {
        return itemsPerPage;
    }

    /**
     * 並び順の昇順/降順
     */
    @JsonProperty("ordering")
    public Ordering getOrdering() {
        return ordering;
    }

    /**
     * 何ページ目を取得するか指定する
     * <p>
     */
    @JsonProperty("page")
    public Long getPage() {
        return page;
    }

    /**
     * タイトルバナーを使用するか
     */
    @JsonProperty("useTitleBanner")
    public Boolean getUseTitleBanner() {
        return useTitleBanner;
    }

    @Override
    public int hashCode() {
        // Hashes the same fourteen fields in the same order as equals; changing one without the
        // other would let equal bodies hash differently.
        return new HashCodeBuilder().append(this.filterAuthorId).append(this.filterMddcGenreCode2List).append(this.filterMddcGenreCode3List).append(this.filterPublisherId).append(this.hasActiveEpisodes).append(this.hasActiveVolumes).append(this.hasNewEpisodes).append(this.hasNewVolumes).append(this.imageFits).append(this.itemsPerPage).append(this.ordering).append(this.page).append(this.useTitleBanner).append(this.additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 指定した作者のtitleのみを取得する
     * <p>
     */
    @JsonProperty("filterAuthorId")
    public void setFilterAuthorId(Long filterAuthorId) {
        this.filterAuthorId = filterAuthorId;
    }

    /**
     * ジャンルコード第二階層による検索
     */
    @JsonProperty("filterMddcGenreCode2List")
    public void setFilterMddcGenreCode2List(List<String> filterMddcGenreCode2List) {
        // Stores the given list without copying, so later changes the caller makes to it show up
        // here; passing null removes the key from the output.
        this.filterMddcGenreCode2List = filterMddcGenreCode2List;
    }

    /**
     * ジャンルコード第３階層による検索
     */
    @JsonProperty("filterMddcGenreCode3List")
    public void setFilterMddcGenreCode3List(List<String> filterMddcGenreCode3List) {
        this.filterMddcGenreCode3List = filterMddcGenreCode3List;
    }

    /**
     * 指定した出版社のtitleだけを取得する
     */
    @JsonProperty("filterPublisherId")
    public void setFilterPublisherId(Long filterPublisherId) {
        this.filterPublisherId = filterPublisherId;
    }

    /**
     * 有効なepisodeを含むtitleを取得する
     */
    @JsonProperty("hasActiveEpisodes")
    public void setHasActiveEpisodes(Boolean hasActiveEpisodes) {
        this.hasActiveEpisodes = hasActiveEpisodes;
    }

    /**
     * 有効なvolumeを含むtitleを取得する
     */
    @JsonProperty("hasActiveVolumes")
    public void setHasActiveVolumes(Boolean hasActiveVolumes) {
        this.hasActiveVolumes = hasActiveVolumes;
    }

    /**
     * notReadEpisodeが1つ以上あるtitleを絞り込む
     */
    @JsonProperty("hasNewEpisodes")
    public void setHasNewEpisodes(Boolean hasNewEpisodes) {
        this.hasNewEpisodes = hasNewEpisodes;
    }

    /**
     * notReadVolumeが1つ以上あるtitleを絞り込む
     */
    @JsonProperty("hasNewVolumes")
    public void setHasNewVolumes(Boolean hasNewVolumes) {
        this.hasNewVolumes = hasNewVolumes;
    }

    /**
     * パラメータ画像に対する指定
     */
    @JsonProperty("imageFits")
    public void setImageFits(List<ImageFit> imageFits) {
        // Like the genre list setters, this keeps the caller's list instance.
        this.imageFits = imageFits;
    }

    /**
     * 表示する個数を指定する
     * <p>
     */
    @JsonProperty("itemsPerPage")
    public void setItemsPerPage(Long itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * 並び順の昇順/降順
     */
    @JsonProperty("ordering")
    public void setOrdering(Ordering ordering) {
        this.ordering = ordering;
    }

    /**
     * 何ページ目を取得するか指定する
     * <p>
     */
    @JsonProperty("page")
    public void setPage(Long page) {
        this.page = page;
    }

    /**
     * タイトルバナーを使用するか
     */
    @JsonProperty("useTitleBanner")
    public void setUseTitleBanner(Boolean useTitleBanner) {
        this.useTitleBanner = useTitleBanner;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * 並び順の昇順/降順
     */
    public enum Ordering {

        FIRST_PERIODIC_ON("firstPeriodicOn"),
        /**
         * A "__desc" suffix on the wire value marks the descending variant of the same sort key.
         */
        FIRST_PERIODIC_ON_DESC("firstPeriodicOn__desc"),
        LATEST_PUBLISHED_ON_EPISODE("latestPublishedOnEpisode"),
        LATEST_PUBLISHED_ON_EPISODE_DESC("latestPublishedOnEpisode__desc"),
        LATEST_PUBLISHED_ON_VOLUME("latestPublishedOnVolume"),
        LATEST_PUBLISHED_ON_VOLUME_DESC("latestPublishedOnVolume__desc"),
        /**
         * Maps the empty string, so a JSON ordering of "" deserializes to this constant instead of
         * failing.
         */
        __EMPTY__("");
        /**
         * Lookup table from wire string to constant, filled once when the enum class initializes.
         */
        private static Map<String, Ordering> constants = new HashMap<String, Ordering>();

        static {
            // The enum constants are built before this block runs, so values() returns all seven,
            // and since their strings are all different each becomes a separate key.
            for (Ordering c: values()) {
                constants.put(c.value, c);
            }
        }

        private final String value;

        Ordering(String value) {
            this.value = value;
        }

        @JsonCreator
        public static Ordering fromValue(String value) {
            Ordering constant = constants.get(value);
            if (constant == null) {
                throw new IllegalArgumentException(value);
            } else {
                return constant;
            }
        }

        @Override
        @JsonValue
        public String toString() {
            return this.value;
        }

    }

}
