/*
 * Holds the JSON request body for creating a version of a storyboard item: an optional comment,
 * file stats for an export file and a source file, an auto flag, and a parent version number.
 * Callers fill it through setters that the implemented interface requires. Jackson then writes
 * only the fields that are set, in the annotated order. Every field starts null, so a fresh
 * instance serializes to {} plus any extra keys that were added.
 */
package com.brivoro.drive.api.json.storyboards.items.versions.create.request;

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
 * NON_NULL means an unset field is absent from the JSON rather than sent as null; setting only
 * comment to "fix" gives {"comment":"fix"}.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "comment",
    "exportFileStat",
    "isAuto",
    "parentVersionNumber",
    "sourceFileStat"
})
public class StoryboardItemsVersionsCreateRequestBody implements VersionsCreateBodyRequestable {

    @JsonProperty("comment")
    private String comment;
    @JsonProperty("exportFileStat")
    private FileStat exportFileStat;
    // A boxed Boolean has three states here: null leaves isAuto out of the body, while true and
    // false are both sent.
    @JsonProperty("isAuto")
    private Boolean isAuto;
    // A boxed Long: null omits the key, while 0 is sent as 0 and is not treated as absent.
    @JsonProperty("parentVersionNumber")
    private Long parentVersionNumber;
    @JsonProperty("sourceFileStat")
    private FileStat sourceFileStat;
    // Holds keys beyond the five declared ones. Whatever is put here is serialized as top-level
    // fields beside them.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The comment
     */
    @Override
    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    /**
     * 
     * @param comment
     *     The comment
     */
    @Override
    @JsonProperty("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 
     * @return
     *     The exportFileStat
     */
    @Override
    @JsonProperty("exportFileStat")
    public FileStat getExportFileStat() {
        return exportFileStat;
    }

    /**
     * 
     * @param exportFileStat
     *     The exportFileStat
     */
    @Override
    @JsonProperty("exportFileStat")
    public void setExportFileStat(FileStat exportFileStat) {
        // Stores the reference, so later changes to the same FileStat object appear when this body
        // is serialized.
        this.exportFileStat = exportFileStat;
    }

    /**
     * 
     * @return
     *     The isAuto
     */
    @Override
    @JsonProperty("isAuto")
    public Boolean getIsAuto() {
        return isAuto;
    }

    /**
     * 
     * @param isAuto
     *     The isAuto
     */
    @Override
    @JsonProperty("isAuto")
    public void setIsAuto(Boolean isAuto) {
        this.isAuto = isAuto;
    }

    /**
     * 
     * @return
     *     The parentVersionNumber
     */
    @Override
    @JsonProperty("parentVersionNumber")
    public Long getParentVersionNumber() {
        return parentVersionNumber;
    }

    /**
     * 
     * @param parentVersionNumber
     *     The parentVersionNumber
     */
    @Override
    @JsonProperty("parentVersionNumber")
    public void setParentVersionNumber(Long parentVersionNumber) {
        this.parentVersionNumber = parentVersionNumber;
    }

    /**
     * 
     * @return
     *     The sourceFileStat
     */
    @Override
    @JsonProperty("sourceFileStat")
    public FileStat getSourceFileStat() {
        return sourceFileStat;
    }

    /**
     * 
     * @param sourceFileStat
     *     The sourceFileStat
     */
    @Override
    @JsonProperty("sourceFileStat")
    public void setSourceFileStat(FileStat sourceFileStat) {
        // Like the export stat, this is kept by reference and omitted from the output while null.
        this.sourceFileStat = sourceFileStat;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash covers all five fields and the extra-key map by reflection. Two bodies with
        // equal values hash the same, including when both have a field left null.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    /**
     * 
     * @return
     *     The additionalProperties
     */
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Adds or replaces one extra top-level key; putting the same name twice keeps only the
        // second value.
        this.additionalProperties.put(name, value);
    }

}
