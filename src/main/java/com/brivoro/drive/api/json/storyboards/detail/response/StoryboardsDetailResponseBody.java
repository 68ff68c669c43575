package com.brivoro.drive.api.json.storyboards.detail.response;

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
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.Permission;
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
 * [Storyboard] の詳細
 * 
 * <p>
 * [Storyboard] の詳細です
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "relatedUsers",
    "copyfromId",
    "updatedAt",
    "id",
    "createdAt",
    "defaultColorMode",
    "title",
    "defaultUnit",
    "defaultWidth",
    "type",
    "thumbnail",
    "description",
    "relatedTeam",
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
    "defaultBackgroundColor"
})
public class StoryboardsDetailResponseBody
    implements ContainersDetailBodyResponsible
{

    /**
     * 共同作業者 [User] の参照キー配列
     * <p>
     * 共同作業者 [User] の参照キー配列です
     * 
     */
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
    /**
     * [Storyboard] のコピーもとの [Storyboard] [ID]
     * <p>
     * コピーもとの [Storyboard] [ID] です
     * 
     */
    @JsonProperty("copyfromId")
    private Long copyfromId;
    /**
     * [Storyboard] の最終更新日時
     * <p>
     * [Storyboard] の最終更新日時です
     * 
     */
    @JsonProperty("updatedAt")
    private Date updatedAt;
    /**
     * [Storyboard] [ID]
     * <p>
     * [Storyboard] [ID] です
     * 
     */
    @JsonProperty("id")
    private Long id;
    /**
     * [Storyboard] の作成日時
     * <p>
     * [Storyboard] の作成日時です
     * 
     */
    @JsonProperty("createdAt")
    private Date createdAt;
    /**
     * [Storyboard] の [眠れるキャンバス] のカラーモード
     * <p>
     * [Storyboard] の [眠れるキャンバス] のカラーモードです
     * 
     */
    @JsonProperty("defaultColorMode")
    private DefaultColorMode defaultColorMode;
    /**
     * [Storyboard] のタイトル
     * <p>
     * [Storyboard] のタイトルです
     * 
     */
    @JsonProperty("title")
    private String title;
    /**
     * [Storyboard] の [眠れるキャンバス] の単位
     * <p>
     * [Storyboard] の [眠れるキャンバス] の単位です
     * 
     */
    @JsonProperty("defaultUnit")
    private DefaultUnit defaultUnit;
    /**
     * [Storyboard] の [眠れるキャンバス] の幅
     * <p>
     * [Storyboard] の [眠れるキャンバス] の幅です
     * 
     */
    @JsonProperty("defaultWidth")
    private Long defaultWidth;
    /**
     * コンテナの種類
     * <p>
     * コンテナの種類です
     * 
     */
    @JsonProperty("type")
    private Type type;
    /**
     * [Storyboard] のサムネイル
     * <p>
     * [Storyboard] のサムネイルです
     * 
     */
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    /**
     * [Storyboard] の概要
     * <p>
     * [Storyboard] の概要です
     * 
     */
    @JsonProperty("description")
    private String description;
    /**
     * 所属 [Team] の参照キー
     * <p>
     * 所属 [Team] の参照キーです
     * 
     */
    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    /**
     * [Storyboard] の作成者 [User] の [ID]
     * <p>
     * 作成者 [User] の [ID] です
     * 
     */
    @JsonProperty("createdById")
    private Long createdById;
    /**
     * [Storyboard] の最終更新者 [User] の [ID]
     * <p>
     * 最終更新者 [User] の [ID] です
     * 
     */
    @JsonProperty("updatedById")
    private Long updatedById;
    /**
     * [Storyboard] の公開日時
     * <p>
     * [Storyboard] の公開日時です
     * 
     */
    @JsonProperty("appliedAt")
    private Date appliedAt;
    /**
     * [Storyboard] の [眠れるキャンバス] の解像度[dpi]
     * <p>
     * [Storyboard] の [眠れるキャンバス] の解像度[dpi]です
     * 
     */
    @JsonProperty("defaultDPI")
    private Long defaultDPI;
    /**
     * [Storyboard] のストレージ先の一意の識別子
     * <p>
     * ストレージ先の一意の識別子です
     * 
     */
    @JsonProperty("contentId")
    private String contentId;
    /**
     * 個別権限配列
     * <p>
     * 個別権限配列です
     * 
     */
    @JsonProperty("additionalSolidPermissions")
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<AdditionalSolidPermission>();
    /**
     * [Storyboard] のリクエスト者の [BRIVORO DRIVE] コンテナに対する権限
     * <p>
     * [Storyboard] のリクエスト者の [BRIVORO DRIVE] [Storyboard] に対する権限です
     * 
     */
    @JsonProperty("requesterPermission")
    private Permission requesterPermission;
    /**
     * [Storyboard] の [眠れるキャンバス] の高さ
     * <p>
     * [Storyboard] の [眠れるキャンバス] の高さです
     * 
     */
    @JsonProperty("defaultHeight")
    private Long defaultHeight;
    /**
     * [Storyboard] の公開者 [User] の [ID]
     * <p>
     * 公開者 [User] の [ID] です
     * 
     */
    @JsonProperty("appliedById")
    private Long appliedById;
    /**
     * [Storyboard] のオーナー [User] の [ID]
     * <p>
     * オーナー [User] の [ID] です
     * 
     */
    @JsonProperty("ownerId")
    private Long ownerId;
    /**
     * [Storyboard] の [眠れるキャンバス] の背景色
     * <p>
     * [Storyboard] の [眠れるキャンバス] の背景色です
     * 
     */
    @JsonProperty("defaultBackgroundColor")
    private String defaultBackgroundColor;
    // Kept out of normal property handling so the map never appears as a field named
    // "additionalProperties". Its entries reach JSON only through the any-getter and any-setter
    // below. It starts empty, so a body read from JSON with no unknown keys writes back only the
    // declared fields.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 共同作業者 [User] の参照キー配列
     * <p>
     * 共同作業者 [User] の参照キー配列です
     * 
     * @return
     *     The relatedUsers
     */
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        // Returns the list held by this object, not a copy, so adding to it changes what is
        // serialized and what equals and hashCode see. It starts as an empty list, which is still
        // written as [] because NON_NULL drops only nulls.
        return relatedUsers;
    }

    /**
     * 共同作業者 [User] の参照キー配列
     * <p>
     * 共同作業者 [User] の参照キー配列です
     * 
     * @param relatedUsers
     *     The relatedUsers
     */
    @Override
    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        // Stores the given reference as is. A null list drops the property from the output under
        // NON_NULL, while an empty list writes [], so the two produce different JSON.
        this.relatedUsers = relatedUsers;
    }

    /**
     * [Storyboard] のコピーもとの [Storyboard] [ID]
     * <p>
     * コピーもとの [Storyboard] [ID] です
     * 
     * @return
     *     The copyfromId
     */
    @Override
    @JsonProperty("copyfromId")
    public Long getCopyfromId() {
        // A null value is left out of the JSON entirely rather than written as null. The same
        // holds for every other boxed field here.
        return copyfromId;
    }

    /**
     * [Storyboard] のコピーもとの [Storyboard] [ID]
     * <p>
     * コピーもとの [Storyboard] [ID] です
     * 
     * @param copyfromId
     *     The copyfromId
     */
    @Override
    @JsonProperty("copyfromId")
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    /**
     * [Storyboard] の最終更新日時
     * <p>
     * [Storyboard] の最終更新日時です
     * 
     * @return
     *     The updatedAt
     */
    @Override
    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        // Returns the stored Date instance itself. Date is mutable, so changing it changes this
        // body's state and hash code. With Jackson's default settings a Date is written as epoch
        // milliseconds, e.g. 1000 for one second after the epoch.
        return updatedAt;
    }

    /**
     * [Storyboard] の最終更新日時
     * <p>
     * [Storyboard] の最終更新日時です
     * 
     * @param updatedAt
     *     The updatedAt
     */
    @Override
    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        // Stores the caller's Date without copying, so later changes to that Date show through
        // here.
        this.updatedAt = updatedAt;
    }

    /**
     * [Storyboard] [ID]
     * <p>
     * [Storyboard] [ID] です
     * 
     * @return
     *     The id
     */
    @Override
    @JsonProperty("id")
    public Long getId() {
        // Boxed Long, so an absent id stays null and is omitted instead of being sent as 0.
        return id;
    }

    /**
     * [Storyboard] [ID]
     * <p>
     * [Storyboard] [ID] です
     * 
     * @param id
     *     The id
     */
    @Override
    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * [Storyboard] の作成日時
     * <p>
     * [Storyboard] の作成日時です
     * 
     * @return
     *     The createdAt
     */
    @Override
    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        // The same sharing rule as updatedAt applies: the Date is returned by reference.
        return createdAt;
    }

    /**
     * [Storyboard] の作成日時
     * <p>
     * [Storyboard] の作成日時です
     * 
     * @param createdAt
     *     The createdAt
     */
    @Override
    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        // Stored by reference, like updatedAt.
        this.createdAt = createdAt;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] のカラーモード
     * <p>
     * [Storyboard] の [眠れるキャンバス] のカラーモードです
     * 
     * @return
     *     The defaultColorMode
     */
    @Override
    @JsonProperty("defaultColorMode")
    public DefaultColorMode getDefaultColorMode() {
        return defaultColorMode;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] のカラーモード
     * <p>
     * [Storyboard] の [眠れるキャンバス] のカラーモードです
     * 
     * @param defaultColorMode
     *     The defaultColorMode
     */
    @Override
    @JsonProperty("defaultColorMode")
    public void setDefaultColorMode(DefaultColorMode defaultColorMode) {
        this.defaultColorMode = defaultColorMode;
    }

    /**
     * [Storyboard] のタイトル
     * <p>
     * [Storyboard] のタイトルです
     * 
     * @return
     *     The title
     */
    @Override
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * [Storyboard] のタイトル
     * <p>
     * [Storyboard] のタイトルです
     * 
     * @param title
     *     The title
     */
    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の単位
     * <p>
     * [Storyboard] の [眠れるキャンバス] の単位です
     * 
     * @return
     *     The defaultUnit
     */
    @Override
    @JsonProperty("defaultUnit")
    public DefaultUnit getDefaultUnit() {
        return defaultUnit;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の単位
     * <p>
     * [Storyboard] の [眠れるキャンバス] の単位です
     * 
     * @param defaultUnit
     *     The defaultUnit
     */
    @Override
    @JsonProperty("defaultUnit")
    public void setDefaultUnit(DefaultUnit defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の幅
     * <p>
     * [Storyboard] の [眠れるキャンバス] の幅です
     * 
     * @return
     *     The defaultWidth
     */
    @Override
    @JsonProperty("defaultWidth")
    public Long getDefaultWidth() {
        return defaultWidth;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の幅
     * <p>
     * [Storyboard] の [眠れるキャンバス] の幅です
     * 
     * @param defaultWidth
     *     The defaultWidth
     */
    @Override
    @JsonProperty("defaultWidth")
    public void setDefaultWidth(Long defaultWidth) {
        // No range or sign check is made here, so zero or negative widths pass through unchanged.
        this.defaultWidth = defaultWidth;
    }

    /**
     * コンテナの種類
     * <p>
     * コンテナの種類です
     * 
     * @return
     *     The type
     */
    @Override
    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    /**
     * コンテナの種類
     * <p>
     * コンテナの種類です
     * 
     * @param type
     *     The type
     */
    @Override
    @JsonProperty("type")
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * [Storyboard] のサムネイル
     * <p>
     * [Storyboard] のサムネイルです
     * 
     * @return
     *     The thumbnail
     */
    @Override
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * [Storyboard] のサムネイル
     * <p>
     * [Storyboard] のサムネイルです
     * 
     * @param thumbnail
     *     The thumbnail
     */
    @Override
    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * [Storyboard] の概要
     * <p>
     * [Storyboard] の概要です
     * 
     * @return
     *     The description
     */
    @Override
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * [Storyboard] の概要
     * <p>
     * [Storyboard] の概要です
     * 
     * @param description
     *     The description
     */
    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 所属 [Team] の参照キー
     * <p>
     * 所属 [Team] の参照キーです
     * 
     * @return
     *     The relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    /**
     * 所属 [Team] の参照キー
     * <p>
     * 所属 [Team] の参照キーです
     * 
     * @param relatedTeam
     *     The relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    /**
     * [Storyboard] の作成者 [User] の [ID]
     * <p>
     * 作成者 [User] の [ID] です
     * 
     * @return
     *     The createdById
     */
    @Override
    @JsonProperty("createdById")
    public Long getCreatedById() {
        return createdById;
    }

    /**
     * [Storyboard] の作成者 [User] の [ID]
     * <p>
     * 作成者 [User] の [ID] です
     * 
     * @param createdById
     *     The createdById
     */
    @Override
    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    /**
     * [Storyboard] の最終更新者 [User] の [ID]
     * <p>
     * 最終更新者 [User] の [ID] です
     * 
     * @return
     *     The updatedById
     */
    @Override
    @JsonProperty("updatedById")
    public Long getUpdatedById() {
        return updatedById;
    }

    /**
     * [Storyboard] の最終更新者 [User] の [ID]
     * <p>
     * 最終更新者 [User] の [ID] です
     * 
     * @param updatedById
     *     The updatedById
     */
    @Override
    @JsonProperty("updatedById")
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    /**
     * [Storyboard] の公開日時
     * <p>
     * [Storyboard] の公開日時です
     * 
     * @return
     *     The appliedAt
     */
    @Override
    @JsonProperty("appliedAt")
    public Date getAppliedAt() {
        // Returned by reference like the other dates, and null is omitted on output.
        return appliedAt;
    }

    /**
     * [Storyboard] の公開日時
     * <p>
     * [Storyboard] の公開日時です
     * 
     * @param appliedAt
     *     The appliedAt
     */
    @Override
    @JsonProperty("appliedAt")
    public void setAppliedAt(Date appliedAt) {
        this.appliedAt = appliedAt;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の解像度[dpi]
     * <p>
     * [Storyboard] の [眠れるキャンバス] の解像度[dpi]です
     * 
     * @return
     *     The defaultDPI
     */
    @Override
    @JsonProperty("defaultDPI")
    public Long getDefaultDPI() {
        return defaultDPI;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の解像度[dpi]
     * <p>
     * [Storyboard] の [眠れるキャンバス] の解像度[dpi]です
     * 
     * @param defaultDPI
     *     The defaultDPI
     */
    @Override
    @JsonProperty("defaultDPI")
    public void setDefaultDPI(Long defaultDPI) {
        // No range check is made, so a dpi of 0 is stored and written as given.
        this.defaultDPI = defaultDPI;
    }

    /**
     * [Storyboard] のストレージ先の一意の識別子
     * <p>
     * ストレージ先の一意の識別子です
     * 
     * @return
     *     The contentId
     */
    @Override
    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    /**
     * [Storyboard] のストレージ先の一意の識別子
     * <p>
     * ストレージ先の一意の識別子です
     * 
     * @param contentId
     *     The contentId
     */
    @Override
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * 個別権限配列
     * <p>
     * 個別権限配列です
     * 
     * @return
     *     The additionalSolidPermissions
     */
    @Override
    @JsonProperty("additionalSolidPermissions")
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        // Returns the live list, not a copy, so changes made through it are serialized and affect
        // equals and hashCode. It is an empty list until replaced, and is written as [].
        return additionalSolidPermissions;
    }

    /**
     * 個別権限配列
     * <p>
     * 個別権限配列です
     * 
     * @param additionalSolidPermissions
     *     The additionalSolidPermissions
     */
    @Override
    @JsonProperty("additionalSolidPermissions")
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        // Stores the reference without copying. Null removes the property from the output, while
        // an empty list still writes [].
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    /**
     * [Storyboard] のリクエスト者の [BRIVORO DRIVE] コンテナに対する権限
     * <p>
     * [Storyboard] のリクエスト者の [BRIVORO DRIVE] [Storyboard] に対する権限です
     * 
     * @return
     *     The requesterPermission
     */
    @Override
    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    /**
     * [Storyboard] のリクエスト者の [BRIVORO DRIVE] コンテナに対する権限
     * <p>
     * [Storyboard] のリクエスト者の [BRIVORO DRIVE] [Storyboard] に対する権限です
     * 
     * @param requesterPermission
     *     The requesterPermission
     */
    @Override
    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の高さ
     * <p>
     * [Storyboard] の [眠れるキャンバス] の高さです
     * 
     * @return
     *     The defaultHeight
     */
    @Override
    @JsonProperty("defaultHeight")
    public Long getDefaultHeight() {
        return defaultHeight;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の高さ
     * <p>
     * [Storyboard] の [眠れるキャンバス] の高さです
     * 
     * @param defaultHeight
     *     The defaultHeight
     */
    @Override
    @JsonProperty("defaultHeight")
    public void setDefaultHeight(Long defaultHeight) {
        // No range or sign check is made here, so zero or negative heights pass through unchanged.
        this.defaultHeight = defaultHeight;
    }

    /**
     * [Storyboard] の公開者 [User] の [ID]
     * <p>
     * 公開者 [User] の [ID] です
     * 
     * @return
     *     The appliedById
     */
    @Override
    @JsonProperty("appliedById")
    public Long getAppliedById() {
        return appliedById;
    }

    /**
     * [Storyboard] の公開者 [User] の [ID]
     * <p>
     * 公開者 [User] の [ID] です
     * 
     * @param appliedById
     *     The appliedById
     */
    @Override
    @JsonProperty("appliedById")
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
    }

    /**
     * [Storyboard] のオーナー [User] の [ID]
     * <p>
     * オーナー [User] の [ID] です
     * 
     * @return
     *     The ownerId
     */
    @Override
    @JsonProperty("ownerId")
    public Long getOwnerId() {
        return ownerId;
    }

    /**
     * [Storyboard] のオーナー [User] の [ID]
     * <p>
     * オーナー [User] の [ID] です
     * 
     * @param ownerId
     *     The ownerId
     */
    @Override
    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の背景色
     * <p>
     * [Storyboard] の [眠れるキャンバス] の背景色です
     * 
     * @return
     *     The defaultBackgroundColor
     */
    @Override
    @JsonProperty("defaultBackgroundColor")
    public String getDefaultBackgroundColor() {
        // Kept as a plain string, with no format check on the color value.
        return defaultBackgroundColor;
    }

    /**
     * [Storyboard] の [眠れるキャンバス] の背景色
     * <p>
     * [Storyboard] の [眠れるキャンバス] の背景色です
     * 
     * @param defaultBackgroundColor
     *     The defaultBackgroundColor
     */
    @Override
    @JsonProperty("defaultBackgroundColor")
    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    // Built by reflection, so it lists every field, including additionalProperties and the list
    // contents. Fields added later appear without editing this method.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // Computed by reflection from all non-static, non-transient fields, including
    // additionalProperties. Every field is mutable, so the hash changes after any setter or list
    // edit. Do not mutate an instance while it is a key in a hash-based collection.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares every field by reflection. Two bodies with the same declared values but
        // different unknown properties are not equal. Null or an unrelated class gives false, and
        // dates match only to the same millisecond.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Any-getter: each entry is written as a top-level JSON property beside the declared ones,
        // not nested under a key. The live map is returned, so edits to it change the output.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Any-setter: Jackson calls this for each incoming key that matches no declared property,
        // so unknown keys are kept instead of failing the read. A repeated name overwrites the
        // earlier value. Names passed in directly should differ from declared property names,
        // since map entries are written in addition to them.
        this.additionalProperties.put(name, value);
    }

}
