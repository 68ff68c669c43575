/*
 * Maps the detail response for one draft comic item to and from JSON through Jackson: identity and
 * ownership IDs, creation, update and apply timestamps with their users, latest and applied
 * versions, permissions, display attributes, and the related team and users. Every named field has
 * a plain getter and setter with no checks, and Jackson reads and writes through those accessors.
 * Keys are emitted in the annotated order rather than field order, and nulls are skipped. Keys
 * absent from the mapping go into a side map and are emitted back after the named ones. Equality,
 * hash and string form are derived by reflection from all fields.
 */
package com.brivoro.drive.api.json.draftcomics.items.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.detail.response.DetailBodyResponsible;
import com.brivoro.drive.api.interfaces.images.detail.response.DraftcomicItemsSubsetAttributeDetailed;
import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.RenditionPageSpread;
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
 * 下書きマンガ：詳細 APIのレスポンスボディを表すオブジェクトです。
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appliedAt",
    "copyfromId",
    "appliedVersion",
    "description",
    "title",
    "ordering",
    "contentId",
    "additionalSolidPermissions",
    "renditionPageSpread",
    "requesterPermission",
    "relatedTeam",
    "thumbnail",
    "createdById",
    "relatedUsers",
    "updatedById",
    "updatedAt",
    "appliedById",
    "ownerId",
    "latestVersion",
    "colorMode",
    "type",
    "id",
    "createdAt"
})
public class DraftcomicItemsDetailResponseBody implements DetailBodyResponsible, DraftcomicItemsSubsetAttributeDetailed {

    // Stays null until Jackson or a caller sets it; with NON_NULL, an unset id is simply absent
    // from written JSON.
    @JsonProperty("id")
    private Long id;
    // No @JsonFormat is given, so Date values are converted by whatever date handling the
    // ObjectMapper is configured with.
    @JsonProperty("createdAt")
    private Date createdAt;
    // A nested Version object held by reference; the getter hands out this same instance.
    @JsonProperty("latestVersion")
    private Version latestVersion;
    // Set independently of appliedVersion and appliedById; nothing in this class keeps the three
    // consistent with each other.
    @JsonProperty("appliedAt")
    private Date appliedAt;
    @JsonProperty("appliedVersion")
    private Version appliedVersion;
    // Defaults to an empty list, so it is written as [] even when the response never set it; only
    // an explicit JSON null or setAdditionalSolidPermissions(null) makes it disappear from output.
    @JsonProperty("additionalSolidPermissions")
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<>();
    // DraftcomicsGrantRequestBody uses the same Permission enum, so a value read here can be
    // passed straight to a grant request.
    @JsonProperty("requesterPermission")
    private Permission requesterPermission;
    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    // Same default as additionalSolidPermissions: an empty list that serializes as [] until it is
    // replaced.
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<>();
    @JsonProperty("updatedAt")
    private Date updatedAt;
    // A boxed Long like the other user IDs, so an absent value is null rather than 0.
    @JsonProperty("updatedById")
    private Long updatedById;
    @JsonProperty("appliedById")
    private Long appliedById;
    // Null when the JSON carries no copyfromId, and then left out of written output.
    @JsonProperty("copyfromId")
    private Long copyfromId;
    // Free text with no length or null checks; whatever the JSON holds is stored as is, and an
    // empty string is kept and written, unlike null.
    @JsonProperty("description")
    private String description;
    @JsonProperty("title")
    private String title;
    // A boxed Long, so a missing value reads back as null rather than zero; compare values with
    // equals, not ==.
    @JsonProperty("ordering")
    private Long ordering;
    // contentId is a String while the other IDs are Long, so it is passed through without being
    // parsed as a number.
    @JsonProperty("contentId")
    private String contentId;
    // type, renditionPageSpread and colorMode are enums, so under Jackson's default settings an
    // unrecognised string for any of them fails the whole read.
    @JsonProperty("type")
    private Type type;
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    @JsonProperty("renditionPageSpread")
    private RenditionPageSpread renditionPageSpread;
    // One Long holds the owner ID whatever kind of owner it is; nothing in this field records
    // which kind that is.
    @JsonProperty("ownerId")
    private Long ownerId;
    @JsonProperty("colorMode")
    private ColorMode colorMode;
    @JsonProperty("createdById")
    private Long createdById;

    // Catches every JSON key not named above; its entries are written back as top-level keys after
    // the ordered properties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * 反映された日時を返します。
     *
     * @return The appliedAt
     */
    @Override
    @JsonProperty("appliedAt")
    public Date getAppliedAt() {
        return appliedAt;
    }

