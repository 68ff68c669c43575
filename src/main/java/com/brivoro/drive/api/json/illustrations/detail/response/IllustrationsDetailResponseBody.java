/*
 * Models the JSON body describing one illustration, with its text, versions, audit IDs,
 * timestamps, permissions, related users and team, thumbnail, color mode and type. Jackson binds
 * each JSON key to the matching private field through the annotated getter and setter pair and
 * sends any other key to the any-setter. Serialization reverses this: non-null values are written
 * in the listed order, followed by the stored extra keys. The accessors only read or replace a
 * field, while equals, hashCode and toString walk every field by reflection.
 */
package com.brivoro.drive.api.json.illustrations.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.detail.response.DetailBodyResponsible;
import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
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
 * Because nulls are skipped, a boxed ID, date or enum left unset is absent from the output. The
 * two lists start as empty ArrayLists and are written as [] unless a setter replaces them with
 * null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "appliedAt",
        "appliedVersion",
        "description",
        "title",
        "contentId",
        "additionalSolidPermissions",
        "relatedUsers",
        "requesterPermission",
        "relatedTeam",
        "thumbnail",
        "copyfromId",
        "createdById",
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
public class IllustrationsDetailResponseBody
        implements DetailBodyResponsible {

    /**
     * 公開日時を返す。
     */
    @JsonProperty("appliedAt")
    private Date appliedAt;
    /**
     * バージョンを返す。
     */
    @JsonProperty("appliedVersion")
    private Version appliedVersion;
    /**
     * 作品の概要を返す。
     */
    @JsonProperty("description")
    private String description;
    /**
     * 作品のタイトルを返す。
     */
    @JsonProperty("title")
    private String title;
    /**
     * コンテンツIDを返す。
     */
    @JsonProperty("contentId")
    private String contentId;
    /**
     * 権限の配列
     */
    @JsonProperty("additionalSolidPermissions")
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<AdditionalSolidPermission>();
    /**
     * 関係するユーザーを返す。
     */
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
    /**
     * リクエストユーザーのアクセス権限を返す。
     */
    @JsonProperty("requesterPermission")
    private Permission requesterPermission;
    /**
     * 関係するチームを返す。
     */
    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    /**
     * サムネイルを返す。
     */
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    /**
     * コピー元の作品IDを返す。
     */
    @JsonProperty("copyfromId")
    private Long copyfromId;
    /**
     * 作成ユーザーIDを返す。
     */
    @JsonProperty("createdById")
    private Long createdById;
    /**
     * 更新ユーザーIDを返す。
     */
    @JsonProperty("updatedById")
    private Long updatedById;
    /**
     * 更新日時を返す。
     */
    @JsonProperty("updatedAt")
    private Date updatedAt;
    /**
     * 公開ユーザーIDを返す。
     */
    @JsonProperty("appliedById")
    private Long appliedById;
    /**
     * オーナーユーザーIDを返す。
     */
    @JsonProperty("ownerId")
    private Long ownerId;
    /**
     * 最新のバージョンを返す。
     */
    @JsonProperty("latestVersion")
    private Version latestVersion;
    /**
     * カラーモードを返す。
     */
    @JsonProperty("colorMode")
    private ColorMode colorMode;
    /**
     * タイプを返す。
     */
    @JsonProperty("type")
    private Type type;
    /**
     * ID
     */
    @JsonProperty("id")
    private Long id;
    /**
     * 作成日時を返す。
     */
    @JsonProperty("createdAt")
    private Date createdAt;
    // Holds keys that match no declared property; @JsonIgnore keeps the map itself from becoming a
    // JSON property.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    @JsonProperty("appliedAt")
    public Date getAppliedAt() {
        // Returns the stored Date instance itself, so mutating it alters this body.
        return appliedAt;
    }

    @Override
    @JsonProperty("appliedAt")
    public void setAppliedAt(Date appliedAt) {
        // Keeps the caller's Date reference without copying it.
        this.appliedAt = appliedAt;
    }

    @Override
    @JsonProperty("appliedVersion")
    public Version getAppliedVersion() {
        return appliedVersion;
    }

    @Override
    @JsonProperty("appliedVersion")
    public void setAppliedVersion(Version appliedVersion) {
        this.appliedVersion = appliedVersion;
    }

    @Override
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    @JsonProperty("contentId")
    public String getContentId() {
        // contentId is held as a String, while id and the user IDs are Long.
        return contentId;
    }

    @Override
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    @JsonProperty("additionalSolidPermissions")
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        // Returns the list itself, so a caller's additions become part of this body; it is empty
        // rather than null until a setter stores null.
        return additionalSolidPermissions;
    }

    @Override
    @JsonProperty("additionalSolidPermissions")
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        // Replaces the whole list reference; passing null makes the getter return null and drops
        // the key from output.
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        // Follows the same live-list rule as additionalSolidPermissions.
        return relatedUsers;
    }

    @Override
    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        // A null here removes relatedUsers from serialized output.
        this.relatedUsers = relatedUsers;
    }

    @Override
    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    @Override
    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    @Override
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    @Override
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    @Override
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @Override
    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    @JsonProperty("copyfromId")
    public Long getCopyfromId() {
        // As a boxed Long it is null when the key is absent and is then omitted, instead of
        // reading as 0.
        return copyfromId;
    }

    @Override
    @JsonProperty("copyfromId")
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    @Override
    @JsonProperty("createdById")
    public Long getCreatedById() {
        return createdById;
    }

    @Override
    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    @Override
    @JsonProperty("updatedById")
    public Long getUpdatedById() {
        return updatedById;
    }

    @Override
    @JsonProperty("updatedById")
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    @Override
    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        // Like the other Date accessors, this returns the shared instance rather than a copy.
        return updatedAt;
    }

    @Override
    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    @JsonProperty("appliedById")
    public Long getAppliedById() {
        return appliedById;
    }

    @Override
    @JsonProperty("appliedById")
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
    }

    @Override
    @JsonProperty("ownerId")
    public Long getOwnerId() {
        return ownerId;
    }

    @Override
    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    @JsonProperty("latestVersion")
    public Version getLatestVersion() {
        // Stored separately from appliedVersion; nothing here keeps the two in step.
        return latestVersion;
    }

    @Override
    @JsonProperty("latestVersion")
    public void setLatestVersion(Version latestVersion) {
        this.latestVersion = latestVersion;
    }

    // Unlike the neighboring accessors it carries no @Override, so nothing checks that it matches
    // a supertype method.
    @JsonProperty("colorMode")
    public ColorMode getColorMode() {
        return colorMode;
    }

    @JsonProperty("colorMode")
    public void setColorMode(ColorMode colorMode) {
        this.colorMode = colorMode;
    }

    @Override
    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @Override
    @JsonProperty("type")
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    @JsonProperty("id")
    public Long getId() {
        // Null until set or read from JSON, and then omitted on output.
        return id;
    }

    @Override
    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        // Reflection prints every field, the extra-key map included.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash covers all non-transient fields, including the extra-key map, and so matches
        // the fields compared by equals.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Field-by-field reflective comparison, the extra-key map included; a null argument yields
        // false.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map; its entries are written as top-level JSON properties.
        return this.additionalProperties;
    }

    @JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        // A duplicate key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
