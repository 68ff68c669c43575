/*
 * Response body describing one comic item: its ID, timestamps, version fields, thumbnail, page
 * position, enum-typed attributes, permissions, and related team and users. Jackson binds each
 * JSON key to a field through matching annotations on the field and its accessors, writes keys in
 * the fixed order listed above the class, and omits any whose value is null. Unmodelled keys are
 * collected in a side map and written back as top-level keys. The create response extends this
 * class, so renaming or removing a property here changes that payload as well.
 */
package com.brivoro.drive.api.json.comics.items.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.detail.response.ComicItemsSubsetAttributeDetailable;
import com.brivoro.drive.api.interfaces.images.detail.response.DetailBodyResponsible;
import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.ComicItemType;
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
 * 漫画アイテム詳細取得レスポンス
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "relatedUsers", "copyfromId", "updatedAt", "latestVersion", "id", "createdAt", "title", "ordering", "pageNumber", "type", "thumbnail", "description", "relatedTeam", "createdById", "updatedById", "comicItemType", "appliedAt", "appliedVersion", "contentId", "additionalSolidPermissions", "renditionPageSpread", "requesterPermission", "colorMode", "appliedById", "ownerId" })
public class ComicItemsDetailResponseBody implements ComicItemsSubsetAttributeDetailable, DetailBodyResponsible {

	/**
	 * 適用日時
	 * 
	 */
	@JsonProperty("appliedAt")
	private Date appliedAt;
	/**
	 * 適用者 ID
	 * 
	 */
	@JsonProperty("appliedById")
	private Long appliedById;
	/**
	 * 適用バージョン
	 * 
	 */
	@JsonProperty("appliedVersion")
	private Version appliedVersion;
	/**
	 * カラーモード
	 * 
	 */
	@JsonProperty("colorMode")
	private ColorMode colorMode;
	/**
	 * 漫画ページ内で指定された型
	 * 
	 */
	@JsonProperty("comicItemType")
	private ComicItemType comicItemType;
	/**
	 * コンテントID
	 * 
	 */
	@JsonProperty("contentId")
	private String contentId;
	/**
	 * コピー元のサブアイテムないしアイテムのID
	 * 
	 */
	@JsonProperty("copyfromId")
	private Long copyfromId;
	// createdAt and createdById map the JSON keys of the same names; like every non-list field
	// they stay null, and are left out of the output, when the response lacks them.
	@JsonProperty("createdAt")
	private Date createdAt;
	@JsonProperty("createdById")
	private Long createdById;
	/**
	 * 説明
	 * 
	 */
	@JsonProperty("description")
	private String description;
	// The key name is repeated on the field, the getter and the setter, and all three must stay
	// equal for them to bind to a single JSON property.
	@JsonProperty("id")
	private Long id;
	/**
	 * Version リソース
	 * 
	 */
	@JsonProperty("latestVersion")
	private Version latestVersion;
	/**
	 * サブアイテム順序
	 * 
	 */
	@JsonProperty("ordering")
	private Long ordering;
	/**
	 * オーナーID
	 * 
	 */
	@JsonProperty("ownerId")
	private Long ownerId;
	/**
	 * ページ番号
	 * 
	 */
	@JsonProperty("pageNumber")
	private Long pageNumber;
	/**
	 * RelatedTeam リソース
	 * 
	 */
	@JsonProperty("relatedTeam")
	private RelatedTeam relatedTeam;
	/**
	 * ページ 2 ページにまたがる情報
	 * 
	 */
	@JsonProperty("renditionPageSpread")
	private RenditionPageSpread renditionPageSpread;
	/**
	 * パーミッション
	 * 
	 */
	@JsonProperty("requesterPermission")
	private Permission requesterPermission;
	/**
	 * サムネイルのデータ
	 * 
	 */
	@JsonProperty("thumbnail")
	private Thumbnail thumbnail;
	/**
	 * タイトル
	 * 
	 */
	@JsonProperty("title")
	private String title;
	/**
	 * 種別
	 * 
	 */
	@JsonProperty("type")
	private Type type;
	// updatedAt is a java.util.Date; whether it is written as a number or as text depends on the
	// ObjectMapper's date settings, not on this class.
	@JsonProperty("updatedAt")
	private Date updatedAt;
	// updatedById maps the key of the same name and is null when the response omits it.
	@JsonProperty("updatedById")
	private Long updatedById;
	/**
	 * ユーザ情報
	 * 
	 */
	@JsonProperty("relatedUsers")
	private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
	/**
	 * 付加的な個別パーミッション
	 * 
	 */
	@JsonProperty("additionalSolidPermissions")
	private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<AdditionalSolidPermission>();
	// Receives keys that match no field; because the create response overrides the accessors
	// below, this map stays empty for that subclass.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * ユーザ情報
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("relatedUsers")
	public List<RelatedUser> getRelatedUsers() {
		// Returns the live list, not a copy, so changes made through it are seen by serialization,
		// equals and hashCode.
		return relatedUsers;
	}

