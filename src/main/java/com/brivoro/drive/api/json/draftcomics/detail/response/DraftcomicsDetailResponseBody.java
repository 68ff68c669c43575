/*
 * Maps the JSON body that describes one draft comic onto typed Java fields and back. Jackson reads
 * each known key through the @JsonProperty setters and writes it through the getters, in the order
 * fixed by @JsonPropertyOrder, and skips any property whose value is null. Keys with no matching
 * field are not dropped: the any-setter stores them in a map and the any-getter writes them back
 * at the top level, so a read-then-write round trip keeps them. Most accessor pairs carry
 * @Override, so callers typed only as the container detail interface can reach them. Equality,
 * hashing and printing are all reflective.
 */
package com.brivoro.drive.api.json.draftcomics.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.detail.response.ContainersDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.enums.ComicRulerType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.RenditionLayout;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL drops only null values. The two lists start empty rather than null, so by default they
 * are written as empty arrays. Only an explicit null passed to their setters removes those keys
 * from the output.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pageProgressionDirection",
    "renditionOrientation",
    "relatedUsers",
    "copyfromId",
    "updatedAt",
    "comicRulerType",
    "id",
    "createdAt",
    "defaultColorMode",
    "title",
    "defaultUnit",
    "renditionLayout",
    "defaultWidth",
    "type",
    "thumbnail",
    "description",
    "relatedTeam",
    "defaultRenditionFirstPageSpread",
    "createdById",
    "updatedById",
    "appliedAt",
    "defaultDPI",
    "contentId",
    "additionalSolidPermissions",
    "requesterPermission",
    "defaultHeight",
    "appliedById",
    "ownerId",
    "renditionSpread",
    "defaultBackgroundColor"
})
public class DraftcomicsDetailResponseBody implements ContainersDetailBodyResponsible {

