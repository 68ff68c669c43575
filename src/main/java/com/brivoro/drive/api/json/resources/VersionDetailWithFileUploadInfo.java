/*
 * Adds upload details for a version's source file and export file to the version detail JSON
 * resource, so a version-creation response can carry both. Jackson binds each one through its
 * annotated field, getter and setter under a single key. NON_NULL leaves either key out while it
 * is null.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.create.response.VersionsCreateBodyResponsible;

/**
 * 作品バージョンの詳細情報 兼 アップロード情報
 * <p>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "comment",
    "appliedAt",
    "isAuto",
    "sourceFileUploadInfo",
    "exportFileUploadInfo",
    "sourceFile",
    "parentVersionNumber",
    "isLoaded",
    "versionNumber",
    "status",
    "appliedBy",
    "createdBy",
    "exportFile",
    "thumbnail",
    "createdAt"
})
public class VersionDetailWithFileUploadInfo
    extends VersionDetail
    implements VersionsCreateBodyResponsible
{

    /**
     * 保存する作品ファイルのアップロード情報
     */
    @JsonProperty("exportFileUploadInfo")
    private FileUploadInfo exportFileUploadInfo;
    /**
     * 保存する作品ファイルのアップロード情報
     */
    @JsonProperty("sourceFileUploadInfo")
    private FileUploadInfo sourceFileUploadInfo;

    // The order annotation above places sourceFileUploadInfo before exportFileUploadInfo in
    // output, whatever order the fields are declared in.
    @JsonProperty("sourceFileUploadInfo")
    public FileUploadInfo getSourceFileUploadInfo() {
        return sourceFileUploadInfo;
    }

    @JsonProperty("sourceFileUploadInfo")
    public void setSourceFileUploadInfo(FileUploadInfo sourceFileUploadInfo) {
        this.sourceFileUploadInfo = sourceFileUploadInfo;
    }

    @JsonProperty("exportFileUploadInfo")
    public FileUploadInfo getExportFileUploadInfo() {
        return exportFileUploadInfo;
    }

    @JsonProperty("exportFileUploadInfo")
    public void setExportFileUploadInfo(FileUploadInfo exportFileUploadInfo) {
        this.exportFileUploadInfo = exportFileUploadInfo;
    }

}
