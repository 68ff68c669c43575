/*
 * Represents one material (an item, tile or tone) as a Parcelable value, built from the detail
 * response bodies or from the resource objects through the valueOf factories. Each factory fixes
 * the MaterialType, prefers the material title over the plain title, leaves fileName null and
 * turns missing flags into FALSE. Equality and hashing use only type, id and fileName. The Parcel
 * constructor and writeToParcel must keep the same field order so an instance survives being
 * passed between Android components.
 */
package com.brivoro.android.paint.tablet.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;
import com.brivoro.drive.api.json.materials.tiles.detail.response.TilesDetailResponseBody;
import com.brivoro.drive.api.json.materials.tones.detail.response.TonesDetailResponseBody;
import com.brivoro.drive.api.json.resources.Tile;
import com.brivoro.drive.api.json.resources.Tone;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.Objects;
import java.util.Optional;


import annotation.MaterialItemCreator;

public class MaterialItem implements Parcelable {
	private MaterialType materialType;

	private Long id;

	private String label;

	private String fileName;

	private Long dpi;

	private String thumbnailUrl;

	private Boolean isPremium;

	private Boolean isOfficial;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A type of -1 stands for a null
	 * type; any other value is an ordinal, so reordering the MaterialType constants would change
	 * which type a stored int maps to. readValue keeps null boxed values as null.
	 */
	public MaterialItem(Parcel in) {
		int tmpType = in.readInt();
		this.materialType = tmpType == -1 ? null : MaterialType.values()[tmpType];
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.label = in.readString();
		this.fileName = in.readString();
		this.dpi = (Long) in.readValue(Long.class.getClassLoader());
		this.thumbnailUrl = in.readString();
		this.isPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	/**
	 * Shorthand for materials with no thumbnail; both flags become false, never null.
	 */
	public MaterialItem(MaterialType materialType, Long id, String label, String fileName, Long dpi) {
		this(materialType, id, label, fileName, dpi, null, false, false);
	}

	/**
	 * The boolean flags are primitives here and get boxed on assignment, so instances built
	 * through this constructor never hold a null flag.
	 */
	public MaterialItem(MaterialType materialType, Long id, String label, String fileName, Long dpi, String thumbnailUrl,
						boolean isPremium, boolean isOfficial) {
		this.materialType = materialType;
		this.id = id;
		this.label = label;
		this.fileName = fileName;
		this.dpi = dpi;
		this.thumbnailUrl = thumbnailUrl;
		this.isPremium = isPremium;
		this.isOfficial = isOfficial;
	}

	/**
	 * Example: a detail with a null material title and a title of "Pen" gets the label "Pen". A
	 * null file gives a null dpi, and a null thumbnail or URL gives a null thumbnailUrl instead of
	 * throwing.
	 */
	public static MaterialItem valueOf(ItemsDetailResponseBody detail) {
		return new MaterialItem(
				MaterialType.ITEM, detail.getId(),
				detail.getMaterialTitle() != null ? detail.getMaterialTitle() : detail.getTitle(), null,
				Optional.ofNullable(detail.getFile()).map(f -> f.getDpi()).orElse(null),
				Optional.ofNullable(detail.getThumbnail()).map(t -> t.getUrl())
						.map(u -> u.toString()).orElse(null),
				Optional.ofNullable(detail.getNeedAuthzWithSubscr()).orElse(Boolean.FALSE),
				Optional.ofNullable(detail.getIsOfficial()).orElse(Boolean.FALSE));
	}

	public static MaterialItem valueOf(TilesDetailResponseBody detail) {
		return new MaterialItem(
				MaterialType.TILE, detail.getId(),
				detail.getMaterialTitle() != null ? detail.getMaterialTitle() : detail.getTitle(), null,
				Optional.ofNullable(detail.getFile()).map(f -> f.getDpi()).orElse(null),
				Optional.ofNullable(detail.getThumbnail()).map(t -> t.getUrl())
						.map(u -> u.toString()).orElse(null),
				Optional.ofNullable(detail.getNeedAuthzWithSubscr()).orElse(Boolean.FALSE),
				Optional.ofNullable(detail.getIsOfficial()).orElse(Boolean.FALSE));
	}

	/**
	 * Unlike the other factories, this one stores getDensityPercent in the dpi slot, so for tones
	 * built here getDpi returns that density value rather than a file dpi.
	 */
	public static MaterialItem valueOf(TonesDetailResponseBody detail) {
		return new MaterialItem(
				MaterialType.TONE, detail.getId(),
				detail.getMaterialTitle() != null ? detail.getMaterialTitle() : detail.getTitle(), null,
				detail.getDensityPercent(),
				Optional.ofNullable(detail.getThumbnail()).map(t -> t.getUrl())
						.map(u -> u.toString()).orElse(null),
				Optional.ofNullable(detail.getNeedAuthzWithSubscr()).orElse(Boolean.FALSE),
				Optional.ofNullable(detail.getIsOfficial()).orElse(Boolean.FALSE));
	}

	/**
	 * Fully qualified because the resource type has the same simple name as this class.
	 */
	public static MaterialItem valueOf(com.brivoro.drive.api.json.resources.MaterialItem item) {
		return new MaterialItem(
				MaterialType.ITEM, item.getId(),
				item.getMaterialTitle() != null ? item.getMaterialTitle() : item.getTitle(), null,
				Optional.ofNullable(item.getFile()).map(f -> f.getDpi()).orElse(null),
				Optional.ofNullable(item.getThumbnail()).map(t -> t.getUrl())
						.map(u -> u.toString()).orElse(null),
				Optional.ofNullable(item.getNeedAuthzWithSubscr()).orElse(Boolean.FALSE),
				Optional.ofNullable(item.getIsOfficial()).orElse(Boolean.FALSE));
	}

	public static MaterialItem valueOf(Tile item) {
		return new MaterialItem(
				MaterialType.TILE, item.getId(),
				item.getMaterialTitle() != null ? item.getMaterialTitle() : item.getTitle(), null,
				Optional.ofNullable(item.getFile()).map(f -> f.getDpi()).orElse(null),
				Optional.ofNullable(item.getThumbnail()).map(t -> t.getUrl())
						.map(u -> u.toString()).orElse(null),
				Optional.ofNullable(item.getNeedAuthzWithSubscr()).orElse(Boolean.FALSE),
				Optional.ofNullable(item.getIsOfficial()).orElse(Boolean.FALSE));
	}

	/**
	 * This tone factory reads dpi from the file, unlike the tone detail factory, which uses the
	 * density percent.
	 */
	public static MaterialItem valueOf(Tone item) {
		return new MaterialItem(
				MaterialType.TONE, item.getId(),
				item.getMaterialTitle() != null ? item.getMaterialTitle() : item.getTitle(), null,
				Optional.ofNullable(item.getFile()).map(f -> f.getDpi()).orElse(null),
				Optional.ofNullable(item.getThumbnail()).map(t -> t.getUrl())
						.map(u -> u.toString()).orElse(null),
				Optional.ofNullable(item.getNeedAuthzWithSubscr()).orElse(Boolean.FALSE),
				Optional.ofNullable(item.getIsOfficial()).orElse(Boolean.FALSE));
	}

	public static final Creator<MaterialItem> CREATOR = new MaterialItemCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Label, dpi, thumbnail and flags are ignored. Two items built by valueOf with the same type
	 * and id are therefore equal, because fileName is null in both.
	 */
	@Override
	public boolean equals(Object o) {

		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		MaterialItem that = (MaterialItem) o;
		return (materialType == that.materialType
				&& Objects.equals(id, that.id)
				&& Objects.equals(fileName, that.fileName));
	}

	public Long getDpi() {
		return dpi;
	}

	public String getFileName() {
		return fileName;
	}

	public Long getId() {
		return id;
	}

	public Boolean getIsOfficial() {
		return isOfficial;
	}

	public Boolean getIsPremium() {
		return isPremium;
	}

	public String getLabel() {
		return label;
	}

	public MaterialType getMaterialType() {
		return materialType;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	/**
	 * Hashes the same three fields that equals compares, so equal items share a hash. Changing the
	 * id, type or fileName through a setter while the item sits in a hash-based collection breaks
	 * lookups.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(materialType, id, fileName);
	}

	public void setDpi(Long dpi) {
		this.dpi = dpi;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsOfficial(Boolean isOfficial) {
		this.isOfficial = isOfficial;
	}

	public void setIsPremium(Boolean premium) {
		isPremium = premium;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setMaterialType(MaterialType materialType) {
		this.materialType = materialType;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	@Override
	public String toString() {
		return "MaterialItem{" +
				"materialType=" + materialType +
				", id=" + id +
				", label='" + label + '\'' +
				", fileName='" + fileName + '\'' +
				", dpi=" + dpi +
				", thumbnailUrl='" + thumbnailUrl + '\'' +
				", isPremium=" + isPremium +
				", isOfficial=" + isOfficial +
				'}';
	}

	/**
	 * writeValue is used for the boxed fields so that null survives the round trip; keep this
	 * order in step with the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.materialType == null ? -1 : this.materialType.ordinal());
		dest.writeValue(this.id);
		dest.writeString(this.label);
		dest.writeString(this.fileName);
		dest.writeValue(this.dpi);
		dest.writeString(this.thumbnailUrl);
		dest.writeValue(this.isPremium);
	}
}