    /**
     * 反映された日時を設定します。
     *
     * @param appliedAt The appliedAt
     */
    @Override
    @JsonProperty("appliedAt")
    public void setAppliedAt(Date appliedAt) {
        // Stores the reference as given; Date is mutable, so a caller changing the passed Date
        // afterwards changes this body too.
        this.appliedAt = appliedAt;
    }

    /**
     * コピーもととなった下書きまんがIDを返します。
     *
     * @return The copyfromId
     */
    @Override
    @JsonProperty("copyfromId")
    public Long getCopyfromId() {
        return copyfromId;
    }

    /**
     * コピーもととなった下書きまんがIDを設定します。
     *
     * @param copyfromId The copyfromId
     */
    @Override
    @JsonProperty("copyfromId")
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    /**
     * 最後に反映した時点でのバージョンを返します。
     *
     * @return The appliedVersion
     */
    @Override
    @JsonProperty("appliedVersion")
    public Version getAppliedVersion() {
        return appliedVersion;
    }

    /**
     * 最後に反映した時点でのバージョンを設定します。
     *
     * @param appliedVersion The appliedVersion
     */
    @Override
    @JsonProperty("appliedVersion")
    public void setAppliedVersion(Version appliedVersion) {
        this.appliedVersion = appliedVersion;
    }

    /**
     * 下書きまんがアイテムの説明を返します。
     *
     * @return The description
     */
    @Override
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    /**
     * 下書きまんがアイテムの説明を設定します。
     *
     * @param description The description
     */
    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 下書きまんがアイテムのタイトルを返します。
     *
     * @return The title
     */
    @Override
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    /**
     * 下書きまんがアイテムのタイトルを設定します。
     *
     * @param title The title
     */
    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * ソート用の詳細順序を返します。
     *
     * @return The ordering
     */
    @JsonProperty("ordering")
    public Long getOrdering() {
        // Unlike most accessors here, this pair carries no @Override, so the compiler does not tie
        // it to either implemented interface, and renaming it breaks no contract check.
        return ordering;
    }

    /**
     * ソート用の詳細順序を設定します。
     *
     * @param ordering The ordering
     */
    @JsonProperty("ordering")
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

