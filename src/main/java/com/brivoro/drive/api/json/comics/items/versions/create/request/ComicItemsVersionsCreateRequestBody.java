/*
 * Jackson-mapped request body for creating a comic item version, carrying a comment, an auto-save
 * flag, an optional parent version number and file stats for the export and the optional source
 * file. Declared keys go through the annotated accessors. Any other key is kept in a map by
 * setAdditionalProperty and written back at the top level by getAdditionalProperties.
 * Reflection-based equals, hashCode and toString cover every field, the extra map included.
 */
package com.brivoro.drive.api.json.comics.items.versions.create.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.create.request.VersionsCreateBodyRequestable;
import com.brivoro.drive.api.json.resources.FileStat;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Under NON_NULL, an unset comment, isAuto, parentVersionNumber or file stat is omitted from the
 * written JSON rather than sent as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "comment",
        "exportFileStat",
        "isAuto",
        "parentVersionNumber",
        "sourceFileStat"
})
public class ComicItemsVersionsCreateRequestBody implements VersionsCreateBodyRequestable {

    /**
     * バージョンに対するコメント。
     *
     */
    @JsonProperty("comment")
    private String comment;
    /**
     * 出力ファイルに関するファイル情報が入る。
     *
     */
    @JsonProperty("exportFileStat")
    private FileStat exportFileStat;
    /**
     * 自動保存かどうか
     *
     */
    @JsonProperty("isAuto")
    private Boolean isAuto;
    /**
     * このバージョン作成のベースとなった親バージョン番号が入る。
     * (null 可能)
     *
     */
    @JsonProperty("parentVersionNumber")
    private Long parentVersionNumber;
    /**
     * ソースファイル（=編集できるファイルデータ）に関するファイル情報が入る。
     * (null 可能)
     *
     */
    @JsonProperty("sourceFileStat")
    private FileStat sourceFileStat;
    // Collects unknown keys so they survive a read and re-write; JsonIgnore keeps the map itself
    // from appearing as a property.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * バージョンに対するコメント。
     *
     */
    @Override
    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    /**
     * バージョンに対するコメント。
     *
     * @param comment
     */
    @Override
    @JsonProperty("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 出力ファイルに関するファイル情報が入る。
     *
     */
    @Override
    @JsonProperty("exportFileStat")
    public FileStat getExportFileStat() {
        return exportFileStat;
    }

    /**
     * 出力ファイルに関するファイル情報が入る。
     *
     * @param exportFileStat
     */
    @Override
    @JsonProperty("exportFileStat")
    public void setExportFileStat(FileStat exportFileStat) {
        this.exportFileStat = exportFileStat;
    }

    /**
     * 自動保存かどうか
     *
     */
    @Override
    @JsonProperty("isAuto")
    public Boolean getIsAuto() {
        // isAuto is a boxed Boolean, so this returns null when the key was absent; unboxing that
        // result into a boolean throws NullPointerException.
        return isAuto;
    }

    /**
     * 自動保存かどうか
     *
     * @param isAuto
     */
    @Override
    @JsonProperty("isAuto")
    public void setIsAuto(Boolean isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * このバージョン作成のベースとなった親バージョン番号が入る。
     * (null 可能)
     *
     */
    @Override
    @JsonProperty("parentVersionNumber")
    public Long getParentVersionNumber() {
        // Returns null when no parent version was given, so callers need a null check before
        // unboxing to long.
        return parentVersionNumber;
    }

    /**
     * このバージョン作成のベースとなった親バージョン番号が入る。
     * (null 可能)
     *
     * @param parentVersionNumber
     */
    @Override
    @JsonProperty("parentVersionNumber")
    public void setParentVersionNumber(Long parentVersionNumber) {
        this.parentVersionNumber = parentVersionNumber;
    }

    /**
     * ソースファイル（=編集できるファイルデータ）に関するファイル情報が入る。
     * (null 可能)
     *
     */
    @Override
    @JsonProperty("sourceFileStat")
    public FileStat getSourceFileStat() {
        return sourceFileStat;
    }

    /**
     * ソースファイル（=編集できるファイルデータ）に関するファイル情報が入る。
     * (null 可能)
     *
     * @param sourceFileStat
     */
    @Override
    @JsonProperty("sourceFileStat")
    public void setSourceFileStat(FileStat sourceFileStat) {
        this.sourceFileStat = sourceFileStat;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // reflectionHashCode reads each field, including additionalProperties, so changing any
        // field after storing the body in a HashSet or as a HashMap key changes its hash and the
        // entry can no longer be found.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so entries a caller adds here are serialized with the body.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A second call with the same name replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

}
