package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.json.resources.enums.VersionStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Has no class-level JsonInclude, no any-getter or any-setter and no equals or hashCode of its
 * own. Unless a subclass adds them, equality is object identity.
 */
public abstract class AbstractVersion {

    /**
     * 最終適用日時
     */
    @JsonProperty("appliedAt")
    private Date appliedAt;

    /**
     * ユーザが入力したコメント
     */
    @JsonProperty("comment")
    private String comment;

    /**
     * 作成日時
     */
    @JsonProperty("createdAt")
    private Date createdAt;
    /**
     * File is the type from this package, not java.io.File, since java.io is not imported. A
     * single-type import of java.io.File would change what this field means.
     */
    @JsonProperty("exportFile")
    private File exportFile;

    /**
     * 自動保存
     */
    @JsonProperty("isAuto")
    private Boolean isAuto;

    /**
     * 保存状態
     */
    @JsonProperty("isLoaded")
    private Boolean isLoaded;

    /**
     * 参照元となったバージョン番号
     */
    @JsonProperty("parentVersionNumber")
    private Long parentVersionNumber;
    /**
     * Same package-local File type as exportFile.
     */
    @JsonProperty("sourceFile")
    private File sourceFile;

    /**
     * 状態
     */
    @JsonProperty("status")
    private VersionStatus status;

    /**
     * サムネイル画像
     */
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;

    /**
     * バージョン番号
     */
    @JsonProperty("versionNumber")
    private Long versionNumber;
    /**
     * Marked JsonIgnore so the map is not itself emitted as an "additionalProperties" property.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * ユーザが入力したコメント
     * 
     * @return
     *     The comment
     */
    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    /**
     * ユーザが入力したコメント
     * 
     * @param comment
     *     The comment
     */
    @JsonProperty("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 最終適用日時
     * 
     * @return
     *     The appliedAt
     */
    @JsonProperty("appliedAt")
    public Date getAppliedAt() {
        // Returns the stored Date instance, so callers that modify it change this version.
        return appliedAt;
    }

    /**
     * 最終適用日時
     * 
     * @param appliedAt
     *     The appliedAt
     */
    @JsonProperty("appliedAt")
    public void setAppliedAt(Date appliedAt) {
        this.appliedAt = appliedAt;
    }

    /**
     * 自動保存
     * 
     * @return
     *     The isAuto
     */
    @JsonProperty("isAuto")
    public Boolean getIsAuto() {
        // Boolean wrapper with three states: true, false, and null when the flag was absent from
        // the JSON.
        return isAuto;
    }

    /**
     * 自動保存
     * 
     * @param isAuto
     *     The isAuto
     */
    @JsonProperty("isAuto")
    public void setIsAuto(Boolean isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * 
     * @return
     *     The sourceFile
     */
    @JsonProperty("sourceFile")
    public File getSourceFile() {
        return sourceFile;
    }

    /**
     * 
     * @param sourceFile
     *     The sourceFile
     */
    @JsonProperty("sourceFile")
    public void setSourceFile(File sourceFile) {
        this.sourceFile = sourceFile;
    }

    /**
     * 参照元となったバージョン番号
     * 
     * @return
     *     The parentVersionNumber
     */
    @JsonProperty("parentVersionNumber")
    public Long getParentVersionNumber() {
        // Null when the JSON omitted it, so callers must check before unboxing to long.
        return parentVersionNumber;
    }

    /**
     * 参照元となったバージョン番号
     * 
     * @param parentVersionNumber
     *     The parentVersionNumber
     */
    @JsonProperty("parentVersionNumber")
    public void setParentVersionNumber(Long parentVersionNumber) {
        this.parentVersionNumber = parentVersionNumber;
    }

    /**
     * 保存状態
     * 
     * @return
     *     The isLoaded
     */
    @JsonProperty("isLoaded")
    public Boolean getIsLoaded() {
        return isLoaded;
    }

    /**
     * 保存状態
     * 
     * @param isLoaded
     *     The isLoaded
     */
    @JsonProperty("isLoaded")
    public void setIsLoaded(Boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    /**
     * バージョン番号
     * 
     * @return
     *     The versionNumber
     */
    @JsonProperty("versionNumber")
    public Long getVersionNumber() {
        return versionNumber;
    }

    /**
     * バージョン番号
     * 
     * @param versionNumber
     *     The versionNumber
     */
    @JsonProperty("versionNumber")
    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    /**
     * 状態
     * 
     * @return
     *     The status
     */
    @JsonProperty("status")
    public VersionStatus getStatus() {
        // Null if status was absent; a switch on the returned value then throws
        // NullPointerException.
        return status;
    }

    /**
     * 状態
     * 
     * @param status
     *     The status
     */
    @JsonProperty("status")
    public void setStatus(VersionStatus status) {
        this.status = status;
    }

    /**
     * 
     * @return
     *     The exportFile
     */
    @JsonProperty("exportFile")
    public File getExportFile() {
        return exportFile;
    }

    /**
     * 
     * @param exportFile
     *     The exportFile
     */
    @JsonProperty("exportFile")
    public void setExportFile(File exportFile) {
        this.exportFile = exportFile;
    }

    /**
     * サムネイル画像
     * 
     * @return
     *     The thumbnail
     */
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * サムネイル画像
     * 
     * @param thumbnail
     *     The thumbnail
     */
    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * 作成日時
     * 
     * @return
     *     The createdAt
     */
    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * 作成日時
     * 
     * @param createdAt
     *     The createdAt
     */
    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

}
