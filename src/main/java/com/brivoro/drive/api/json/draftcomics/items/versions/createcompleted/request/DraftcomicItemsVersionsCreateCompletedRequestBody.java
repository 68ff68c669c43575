/*
 * Holds the JSON request body that completes a version creation: two upload UUID strings and a
 * withApply flag, each read and written through accessors overriding the implemented interface.
 * Unknown JSON properties are collected in additionalProperties, and equals, hashCode and toString
 * all reflect over every field, including that map.
 */
package com.brivoro.drive.api.json.draftcomics.items.versions.createcompleted.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.versions.createcompleted.request.VersionsCreateCompletedBodyRequestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * The output order puts withApply first although it is declared last; with NON_NULL, setting only
 * sourceFileUploadUUID yields a body containing just that one key.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "withApply",
        "exportFileUploadUUID",
        "sourceFileUploadUUID"
})
public class DraftcomicItemsVersionsCreateCompletedRequestBody implements VersionsCreateCompletedBodyRequestable {

    @JsonProperty("exportFileUploadUUID")
    private String exportFileUploadUUID;
    @JsonProperty("sourceFileUploadUUID")
    private String sourceFileUploadUUID;
    // Boxed, so leaving it unset omits withApply from the JSON rather than sending false.
    @JsonProperty("withApply")
    private Boolean withApply;
    // Receives every JSON property that has no matching field; Jackson writes its entries back out
    // after the three named properties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 反映処理を行うかどうかをフラグで指定します。
     * 
     */
    @Override
    @JsonProperty("withApply")
    public Boolean getWithApply() {
        return withApply;
    }

    /**
     * 反映処理を行うかどうかをフラグで指定します。
     * 
     */
    @Override
    @JsonProperty("withApply")
    public void setWithApply(Boolean withApply) {
        this.withApply = withApply;
    }

    @Override
    @JsonProperty("exportFileUploadUUID")
    public String getExportFileUploadUUID() {
        return exportFileUploadUUID;
    }

    @Override
    @JsonProperty("exportFileUploadUUID")
    public void setExportFileUploadUUID(String exportFileUploadUUID) {
        this.exportFileUploadUUID = exportFileUploadUUID;
    }

    @Override
    @JsonProperty("sourceFileUploadUUID")
    public String getSourceFileUploadUUID() {
        return sourceFileUploadUUID;
    }

    @Override
    @JsonProperty("sourceFileUploadUUID")
    public void setSourceFileUploadUUID(String sourceFileUploadUUID) {
        this.sourceFileUploadUUID = sourceFileUploadUUID;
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
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so caller edits change what is serialized and compared.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A second value under the same name replaces the first.
        this.additionalProperties.put(name, value);
    }

}