	/**
	 * ユーザ情報
	 * 
	 * @param relatedUsers
	 */
	@Override
	@JsonProperty("relatedUsers")
	public void setRelatedUsers(List<RelatedUser> relatedUsers) {
		// A null argument replaces the default empty list, and relatedUsers is then dropped from
		// the output instead of being written as [].
		this.relatedUsers = relatedUsers;
	}

	/**
	 * コピー元のサブアイテムないしアイテムのID
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("copyfromId")
	public Long getCopyfromId() {
		return copyfromId;
	}

	/**
	 * コピー元のサブアイテムないしアイテムのID
	 * 
	 * @param copyfromId
	 */
	@Override
	@JsonProperty("copyfromId")
	public void setCopyfromId(Long copyfromId) {
		this.copyfromId = copyfromId;
	}

	@JsonProperty("updatedAt")
	@Override
	public Date getUpdatedAt() {
		// Date is mutable and is stored and returned by reference, so changing the returned object
		// changes this body's state.
		return updatedAt;
	}

	@JsonProperty("updatedAt")
	@Override
	public void setUpdatedAt(Date updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Version リソース
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("latestVersion")
	public Version getLatestVersion() {
		// latestVersion and appliedVersion share the Version type; both are held as plain
		// references with no copying.
		return latestVersion;
	}

	/**
	 * Version リソース
	 * 
	 * @param latestVersion
	 */
	@Override
	@JsonProperty("latestVersion")
	public void setLatestVersion(Version latestVersion) {
		this.latestVersion = latestVersion;
	}

	@Override
	@JsonProperty("id")
	public Long getId() {
		// Boxed Long, so an item without an ID reads as null rather than 0; unboxing it in caller
		// code would throw a NullPointerException.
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

	/**
	 * タイトル
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("title")
	public String getTitle() {
		return title;
	}

	/**
	 * タイトル
	 * 
	 * @param title
	 */
	@Override
	@JsonProperty("title")
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * サブアイテム順序
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("ordering")
	public Long getOrdering() {
		// ordering and pageNumber are separate Longs, and nothing here ties one to the other; each
		// is null when absent.
		return ordering;
	}

	/**
	 * サブアイテム順序
	 * 
	 * @param ordering
	 */
	@Override
	@JsonProperty("ordering")
	public void setOrdering(Long ordering) {
		this.ordering = ordering;
	}

	/**
	 * ページ番号
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("pageNumber")
	public Long getPageNumber() {
		return pageNumber;
	}

	/**
	 * ページ番号
	 * 
	 * @param pageNumber
	 */
	@Override
	@JsonProperty("pageNumber")
	public void setPageNumber(Long pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * 種別
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("type")
	public Type getType() {
		// type and comicItemType are different enums, and each is stored exactly as Jackson read
		// it.
		return type;
	}

	/**
	 * 種別
	 * 
	 * @param type
	 */
	@Override
	@JsonProperty("type")
	public void setType(Type type) {
		this.type = type;
	}

	/**
	 * サムネイルのデータ
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("thumbnail")
	public Thumbnail getThumbnail() {
		return thumbnail;
	}

	/**
	 * サムネイルのデータ
	 * 
	 * @param thumbnail
	 */
	@Override
	@JsonProperty("thumbnail")
	public void setThumbnail(Thumbnail thumbnail) {
		this.thumbnail = thumbnail;
	}

	/**
	 * 説明
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("description")
	public String getDescription() {
		return description;
	}

	/**
	 * 説明
	 * 
	 * @param description
	 */
	@Override
	@JsonProperty("description")
	public void setDescription(String description) {
		// Null descriptions are omitted on output; an empty string is not null, so it is written
		// as "".
		this.description = description;
	}

	/**
	 * RelatedTeam リソース
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("relatedTeam")
	public RelatedTeam getRelatedTeam() {
		return relatedTeam;
	}

	/**
	 * RelatedTeam リソース
	 * 
	 * @param relatedTeam
	 */
	@Override
	@JsonProperty("relatedTeam")
	public void setRelatedTeam(RelatedTeam relatedTeam) {
		this.relatedTeam = relatedTeam;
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

	/**
	 * 漫画ページ内で指定された型
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("comicItemType")
	public ComicItemType getComicItemType() {
		return comicItemType;
	}

	/**
	 * 漫画ページ内で指定された型
	 * 
	 * @param comicItemType
	 */
	@Override
	@JsonProperty("comicItemType")
	public void setComicItemType(ComicItemType comicItemType) {
		this.comicItemType = comicItemType;
	}

	/**
	 * 適用日時
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("appliedAt")
	public Date getAppliedAt() {
		return appliedAt;
	}

	/**
	 * 適用日時
	 * 
	 * @param appliedAt
	 */
	@Override
	@JsonProperty("appliedAt")
	public void setAppliedAt(Date appliedAt) {
		// appliedAt, appliedById and appliedVersion have independent setters; nothing here
		// requires them to be set together.
		this.appliedAt = appliedAt;
	}

	/**
	 * 適用バージョン
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("appliedVersion")
	public Version getAppliedVersion() {
		return appliedVersion;
	}

	/**
	 * 適用バージョン
	 * 
	 * @param appliedVersion
	 */
	@Override
	@JsonProperty("appliedVersion")
	public void setAppliedVersion(Version appliedVersion) {
		this.appliedVersion = appliedVersion;
	}

	/**
	 * コンテントID
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("contentId")
	public String getContentId() {
		return contentId;
	}

	/**
	 * コンテントID
	 * 
	 * @param contentId
	 */
	@Override
	@JsonProperty("contentId")
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	/**
	 * 付加的な個別パーミッション
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("additionalSolidPermissions")
	public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
		// Same contract as relatedUsers: starts as an empty list, is returned live, and a null set
		// removes the key from the output.
		return additionalSolidPermissions;
	}

	/**
	 * 付加的な個別パーミッション
	 * 
	 * @param additionalSolidPermissions
	 */
	@Override
	@JsonProperty("additionalSolidPermissions")
	public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
		this.additionalSolidPermissions = additionalSolidPermissions;
	}

	/**
	 * ページ 2 ページにまたがる情報
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("renditionPageSpread")
	public RenditionPageSpread getRenditionPageSpread() {
		return renditionPageSpread;
	}

	/**
	 * ページ 2 ページにまたがる情報
	 * 
	 * @param renditionPageSpread
	 */
	@Override
	@JsonProperty("renditionPageSpread")
	public void setRenditionPageSpread(RenditionPageSpread renditionPageSpread) {
		this.renditionPageSpread = renditionPageSpread;
	}

	/**
	 * パーミッション
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("requesterPermission")
	public Permission getRequesterPermission() {
		return requesterPermission;
	}

	/**
	 * パーミッション
	 * 
	 * @param requesterPermission
	 */
	@Override
	@JsonProperty("requesterPermission")
	public void setRequesterPermission(Permission requesterPermission) {
		// requesterPermission uses the same Permission enum as the grant request body.
		this.requesterPermission = requesterPermission;
	}

	/**
	 * カラーモード
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("colorMode")
	public ColorMode getColorMode() {
		return colorMode;
	}

	/**
	 * カラーモード
	 * 
	 * @param colorMode
	 */
	@Override
	@JsonProperty("colorMode")
	public void setColorMode(ColorMode colorMode) {
		this.colorMode = colorMode;
	}

	/**
	 * 適用者 ID
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("appliedById")
	public Long getAppliedById() {
		return appliedById;
	}

	/**
	 * 適用者 ID
	 * 
	 * @param appliedById
	 */
	@Override
	@JsonProperty("appliedById")
	public void setAppliedById(Long appliedById) {
		this.appliedById = appliedById;
	}

	/**
	 * オーナーID
	 * 
	 * @return
	 */
	@Override
	@JsonProperty("ownerId")
	public Long getOwnerId() {
		// ownerId is the last key in the property order, so it is written after every other
		// modelled property and before the extra keys from the any-getter.
		return ownerId;
	}

	/**
	 * オーナーID
	 * 
	 * @param ownerId
	 */
	@Override
	@JsonProperty("ownerId")
	public void setOwnerId(Long ownerId) {
		this.ownerId = ownerId;
	}

	@Override
	public String toString() {
		// The text form lists every field by reflection, including the extra-keys map, so it can
		// be long for items with many related users.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Computed from the current field values on each call, so an instance changed after being
		// put in a HashSet or used as a map key will no longer be found there.
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public boolean equals(Object other) {
		// Compares all fields by reflection, including list order and the extra-keys map, so two
		// copies of one item are unequal if only one JSON carried extra keys.
		return EqualsBuilder.reflectionEquals(this, other);
	}

	@JsonAnyGetter
	@Override
	public Map<String, Object> getAdditionalProperties() {
		// Keys from this map are serialized as top-level JSON properties alongside the modelled
		// ones.
		return this.additionalProperties;
	}

	@JsonAnySetter
	@Override
	public void setAdditionalProperty(String name, Object value) {
		// Called by Jackson for each unmatched key; a key seen twice keeps only its last value.
		this.additionalProperties.put(name, value);
	}

}
