/*
 * Holds the JSON request body for creating a version: a comment, two FileStat values, an auto flag
 * and a parent version number, each accessed through methods that override the implemented
 * interface. JSON properties with no matching field are kept in additionalProperties, and
 * toString, hashCode and equals reflect over every field, that map included.
 */
package com.brivoro.drive.api.json.draftcomics.items.versions.create.request;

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
 * NON_NULL drops every null field from the output, so a body with only comment "fix" and
 * parentVersionNumber 3 set serializes as {"comment":"fix","parentVersionNumber":3}, and entries
 * from additionalProperties are written after the ordered properties.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "comment",
        "exportFileStat",
        "isAuto",
        "parentVersionNumber",
        "sourceFileStat"
})
public class DraftcomicItemsVersionsCreateRequestBody implements VersionsCreateBodyRequestable {

    @JsonProperty("comment")
    private String comment;
    @JsonProperty("exportFileStat")
    private FileStat exportFileStat;
    // A boxed Boolean rather than boolean, so an unset flag stays null and is left out of the JSON
    // instead of being sent as false.
    @JsonProperty("isAuto")
    private Boolean isAuto;
    @JsonProperty("parentVersionNumber")
    private Long parentVersionNumber;
    /**
     * ファイルのアップロードに関する情報です
     * 
     */
    @JsonProperty("sourceFileStat")
    private FileStat sourceFileStat;
    // Created with the object so the any-setter can always put into it; @JsonIgnore keeps it out
    // of normal mapping, since the any-getter writes its entries instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * バージョンのコメント
     * 
     */
    @Override
    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    /**
     * バージョンのコメント
     * 
     */
    @Override
    @JsonProperty("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * ファイルのアップロードに関する情報です
     * 
     */
    @Override
    @JsonProperty("exportFileStat")
    public FileStat getExportFileStat() {
        return exportFileStat;
    }

    /**
     * ファイルのアップロードに関する情報です
     * 
     */
    @Override
    @JsonProperty("exportFileStat")
    public void setExportFileStat(FileStat exportFileStat) {
        this.exportFileStat = exportFileStat;
    }

    @Override
    @JsonProperty("isAuto")
    public Boolean getIsAuto() {
        return isAuto;
    }

    @Override
    @JsonProperty("isAuto")
    public void setIsAuto(Boolean isAuto) {
        this.isAuto = isAuto;
    }

    @Override
    @JsonProperty("parentVersionNumber")
    public Long getParentVersionNumber() {
        return parentVersionNumber;
    }

    @Override
    @JsonProperty("parentVersionNumber")
    public void setParentVersionNumber(Long parentVersionNumber) {
        this.parentVersionNumber = parentVersionNumber;
    }

    /**
     * ファイルのアップロードに関する情報です
     * 
     */
    @Override
    @JsonProperty("sourceFileStat")
    public FileStat getSourceFileStat() {
        return sourceFileStat;
    }

    /**
     * ファイルのアップロードに関する情報です
     * 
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
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Unknown properties count too, so bodies that match on the named fields but differ in
        // additionalProperties are not equal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, not a copy, so changes made by a caller reach the next
        // serialization and equals.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson calls this for each JSON property with no matching field; a repeated name
        // overwrites the earlier value, as with any HashMap put.
        this.additionalProperties.put(name, value);
    }

}
