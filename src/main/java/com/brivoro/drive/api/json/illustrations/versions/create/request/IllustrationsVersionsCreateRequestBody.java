/*
 * Models the request body sent to create a new illustration version: a comment, file states for
 * the export and source files, an auto-save flag and the parent version number. Each getter and
 * setter overrides the request interface and is bound to a fixed JSON name. JSON properties with
 * no field are collected into a map and written back out at top level. Null fields are omitted
 * when serialized.
 */
package com.brivoro.drive.api.json.illustrations.versions.create.request;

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
 * イラストバージョン作成リクエストボディ
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "comment", "exportFileStat", "isAuto", "parentVersionNumber", "sourceFileStat" })
public class IllustrationsVersionsCreateRequestBody implements VersionsCreateBodyRequestable {

	// Leaves all fields null and the extra-property map empty, so an unfilled body serializes as
	// an empty JSON object.
	public IllustrationsVersionsCreateRequestBody() {
		super();
	}
	
	/**
	 * バージョンの説明
	 */
    @JsonProperty("comment")
    private String comment;
    /**
     * エクスポートファイルのファイル状態
     */
    @JsonProperty("exportFileStat")
    private FileStat exportFileStat;
    /**
     * 自動保存のバージョンか否か
     */
    @JsonProperty("isAuto")
    private Boolean isAuto;
    /**
     * 保存前に適用されていたVersionNumber
     */
    @JsonProperty("parentVersionNumber")
    private Long parentVersionNumber;
    /**
     * ソースファイルのファイル状態
     */
    @JsonProperty("sourceFileStat")
    private FileStat sourceFileStat;
    
    // Excluded as a named property; Jackson instead fills it from unmatched input and flattens it
    // into top-level properties on output.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * バージョンの説明
     * @return
     *     値
     */
    @Override
    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    /**
     * バージョンの説明
     * @param comment
     *     値
     */
    @Override
    @JsonProperty("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * エクスポートファイルのファイル状態
     * @return
     *     値
     */
    @Override
    @JsonProperty("exportFileStat")
    public FileStat getExportFileStat() {
        return exportFileStat;
    }

    /**
     * エクスポートファイルのファイル状態
     * @param exportFileStat
     *     値
     */
    @Override
    @JsonProperty("exportFileStat")
    public void setExportFileStat(FileStat exportFileStat) {
        this.exportFileStat = exportFileStat;
    }

    /**
     * 自動保存のバージョンか否か
     * @return
     *     値
     */
    @Override
    @JsonProperty("isAuto")
    public Boolean getIsAuto() {
        // A Boolean wrapper, so an unset flag returns null and is dropped from the JSON rather
        // than sent as false.
        return isAuto;
    }

    /**
     * 自動保存のバージョンか否か
     * @param isAuto
     *     値
     */
    @Override
    @JsonProperty("isAuto")
    public void setIsAuto(Boolean isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * 保存前に適用されていたVersionNumber
     * @return
     *     値
     */
    @Override
    @JsonProperty("parentVersionNumber")
    public Long getParentVersionNumber() {
        // Can stay null and is then omitted from output, unlike a primitive long, which would
        // always be sent, as 0 when unset.
        return parentVersionNumber;
    }

    /**
     * 保存前に適用されていたVersionNumber
     * @param parentVersionNumber
     *     値
     */
    @Override
    @JsonProperty("parentVersionNumber")
    public void setParentVersionNumber(Long parentVersionNumber) {
        this.parentVersionNumber = parentVersionNumber;
    }

    /**
     * ソースファイルのファイル状態
     * @return
     *     値
     */
    @Override
    @JsonProperty("sourceFileStat")
    public FileStat getSourceFileStat() {
        return sourceFileStat;
    }

    /**
     * ソースファイルのファイル状態
     * @param sourceFileStat
     *     値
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
        // Hashes the named fields and the extra-property map by reflection, so adding an unknown
        // property changes the hash of an existing object.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality also compares the extra-property maps, so two bodies with the same named values
        // but different unknown properties are not equal.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Stores the value as given, including null, and a repeated name overwrites the earlier
        // entry.
        this.additionalProperties.put(name, value);
    }
}