    /**
     * 本編集結果
     *
     */
    @JsonProperty("appliedAt")
    private Date appliedAt;
    /**
     * 本編集実行者ID
     *
     */
    @JsonProperty("appliedById")
    private Long appliedById;
    /**
     * 定規
     *
     */
    @JsonProperty("comicRulerType")
    private ComicRulerType comicRulerType;
    /**
     * 編集中ファイルID
     *
     */
    @JsonProperty("contentId")
    private String contentId;
    /**
     * コピー元のID
     *
     */
    @JsonProperty("copyfromId")
    private Long copyfromId;
    /**
     * 作成日時
     *
     */
    @JsonProperty("createdAt")
    private Date createdAt;
    /**
     * 作成者ID
     *
     */
    @JsonProperty("createdById")
    private Long createdById;
    /**
     * デフォルト背景色
     *
     */
    @JsonProperty("defaultBackgroundColor")
    private String defaultBackgroundColor;
    /**
     * デフォルトカラーモード
     *
     */
    @JsonProperty("defaultColorMode")
    private DefaultColorMode defaultColorMode;
    /**
     * デフォルトDPI
     *
     */
    @JsonProperty("defaultDPI")
    private Long defaultDPI;
    /**
     * デフォルト画像高さ
     *
     */
    @JsonProperty("defaultHeight")
    private Long defaultHeight;
    /**
     * デフォルトレンディション最初ページの見開き設定
     *
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    private DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread;
    /**
     * デフォルト単位
     *
     */
    @JsonProperty("defaultUnit")
    private DefaultUnit defaultUnit;
    /**
     * デフォルト画像幅
     *
     */
    @JsonProperty("defaultWidth")
    private Long defaultWidth;
    /**
     * ファイル説明
     *
     */
    @JsonProperty("description")
    private String description;
    /**
     * ファイルID
     *
     */
    @JsonProperty("id")
    private Long id;
    /**
     * コンテナオーナーID
     *
     */
    @JsonProperty("ownerId")
    private Long ownerId;
    /**
     * 綴じ方向
     *
     */
    @JsonProperty("pageProgressionDirection")
    private PageProgressionDirection pageProgressionDirection;
    /**
     * 関連チーム
     *
     */
    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    /**
     * 横と縦の比率
     *
     */
    @JsonProperty("renditionLayout")
    private RenditionLayout renditionLayout;
    /**
     * 縦横の向き
     *
     */
    @JsonProperty("renditionOrientation")
    private RenditionOrientation renditionOrientation;
    /**
     * デフォルトレンディション見開き指定
     *
     */
    @JsonProperty("renditionSpread")
    private RenditionSpread renditionSpread;
    /**
     * 付与された権限
     *
     */
    @JsonProperty("requesterPermission")
    private Permission requesterPermission;
    /**
     * サムネイル画像
     *
     */
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    /**
     * ファイルタイトル
     *
     */
    @JsonProperty("title")
    private String title;
    /**
     * ファイルタイプ
     *
     */
    @JsonProperty("type")
    private Type type;
    /**
     * 更新日時
     *
     */
    @JsonProperty("updatedAt")
    private Date updatedAt;
    /**
     * 更新者ID
     *
     */
    @JsonProperty("updatedById")
    private Long updatedById;
    /**
     * 関連ユーザー
     *
     */
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
    /**
     * 個人ベタ権限
     *
     */
    @JsonProperty("additionalSolidPermissions")
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<AdditionalSolidPermission>();
    // Catch-all for unknown keys. @JsonIgnore keeps the map from being written under its own name,
    // because the any-getter already spreads its entries into the object. It starts empty and has
    // no replacing setter, so it is never null.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 綴じ方向
     *
     */
    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        // Getters return the stored reference. Null here means the key was absent from the JSON or
        // was set to null, and the key is then omitted on output.
        return pageProgressionDirection;
    }

    /**
     * 綴じ方向
     *
     */
    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        // Accepts null, which clears the value and removes the key from the written JSON.
        this.pageProgressionDirection = pageProgressionDirection;
    }

    /**
     * 縦横の向き
     *
     */
    @JsonProperty("renditionOrientation")
    public RenditionOrientation getRenditionOrientation() {
        return renditionOrientation;
    }

    /**
     * 縦横の向き
     *
     */
    @JsonProperty("renditionOrientation")
    public void setRenditionOrientation(RenditionOrientation renditionOrientation) {
        this.renditionOrientation = renditionOrientation;
    }

    /**
     * 関連ユーザー
     *
     */
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        // Returns the live list, so adding users through the result changes what this body
        // serializes; no copy is made.
        return relatedUsers;
    }

    /**
     * 関連ユーザー
     *
     */
    @Override
    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        // Stores the given list itself. Passing null replaces the initial empty list, after which
        // the getter returns null and the key is left out of the output.
        this.relatedUsers = relatedUsers;
    }

    /**
     * コピー元のID
     *
     */
    @Override
    @JsonProperty("copyfromId")
    public Long getCopyfromId() {
        // Long rather than long, so an absent copy source stays null and is omitted, instead of
        // reading as 0.
        return copyfromId;
    }

    /**
     * コピー元のID
     *
     */
    @Override
    @JsonProperty("copyfromId")
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    /**
     * 更新日時
     *
     */
    @Override
    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 更新日時
     *
     */
    @Override
    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 定規
     *
     */
    @JsonProperty("comicRulerType")
    public ComicRulerType getComicRulerType() {
        // Has no @Override, so the compiler ties this pair to no supertype. Renaming a marked
        // pair, by contrast, fails to compile until the interface changes too.
        return comicRulerType;
    }

    /**
     * 定規
     *
     */
    @JsonProperty("comicRulerType")
    public void setComicRulerType(ComicRulerType comicRulerType) {
        this.comicRulerType = comicRulerType;
    }

    /**
     * ファイルID
     *
     */
    @Override
    @JsonProperty("id")
    public Long getId() {
        // The @JsonProperty name, not the Java field name, is what must match incoming keys.
        // Renaming the field alone therefore leaves the JSON mapping unchanged.
        return id;
    }

    /**
     * ファイルID
     *
     */
    @Override
    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 作成日時
     *
     */
    @Override
    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        // Jackson converts between the JSON value and Date using the mapper's date settings, which
        // this class does not fix.
        return createdAt;
    }

    /**
     * 作成日時
     *
     */
    @Override
    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        // No copy is taken: the caller's Date object is stored, so changing that object later
        // changes this body.
        this.createdAt = createdAt;
    }

    /**
     * デフォルトカラーモード
     *
     */
    @Override
    @JsonProperty("defaultColorMode")
    public DefaultColorMode getDefaultColorMode() {
        // Enum-typed: Jackson maps the JSON text to a DefaultColorMode constant when reading and
        // back to text when writing. The enum class decides the exact spelling.
        return defaultColorMode;
    }

    /**
     * デフォルトカラーモード
     *
     */
    @Override
    @JsonProperty("defaultColorMode")
    public void setDefaultColorMode(DefaultColorMode defaultColorMode) {
        this.defaultColorMode = defaultColorMode;
    }

    /**
     * ファイルタイトル
     *
     */
    @Override
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * ファイルタイトル
     *
     */
    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * デフォルト単位
     *
     */
    @Override
    @JsonProperty("defaultUnit")
    public DefaultUnit getDefaultUnit() {
        return defaultUnit;
    }

    /**
     * デフォルト単位
     *
     */
    @Override
    @JsonProperty("defaultUnit")
    public void setDefaultUnit(DefaultUnit defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    /**
     * 横と縦の比率
     *
     */
    @JsonProperty("renditionLayout")
    public RenditionLayout getRenditionLayout() {
        return renditionLayout;
    }

    /**
     * 横と縦の比率
     *
     */
    @JsonProperty("renditionLayout")
    public void setRenditionLayout(RenditionLayout renditionLayout) {
        this.renditionLayout = renditionLayout;
    }

    /**
     * デフォルト画像幅
     *
     */
    @Override
    @JsonProperty("defaultWidth")
    public Long getDefaultWidth() {
        // Width, height and DPI are boxed Longs. A missing value stays null rather than becoming
        // 0, so readers must check for null before doing arithmetic.
        return defaultWidth;
    }

    /**
     * デフォルト画像幅
     *
     */
    @Override
    @JsonProperty("defaultWidth")
    public void setDefaultWidth(Long defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    /**
     * ファイルタイプ
     *
     */
    @Override
    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    /**
     * ファイルタイプ
     *
     */
    @Override
    @JsonProperty("type")
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * サムネイル画像
     *
     */
    @Override
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        // A nested object bound through its own class. A null or missing thumbnail is omitted
        // rather than written as an empty object.
        return thumbnail;
    }

    /**
     * サムネイル画像
     *
     */
    @Override
    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * ファイル説明
     *
     */
    @Override
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * ファイル説明
     *
     */
    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 関連チーム
     *
     */
    @Override
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    /**
     * 関連チーム
     *
     */
    @Override
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    /**
     * デフォルトレンディション最初ページの見開き設定
     *
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    public DefaultRenditionFirstPageSpread getDefaultRenditionFirstPageSpread() {
        return defaultRenditionFirstPageSpread;
    }

    /**
     * デフォルトレンディション最初ページの見開き設定
     *
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    public void setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread) {
        this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
    }

    /**
     * 作成者ID
     *
     */
    @Override
    @JsonProperty("createdById")
    public Long getCreatedById() {
        return createdById;
    }

    /**
     * 作成者ID
     *
     */
    @Override
    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    /**
     * 更新者ID
     *
     */
    @Override
    @JsonProperty("updatedById")
    public Long getUpdatedById() {
        return updatedById;
    }

    /**
     * 更新者ID
     *
     */
    @Override
    @JsonProperty("updatedById")
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    /**
     * 本編集結果
     *
     */
    @Override
    @JsonProperty("appliedAt")
    public Date getAppliedAt() {
        return appliedAt;
    }

    /**
     * 本編集結果
     *
     */
    @Override
    @JsonProperty("appliedAt")
    public void setAppliedAt(Date appliedAt) {
        this.appliedAt = appliedAt;
    }

    /**
     * デフォルトDPI
     *
     */
    @Override
    @JsonProperty("defaultDPI")
    public Long getDefaultDPI() {
        return defaultDPI;
    }

    /**
     * デフォルトDPI
     *
     */
    @Override
    @JsonProperty("defaultDPI")
    public void setDefaultDPI(Long defaultDPI) {
        this.defaultDPI = defaultDPI;
    }

    /**
     * 編集中ファイルID
     *
     */
    @Override
    @JsonProperty("contentId")
    public String getContentId() {
        // The only identifier held as a String; the others are Longs. It is therefore neither
        // parsed nor range-checked as a number here.
        return contentId;
    }

    /**
     * 編集中ファイルID
     *
     */
    @Override
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * 個人ベタ権限
     *
     */
    @Override
    @JsonProperty("additionalSolidPermissions")
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        // A live list, as with relatedUsers: changes made through the result alter this body
        // directly.
        return additionalSolidPermissions;
    }

    /**
     * 個人ベタ権限
     *
     */
    @Override
    @JsonProperty("additionalSolidPermissions")
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    /**
     * 付与された権限
     *
     */
    @Override
    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    /**
     * 付与された権限
     *
     */
    @Override
    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    /**
     * デフォルト画像高さ
     *
     */
    @Override
    @JsonProperty("defaultHeight")
    public Long getDefaultHeight() {
        return defaultHeight;
    }

    /**
     * デフォルト画像高さ
     *
     */
    @Override
    @JsonProperty("defaultHeight")
    public void setDefaultHeight(Long defaultHeight) {
        // Height is stored independently of defaultWidth, and nothing here checks their units or
        // range against each other.
        this.defaultHeight = defaultHeight;
    }

    /**
     * 本編集実行者ID
     *
     */
    @Override
    @JsonProperty("appliedById")
    public Long getAppliedById() {
        return appliedById;
    }

    /**
     * 本編集実行者ID
     *
     */
    @Override
    @JsonProperty("appliedById")
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
    }

    /**
     * コンテナオーナーID
     *
     */
    @Override
    @JsonProperty("ownerId")
    public Long getOwnerId() {
        return ownerId;
    }

    /**
     * コンテナオーナーID
     *
     */
    @Override
    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * デフォルトレンディション見開き指定
     *
     */
    @JsonProperty("renditionSpread")
    public RenditionSpread getRenditionSpread() {
        return renditionSpread;
    }

    /**
     * デフォルトレンディション見開き指定
     *
     */
    @JsonProperty("renditionSpread")
    public void setRenditionSpread(RenditionSpread renditionSpread) {
        this.renditionSpread = renditionSpread;
    }

    /**
     * デフォルト背景色
     *
     */
    @Override
    @JsonProperty("defaultBackgroundColor")
    public String getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    /**
     * デフォルト背景色
     *
     */
    @Override
    @JsonProperty("defaultBackgroundColor")
    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        // Kept as the raw string from the JSON; no format is checked here.
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    @Override
    public String toString() {
        // Builds a reflective string of all fields, inherited ones and the extra-properties map
        // included. Each nested object prints through its own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Derived from every field by reflection, including the mutable lists and map. Mutating a
        // body held in a HashSet or used as a HashMap key therefore loses it. Keep hashCode and
        // equals in step by leaving both reflective.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object rhs) {
        // Compares field by field through reflection. Lists and the map compare through their own
        // equals, so the element order in relatedUsers and additionalSolidPermissions matters.
        return EqualsBuilder.reflectionEquals(this, rhs);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map. Jackson writes each of its entries as a top-level property of this
        // object.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this once per unknown key. A repeated key keeps only the last value.
        this.additionalProperties.put(name, value);
    }

}
