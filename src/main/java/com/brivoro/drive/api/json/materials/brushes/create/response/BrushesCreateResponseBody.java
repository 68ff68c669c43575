/*
 * Response body for creating a brush material. It inherits every detail field from
 * BrushesDetailResponseBody and adds fileUploadInfo, which Jackson reads and writes under that
 * key. Null properties are left out of the output, and the property order given here replaces the
 * parent's order for the known keys. Keys with no matching property are collected by
 * setAdditionalProperty into this class's own map. getAdditionalProperties writes them back out as
 * top-level keys, so unknown fields survive a read-then-write round trip.
 */
package com.brivoro.drive.api.json.materials.brushes.create.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.create.response.MaterialsCreateBodyResponsible;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;
import com.brivoro.drive.api.json.resources.FileUploadInfo;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * ブラシ素材作成APIのレスポンスデータ<br>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "isOfficial", "materialType", "fileUploadInfo", "copyfromId", "file", "updatedAt", "owner",
        "id", "createdAt", "title", "type", "thumbnail", "requesterCanUse", "description", "visibility",
        "scriptText", "defaultSettings", "appliedAt", "contentId", "requesterPermission", "ownerId", "usability" })
public class BrushesCreateResponseBody extends BrushesDetailResponseBody
        implements MaterialsCreateBodyResponsible {

    // Null until set, and while null the NON_NULL rule drops the key from the output.
    @JsonProperty("fileUploadInfo")
    private FileUploadInfo fileUploadInfo;

    public BrushesCreateResponseBody() {
        super();
    }

    /**
     * ファイルアップロードに必要な情報
     *
     * @return
     *     ファイルアップロードに必要な情報
     */
    @JsonProperty("fileUploadInfo")
    public FileUploadInfo getFileUploadInfo() {
        return fileUploadInfo;
    }

    /**
     * ファイルアップロードに必要な情報
     *
     * @param fileUploadInfo
     *     ファイルアップロードに必要な情報
     */
    @JsonProperty("fileUploadInfo")
    public void setFileUploadInfo(FileUploadInfo fileUploadInfo) {
        this.fileUploadInfo = fileUploadInfo;
    }

    // This class's own map, used by the overriding any-getter and any-setter below, so extra keys
    // go here and not into the parent's map; @JsonIgnore keeps the map from being written as a key
    // named additionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Reflection-based, so the text also lists inherited fields, including the parent's separate
    // extra-key map.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Compares every non-static, non-transient field up the class chain by reflection, both
    // extra-key maps included; hashCode uses the same fields, so equal objects hash alike.
    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
