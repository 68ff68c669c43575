/*
 * Jackson data object for a comic draft resource. It carries comic layout settings, such as page
 * progression, orientation, spread, ruler, default size, DPI, unit, colour mode and background
 * colour, next to common resource metadata. The metadata accessors carry @Override, so a supertype
 * declares them. Jackson binds each JSON key through the annotated getter and setter, leaves null
 * fields out when writing, and emits the listed keys in the given order. Keys with no matching
 * field go into a side map and are written back out, so a read-then-write keeps data this class
 * does not model.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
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
 * <pre>
 *         画像リソース（漫画用）
 *
 *         Drafting resource for comic
 *     </pre>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pageProgressionDirection",
    "renditionOrientation",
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
public class Draftcomic
    extends AbstractArtwork
{

    /**
     * 記載方向
     * <p>
     *             記載方向
     *
     *         
     * </p>
     * 
     */
    @JsonProperty("pageProgressionDirection")
    private PageProgressionDirection pageProgressionDirection;
    /**
     * 作画方向
     * <p>
     *             作画方向
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionOrientation")
    private RenditionOrientation renditionOrientation;
    /**
     * ID
     * <p>
     *             コピー元画像のID
     *         
     * </p>
     * 
     */
    @JsonProperty("copyfromId")
    private Long copyfromId;
    /**
     * 更新日時
     * <p>
     *             リソース更新日時 #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("updatedAt")
    private Date updatedAt;
    /**
     * 表示枠設定
     * <p>
     *             表示枠設定
     *         
     * </p>
     * 
     */
    @JsonProperty("comicRulerType")
    private ComicRulerType comicRulerType;
    /**
     * ID
     * <p>
     *             画像ID#メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("id")
    private Long id;
    /**
     * 作成日時
     * <p>
     *             リソース作成日時 #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("createdAt")
    private Date createdAt;
    /**
     * デフォルトカラーモード
     * <p>
     *             デフォルトカラーモード
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultColorMode")
    private DefaultColorMode defaultColorMode;
    /**
     * タイトル
     * <p>
     *             画像タイトル
     *         
     * </p>
     * 
     */
    @JsonProperty("title")
    private String title;
    /**
     * デフォルト単位
     * <p>
     *             デフォルト単位
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultUnit")
    private DefaultUnit defaultUnit;

    /**
     * レンディションレイアウト
     * <p>
     *             ePubレンディションレイアウト
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionLayout")
    private RenditionLayout renditionLayout;
    /**
     * デフォルト幅
     * <p>
     *             デフォルト幅
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultWidth")
    private Long defaultWidth;
    /**
     * リソースタイプ
     * <p>
     *             リソースのクラス名 #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("type")
    private Type type;
    /**
     * サムネイル（オブジェクト）
     * <p>
     *             サムネイル #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    /**
     * 説明
     * <p>
     *             画像説明
     *         
     * </p>
     * 
     */
    @JsonProperty("description")
    private String description;
    /**
     * デフォルトレンディションファーストページ見開き
     * <p>
     *             デフォルトレンディションファーストページ見開き
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    private DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread;
    /**
     * 作成者
     * <p>
     *             作成者 #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("createdById")
    private Long createdById;
    /**
     * 更新者
     * <p>
     *             更新者 #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("updatedById")
    private Long updatedById;

    /**
     * 確定日時
     * <p>
     *             確定日時 #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("appliedAt")
    private Date appliedAt;
    /**
     * デフォルトDPI
     * <p>
     *             デフォルトDPI
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultDPI")
    private Long defaultDPI;

    /**
     * コンテンツID
     * <p>
     *             画像コンテンツID#メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("contentId")
    private String contentId;
    /**
     * 追加公開権限
     * <p>
     *             追加公開権限
     *         
     * </p>
     * 
     */
    @JsonProperty("additionalSolidPermissions")
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<AdditionalSolidPermission>();
    /**
     * リクエスト者権限
     * <p>
     *             リクエスト者権限 #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("requesterPermission")
    private Permission requesterPermission;
    /**
     * デフォルト高さ
     * <p>
     *             デフォルト高さ
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultHeight")
    private Long defaultHeight;
    /**
     * 確定者
     * <p>
     *             確定者 #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("appliedById")
    private Long appliedById;
    /**
     * オーナー
     * <p>
     *             オーナー #メタデータ
     *         
     * </p>
     * 
     */
    @JsonProperty("ownerId")
    private Long ownerId;
    /**
     * 見開き設定
     * <p>
     *             見開き設定
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionSpread")
    private RenditionSpread renditionSpread;
    /**
     * デフォルト背景色
     * <p>
     *             デフォルト背景色
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultBackgroundColor")
    private String defaultBackgroundColor;
    // Catch-all for JSON keys with no field here. @JsonIgnore stops Jackson from writing the map
    // itself as a nested "additionalProperties" object, so its entries appear only through the
    // any-getter below, as top-level keys. It starts empty, and no method here replaces it.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 記載方向
     * <p>
     *             記載方向
     *
     *         
     * </p>
     * 
     */
    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        // Null when the JSON carried no pageProgressionDirection. Because of NON_NULL, the key is
        // then left out of the written JSON instead of being sent as null.
        return pageProgressionDirection;
    }

    /**
     * 記載方向
     * <p>
     *             記載方向
     *
     *         
     * </p>
     * 
     */
    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        // Passing null clears the setting, and the key is dropped from the next serialization
        // instead of being written as null.
        this.pageProgressionDirection = pageProgressionDirection;
    }

    /**
     * 作画方向
     * <p>
     *             作画方向
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionOrientation")
    public RenditionOrientation getRenditionOrientation() {
        // This getter has no @Override, so this class declares the accessor rather than
        // AbstractArtwork. It returns the stored enum, or null when unset.
        return renditionOrientation;
    }

    /**
     * 作画方向
     * <p>
     *             作画方向
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionOrientation")
    public void setRenditionOrientation(RenditionOrientation renditionOrientation) {
        // Jackson calls this during deserialization with the enum it built from the JSON value.
        // Code calls it with any value, null included.
        this.renditionOrientation = renditionOrientation;
    }

    /**
     * ID
     * <p>
     *             コピー元画像のID
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("copyfromId")
    public Long getCopyfromId() {
        // @Override means a supertype declares this accessor, so code that holds the supertype
        // type reaches this field through it.
        return copyfromId;
    }

    /**
     * ID
     * <p>
     *             コピー元画像のID
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("copyfromId")
    public void setCopyfromId(Long copyfromId) {
        // A boxed Long, so null can mark an absent value, which is then omitted on write. The
        // value is stored without any lookup of the resource it names.
        this.copyfromId = copyfromId;
    }

    /**
     * 更新日時
     * <p>
     *             リソース更新日時 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        // Returns the stored Date instance itself. A caller that mutates it also changes this
        // object and, through the reflection-based hashCode, its hash.
        return updatedAt;
    }

    /**
     * 更新日時
     * <p>
     *             リソース更新日時 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        // Keeps the caller's Date reference, so later changes the caller makes to that Date show
        // up here.
        this.updatedAt = updatedAt;
    }

    /**
     * 表示枠設定
     * <p>
     *             表示枠設定
     *         
     * </p>
     * 
     */
    @JsonProperty("comicRulerType")
    public ComicRulerType getComicRulerType() {
        // A comic setting declared in this class, not overridden from a supertype. It is null when
        // unset.
        return comicRulerType;
    }

    /**
     * 表示枠設定
     * <p>
     *             表示枠設定
     *         
     * </p>
     * 
     */
    @JsonProperty("comicRulerType")
    public void setComicRulerType(ComicRulerType comicRulerType) {
        // Stores the given value, null included.
        this.comicRulerType = comicRulerType;
    }

    /**
     * ID
     * <p>
     *             画像ID#メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("id")
    public Long getId() {
        // Null until one is assigned. The id takes part in equals and hashCode together with every
        // other field, not on its own.
        return id;
    }

    /**
     * ID
     * <p>
     *             画像ID#メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("id")
    public void setId(Long id) {
        // Changing the id changes the reflection hash, so a HashSet or HashMap that already holds
        // this object may no longer find it.
        this.id = id;
    }

    /**
     * 作成日時
     * <p>
     *             リソース作成日時 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        // Like getUpdatedAt, it returns the stored Date object itself, not a copy.
        return createdAt;
    }

    /**
     * 作成日時
     * <p>
     *             リソース作成日時 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        // Stores the reference. Nothing here enforces an order between createdAt and updatedAt.
        this.createdAt = createdAt;
    }

    /**
     * デフォルトカラーモード
     * <p>
     *             デフォルトカラーモード
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultColorMode")
    public DefaultColorMode getDefaultColorMode() {
        // Null means the JSON gave no colour mode, and the key is then omitted when written.
        return defaultColorMode;
    }

    /**
     * デフォルトカラーモード
     * <p>
     *             デフォルトカラーモード
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultColorMode")
    public void setDefaultColorMode(DefaultColorMode defaultColorMode) {
        // Stores as given.
        this.defaultColorMode = defaultColorMode;
    }

    /**
     * タイトル
     * <p>
     *             画像タイトル
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("title")
    public String getTitle() {
        // Overrides the supertype accessor. An empty title is still written as an empty string,
        // because NON_NULL drops only nulls.
        return title;
    }

    /**
     * タイトル
     * <p>
     *             画像タイトル
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        // Stores the string unchanged, with no trimming or length check.
        this.title = title;
    }

    /**
     * デフォルト単位
     * <p>
     *             デフォルト単位
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultUnit")
    public DefaultUnit getDefaultUnit() {
        // A comic default declared in this class. It is null when absent.
        return defaultUnit;
    }

    /**
     * デフォルト単位
     * <p>
     *             デフォルト単位
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultUnit")
    public void setDefaultUnit(DefaultUnit defaultUnit) {
        // Stores as given.
        this.defaultUnit = defaultUnit;
    }

    /**
     * レンディションレイアウト
     * <p>
     *             ePubレンディションレイアウト
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionLayout")
    public RenditionLayout getRenditionLayout() {
        // A comic layout setting declared here. It is null when absent and then omitted on write.
        return renditionLayout;
    }

    /**
     * レンディションレイアウト
     * <p>
     *             ePubレンディションレイアウト
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionLayout")
    public void setRenditionLayout(RenditionLayout renditionLayout) {
        // Stores as given.
        this.renditionLayout = renditionLayout;
    }

    /**
     * デフォルト幅
     * <p>
     *             デフォルト幅
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultWidth")
    public Long getDefaultWidth() {
        // Boxed so that absent differs from zero. With null, no defaultWidth key is written; with
        // 0L, the JSON gets "defaultWidth":0.
        return defaultWidth;
    }

    /**
     * デフォルト幅
     * <p>
     *             デフォルト幅
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultWidth")
    public void setDefaultWidth(Long defaultWidth) {
        // Stores any value, including zero or negative. Calling code that unboxes a null result to
        // long throws NullPointerException.
        this.defaultWidth = defaultWidth;
    }

    /**
     * リソースタイプ
     * <p>
     *             リソースのクラス名 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("type")
    public Type getType() {
        // Overrides the supertype accessor. It returns whatever was set or read from JSON; nothing
        // derives it from the Java class of this object.
        return type;
    }

    /**
     * リソースタイプ
     * <p>
     *             リソースのクラス名 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("type")
    public void setType(Type type) {
        // Stores as given. Nothing here checks it against the runtime class.
        this.type = type;
    }

    /**
     * サムネイル（オブジェクト）
     * <p>
     *             サムネイル #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        // Returns the stored Thumbnail object itself, so changes to it affect this resource.
        return thumbnail;
    }

    /**
     * サムネイル（オブジェクト）
     * <p>
     *             サムネイル #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        // Stores the reference. Passing null removes the thumbnail key from serialized output.
        this.thumbnail = thumbnail;
    }

    /**
     * 説明
     * <p>
     *             画像説明
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("description")
    public String getDescription() {
        // Overrides the supertype accessor. It is null when absent.
        return description;
    }

    /**
     * 説明
     * <p>
     *             画像説明
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        // Stores the string unchanged.
        this.description = description;
    }

    /**
     * デフォルトレンディションファーストページ見開き
     * <p>
     *             デフォルトレンディションファーストページ見開き
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    public DefaultRenditionFirstPageSpread getDefaultRenditionFirstPageSpread() {
        // A comic default declared in this class. It is null when absent and then not written.
        return defaultRenditionFirstPageSpread;
    }

    /**
     * デフォルトレンディションファーストページ見開き
     * <p>
     *             デフォルトレンディションファーストページ見開き
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultRenditionFirstPageSpread")
    public void setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread) {
        // Stores as given.
        this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
    }

    /**
     * 作成者
     * <p>
     *             作成者 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("createdById")
    public Long getCreatedById() {
        // Overrides the supertype accessor. A boxed Long, null when unknown.
        return createdById;
    }

    /**
     * 作成者
     * <p>
     *             作成者 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        // Stores as given.
        this.createdById = createdById;
    }

    /**
     * 更新者
     * <p>
     *             更新者 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("updatedById")
    public Long getUpdatedById() {
        // Overrides the supertype accessor. It is null when absent.
        return updatedById;
    }

    /**
     * 更新者
     * <p>
     *             更新者 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("updatedById")
    public void setUpdatedById(Long updatedById) {
        // Stores as given.
        this.updatedById = updatedById;
    }

    /**
     * 確定日時
     * <p>
     *             確定日時 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("appliedAt")
    public Date getAppliedAt() {
        // Returns the stored Date itself. It is null when the JSON carried no appliedAt.
        return appliedAt;
    }

    /**
     * 確定日時
     * <p>
     *             確定日時 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("appliedAt")
    public void setAppliedAt(Date appliedAt) {
        // Stores the reference without copying.
        this.appliedAt = appliedAt;
    }

    /**
     * デフォルトDPI
     * <p>
     *             デフォルトDPI
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultDPI")
    public Long getDefaultDPI() {
        // The boxed DPI: null means absent and is omitted on write, while 0L would be written as
        // 0.
        return defaultDPI;
    }

    /**
     * デフォルトDPI
     * <p>
     *             デフォルトDPI
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultDPI")
    public void setDefaultDPI(Long defaultDPI) {
        // Stores any value, zero or negative included.
        this.defaultDPI = defaultDPI;
    }

    /**
     * コンテンツID
     * <p>
     *             画像コンテンツID#メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("contentId")
    public String getContentId() {
        // Overrides the supertype accessor. A String, so it is written as a JSON string, and an
        // empty string still appears.
        return contentId;
    }

    /**
     * コンテンツID
     * <p>
     *             画像コンテンツID#メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        // Stores unchanged.
        this.contentId = contentId;
    }

    /**
     * 追加公開権限
     * <p>
     *             追加公開権限
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("additionalSolidPermissions")
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        // Returns the live list. A fresh instance yields an empty list, which NON_NULL still
        // writes as [], and adding to the returned list changes this object.
        return additionalSolidPermissions;
    }

    /**
     * 追加公開権限
     * <p>
     *             追加公開権限
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("additionalSolidPermissions")
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        // Replaces the list with the caller's own list reference. Passing null makes the getter
        // return null and drops the key from output, unlike the empty default.
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    /**
     * リクエスト者権限
     * <p>
     *             リクエスト者権限 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        // Overrides the supertype accessor. It is null when absent.
        return requesterPermission;
    }

    /**
     * リクエスト者権限
     * <p>
     *             リクエスト者権限 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        // Stores as given.
        this.requesterPermission = requesterPermission;
    }

    /**
     * デフォルト高さ
     * <p>
     *             デフォルト高さ
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultHeight")
    public Long getDefaultHeight() {
        // Boxed like defaultWidth, so null and zero serialize differently: the key is absent for
        // null and 0 for 0L.
        return defaultHeight;
    }

    /**
     * デフォルト高さ
     * <p>
     *             デフォルト高さ
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultHeight")
    public void setDefaultHeight(Long defaultHeight) {
        // Stores any value, with no range check.
        this.defaultHeight = defaultHeight;
    }

    /**
     * 確定者
     * <p>
     *             確定者 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("appliedById")
    public Long getAppliedById() {
        // Overrides the supertype accessor. It is null when absent.
        return appliedById;
    }

    /**
     * 確定者
     * <p>
     *             確定者 #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("appliedById")
    public void setAppliedById(Long appliedById) {
        // Stores as given.
        this.appliedById = appliedById;
    }

    /**
     * オーナー
     * <p>
     *             オーナー #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("ownerId")
    public Long getOwnerId() {
        // Overrides the supertype accessor. It is null when absent.
        return ownerId;
    }

    /**
     * オーナー
     * <p>
     *             オーナー #メタデータ
     *         
     * </p>
     * 
     */
    @Override
    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        // Stores as given.
        this.ownerId = ownerId;
    }

    /**
     * 見開き設定
     * <p>
     *             見開き設定
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionSpread")
    public RenditionSpread getRenditionSpread() {
        // A comic setting declared in this class. It is null when absent.
        return renditionSpread;
    }

    /**
     * 見開き設定
     * <p>
     *             見開き設定
     *         
     * </p>
     * 
     */
    @JsonProperty("renditionSpread")
    public void setRenditionSpread(RenditionSpread renditionSpread) {
        // Stores as given.
        this.renditionSpread = renditionSpread;
    }

    /**
     * デフォルト背景色
     * <p>
     *             デフォルト背景色
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultBackgroundColor")
    public String getDefaultBackgroundColor() {
        // The string is kept exactly as received. No colour format is parsed or checked here.
        return defaultBackgroundColor;
    }

    /**
     * デフォルト背景色
     * <p>
     *             デフォルト背景色
     *         
     * </p>
     * 
     */
    @JsonProperty("defaultBackgroundColor")
    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        // Stores the string unchanged.
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    // Builds the text from the fields by reflection, so new fields appear without edits. The
    // additionalProperties map is printed as well.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // The hash is built by reflection over the instance fields, mutable ones and the
    // additionalProperties map included, so it changes whenever any of them changes.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Compares field by field through reflection. Two instances with equal modelled fields but
    // different unknown JSON keys are unequal, because the map is one of the fields.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Jackson writes each entry of this map as a top-level key of the object. The returned map is
    // the live field, so changes to it affect later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each JSON key it cannot bind to a field. A repeated name overwrites
    // the earlier value, and a null value is stored as a null entry.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
