/*
 * Describes one asset in a listing for Jackson binding: its id, title, type, url and locale, the
 * author and their avatar image, a thumbnail, a resized image, statistics, priv, tags and an
 * is_r18 string. Each JSON key maps to a field through an annotated getter and setter pair. Keys
 * with no field fall into a map, so they survive a read followed by a write. One flag, isFarovite,
 * has no JsonProperty annotation and is changed through setIsFarovite.
 */
package com.brivoro.android.paint.tablet.model.indevice;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listed properties are written first in this order; tags is not listed, so it comes after them.
 * Null fields are skipped.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "id",
    "title",
    "author_avatar_image",
    "thumbnail_image",
    "author",
    "statistics",
    "priv",
    "locale",
    "type",
    "url",
    "resized_image",
    "is_r18"
})
public class Content {

    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("author_avatar_image")
    private AuthorAvatarImage authorAvatarImage;
    // The thumbnail uses the same AuthorAvatarImage type as the author avatar, so both are read
    // from the same JSON shape.
    @JsonProperty("thumbnail_image")
    private AuthorAvatarImage thumbnailImage;
    @JsonProperty("author")
    private Author author;
    @JsonProperty("statistics")
    private Statics statistics;
    @JsonProperty("priv")
    private Priv priv;
    @JsonProperty("locale")
    private String locale;
    @JsonProperty("type")
    private String type;
    @JsonProperty("url")
    private String url;
    @JsonProperty("resized_image")
    private ResizedImage resizedImage;
    // Kept as the raw JSON string rather than a boolean, so getIsR18 returns whatever text the
    // response held, or null if the key was absent.
    @JsonProperty("is_r18")
    private String isR18;
    /**
     * お気に入りタイプのイラストなら true。
     */
    private boolean isFarovite = false;

    // Has no default list, unlike Body.contents: when the key is absent getTags returns null, so
    // callers must check before iterating.
    @JsonProperty("tags")
    private List<Tag> tags;

    // Collects each JSON key that has no matching field; setAdditionalProperty overwrites on a
    // repeated key, so the last value wins.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Hands out the map itself, so edits through the returned reference change what this object
    // serializes.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * アセットID を取得
     *
     * @return アセットID
     */
    @JsonProperty("id")
    public String getId() {
        return id;
    }

    /**
     * アセットのタイトルを取得
     *
     * @return アセットのタイトル
     */
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * アセットの作者のアバター画像を取得
     *
     * @return アセットの作者のアバター画像
     */
    @JsonProperty("author_avatar_image")
    public AuthorAvatarImage getAuthorAvatarImage() {
        return authorAvatarImage;
    }

    /**
     * アセットのサムネイルを取得
     *
     * @return サムネイル
     */
    @JsonProperty("thumbnail_image")
    public AuthorAvatarImage getThumbnailImage() {
        return thumbnailImage;
    }

    /**
     * アセットの制作者を取得
     *
     * @return アセットの制作者
     */
    @JsonProperty("author")
    public Author getAuthor() {
        return author;
    }

    /**
     * アセットの統計情報を取得
     *
     * @return アセットの統計情報
     */
    @JsonProperty("statistics")
    public Statics getStatistics() {
        return statistics;
    }

    @JsonProperty("priv")
    public Priv getPriv() {
        return priv;
    }

    @JsonProperty("locale")
    public String getLocale() {
        return locale;
    }

    /**
     * アセットの種類を取得
     *
     * @return アセットの種類
     */
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    /**
     * アセットのURLを得る
     *
     * @return URL
     */
    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    /**
     * アセットのリサイズ画像を得る
     *
     * @return リサイズ画像
     */
    @JsonProperty("resized_image")
    public ResizedImage getResizedImage() {
        return resizedImage;
    }

    @JsonProperty("is_r18")
    public String getIsR18() {
        return isR18;
    }

    /**
     * この素材のタグの一覧を取得
     *
     * @return この素材のタグの一覧
     */
    @JsonProperty("tags")
    public List<Tag> getTags() {
        return tags;
    }

    /**
     * この素材がお気に入りタイプか
     *
     * @return この素材がお気に入りタイプか
     */
    public boolean isFarovite() {
        // Starts false and changes only through setIsFarovite.
        return isFarovite;
    }

    // Jackson calls this for each key not bound to a field; a put on an existing name replaces the
    // earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * アセットの作者のアバター画像をセット
     *
     * @param avatarImage アセットの作者のアバター画像
     */
    @JsonProperty("author_avatar_image")
    public void setAuthorAvatarImage(AuthorAvatarImage avatarImage) {
        this.authorAvatarImage = avatarImage;
    }

    /**
     * サムネイルをセット
     *
     * @param thumbnailImage サムネイル
     */
    @JsonProperty("thumbnail_image")
    public void setThumbnailImage(AuthorAvatarImage thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }

    /**
     * アセットの制作者をセット
     *
     * @param author アセットの制作者
     */
    @JsonProperty("author")
    public void setAuthor(Author author) {
        this.author = author;
    }

    /**
     * アセットの統計情報をセット
     *
     * @param statistics アセットの統計情報
     */
    @JsonProperty("statistics")
    public void setStatistics(Statics statistics) {
        this.statistics = statistics;
    }

    @JsonProperty("priv")
    public void setPriv(Priv priv) {
        this.priv = priv;
    }

    @JsonProperty("locale")
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * アセットの種類を設定
     *
     * @param type アセットの種類
     */
    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    /**
     * アセットのURLを設定
     *
     * @param url URL
     */
    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * アセットのリサイズ画像を設定
     *
     * @param resizedImage リサイズ画像
     */
    @JsonProperty("resized_image")
    public void setResizedImage(ResizedImage resizedImage) {
        this.resizedImage = resizedImage;
    }

    @JsonProperty("is_r18")
    public void setIsR18(String isR18) {
        this.isR18 = isR18;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    // Stores the given list reference as is; passing null makes getTags return null and, because
    // of NON_NULL, drops tags from the output.
    @JsonProperty("tags")
    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    /**
     * この素材がお気に入りタイプか
     *
     * @param isFarovite お気に入りタイプならtrue、そうでなければfalse
     */
    public void setIsFarovite(boolean isFarovite) {
        // Only writes the flag; within Content it is read only by isFarovite.
        this.isFarovite = isFarovite;
    }
}