    /**
     * 下書きまんがアイテムのコンテンツIDを返します。
     *
     * @return The contentId
     */
    @Override
    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    /**
     * 下書きまんがアイテムのコンテンツIDを設定します。
     *
     * @param contentId The contentId
     */
    @Override
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }


    /**
     * 下書きまんが全体に対して明示的に設定されたパーミッションの配列を返します。
     *
     * @return The additionalSolidPermissions
     */
    @Override
    @JsonProperty("additionalSolidPermissions")
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        // Returns the stored list, not a copy; changes made through it alter serialization, equals
        // and hashCode.
        return additionalSolidPermissions;
    }

    /**
     * 下書きまんが全体に対して明示的に設定されたパーミッションの配列を設定します。
     *
     * @param additionalSolidPermissions The additionalSolidPermissions
     */
    @Override
    @JsonProperty("additionalSolidPermissions")
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        // Stores the reference as given, so passing null turns the [] default into an omitted key.
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    /**
     * 下書きまんがの見開き指定を返します。
     *
     * @return The renditionPageSpread
     */
    @JsonProperty("renditionPageSpread")
    public RenditionPageSpread getRenditionPageSpread() {
        // Also declared without @Override; see ordering.
        return renditionPageSpread;
    }

    /**
     * 下書きまんがの見開き指定を設定します。
     *
     * @param renditionPageSpread The renditionPageSpread
     */
    @JsonProperty("renditionPageSpread")
    public void setRenditionPageSpread(RenditionPageSpread renditionPageSpread) {
        this.renditionPageSpread = renditionPageSpread;
    }

    /**
     * ログインユーザー自身のアイテムに対する権限を表します。
     *
     * @return The requesterPermission
     */
    @Override
    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    /**
     * ログインユーザー自身のアイテムに対する権限を表します。
     *
     * @param requesterPermission The requesterPermission
     */
    @Override
    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    /**
     * オーナーがチームの場合そのチーム情報を返します。
     *
     * @return The relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    /**
     * オーナーがチームの場合そのチーム情報を設定します。
     *
     * @param relatedTeam The relatedTeam
     */
    @Override
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        // Replaces the team reference; passing null drops relatedTeam from written JSON.
        this.relatedTeam = relatedTeam;
    }

    /**
     * このアイテムに設定されたサムネイルを返します。
     *
     * @return The thumbnail
     */
    @Override
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * このアイテムに設定されたサムネイルを設定します。
     *
     * @param thumbnail The thumbnail
     */
    @Override
    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * このアイテムを作成したユーザーのIDを返します。
     *
     * @return The createdById
     */
    @Override
    @JsonProperty("createdById")
    public Long getCreatedById() {
        return createdById;
    }

    /**
     * このアイテムを作成したユーザーのIDを設定します。
     *
     * @param createdById The createdById
     */
    @Override
    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    /**
     * 下書きまんがに関係するユーザーの配列を返します。
     *
     * @return The relatedUsers
     */
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        // Live list; see additionalSolidPermissions.
        return relatedUsers;
    }

    /**
     * 下書きまんがに関係するユーザーの配列を設定します。
     *
     * @param relatedUsers The relatedUsers
     */
    @Override
    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        // Stores the list as given; a later setRelatedUsers(null) omits the key from output.
        this.relatedUsers = relatedUsers;
    }

    /**
     * 最後に更新した日時を返します。
     *
     * @return The updatedAt
     */
    @Override
    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 最後に更新した日時を設定します。
     *
     * @param updatedAt The updatedAt
     */
    @Override
    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 最後に更新したユーザーのIDを返します。
     *
     * @return The updatedById
     */
    @Override
    @JsonProperty("updatedById")
    public Long getUpdatedById() {
        return updatedById;
    }

    /**
     * 最後に更新したユーザーのIDを設定します。
     *
     * @param updatedById The updatedById
     */
    @Override
    @JsonProperty("updatedById")
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    /**
     * 最後に反映したユーザーのIDを返します。
     *
     * @return The appliedById
     */
    @Override
    @JsonProperty("appliedById")
    public Long getAppliedById() {
        return appliedById;
    }

    /**
     * 最後に反映したユーザーのIDを設定します。
     *
     * @param appliedById The appliedById
     */
    @Override
    @JsonProperty("appliedById")
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
    }

    /**
     * このアイテムを所有するユーザーやチームのIDを返します。
     *
     * @return The ownerId
     */
    @Override
    @JsonProperty("ownerId")
    public Long getOwnerId() {
        return ownerId;
    }

    /**
     * このアイテムを所有するユーザーやチームのIDを設定します。
     *
     * @param ownerId The ownerId
     */
    @Override
    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * 最新のバージョンを返します。
     *
     * @return The latestVersion
     */
    @Override
    @JsonProperty("latestVersion")
    public Version getLatestVersion() {
        return latestVersion;
    }

    /**
     * 最新のバージョンを設定します。
     *
     * @param latestVersion The latestVersion
     */
    @Override
    @JsonProperty("latestVersion")
    public void setLatestVersion(Version latestVersion) {
        this.latestVersion = latestVersion;
    }

    /**
     * カラーモードを返します。
     *
     * @return The colorMode
     */
    @JsonProperty("colorMode")
    public ColorMode getColorMode() {
        // Also declared without @Override; see ordering.
        return colorMode;
    }

    /**
     * カラーモードを設定します。
     *
     * @param colorMode The colorMode
     */
    @JsonProperty("colorMode")
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    /**
     * 種別を返します。
     *
     * @return The type
     */
    @Override
    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    /**
     * 種別を設定します。
     *
     * @param type The type
     */
    @Override
    @JsonProperty("type")
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * このオブジェクトを一意に識別するためのIDを返します。
     *
     * @return The id
     */
    @Override
    @JsonProperty("id")
    public Long getId() {
        // May be null on a body built in code before its ID is assigned; equals still works,
        // because reflection treats two null IDs as equal.
        return id;
    }

    /**
     * このオブジェクトを一意に識別するためのIDを設定します。
     *
     * @param id The id
     */
    @Override
    @JsonProperty("id")
    public void setId(Long id) {
        // Setting the id changes hashCode, so do it before storing the body in a hash-based
        // collection.
        this.id = id;
    }

    /**
     * このインスタンスが生成された日時を返します。
     *
     * @return The createdAt
     */
    @Override
    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * このインスタンスが生成された日時を設定します。
     *
     * @param createdAt The createdAt
     */
    @Override
    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * このオブジェクトを表す文字列を返します。
     */
    @Override
    public String toString() {
        // Prints every field, including the lists, nested objects and the extra-key map, so the
        // output grows with relatedUsers and additionalSolidPermissions.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * このオブジェクトのハッシュコードを返します。
     */
    @Override
    public int hashCode() {
        // Hashes the same set of fields that equals compares, keeping the two consistent; since
        // every field is mutable, changing one after adding the body to a HashSet or HashMap hides
        // it from lookup.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * このオブジェクトと引数のオブジェクトが等しいかどうかを返します。
     */
    @Override
    public boolean equals(Object other) {
        // Compares every non-static, non-transient field through reflection, lists and the
        // extra-key map by their own equals, and returns false for null.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so Jackson's any-getter and callers see and change the same
        // entries.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson once per unrecognised key; a repeated key overwrites the earlier
        // value, because this is a plain HashMap put.
        this.additionalProperties.put(name, value);
    }
}
