/*
 * Jackson-mapped request body that completes a comic item version creation. It names the export
 * and source file uploads by UUID and says whether to apply the version at once. Declared keys go
 * through the annotated accessors, and unknown keys are kept in a map that is written back at the
 * top level. Equality, hashing and printing are reflective over every field, the map included.
 */
package com.brivoro.drive.api.json.comics.items.versions.createcompleted.request;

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
 * NON_NULL drops an unset withApply or an unset UUID from the output instead of sending null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "withApply",
        "exportFileUploadUUID",
        "sourceFileUploadUUID"
})
public class ComicItemsVersionsCreateCompletedRequestBody
        implements VersionsCreateCompletedBodyRequestable
{

    /**
     * バージョン作成時にそのまま適用させるかどうか
     *
     */
    @JsonProperty("withApply")
    private Boolean withApply;
    /**
     * 出力ファイルのアップロードを識別するためのUUIDが入る。
     *
     */
    @JsonProperty("exportFileUploadUUID")
    private String exportFileUploadUUID;
    /**
     * ソースファイルのアップロードを識別するためのUUIDが入る。
     *
     */
    @JsonProperty("sourceFileUploadUUID")
    private String sourceFileUploadUUID;
    // Keeps unmatched JSON keys; JsonIgnore prevents the map from being serialized under its own
    // name.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * バージョン作成時にそのまま適用させるかどうか
     *
     */
    @Override
    @JsonProperty("withApply")
    public Boolean getWithApply() {
        // Boxed Boolean: null when the key was absent, so unboxing it without a check throws
        // NullPointerException.
        return withApply;
    }

    /**
     * バージョン作成時にそのまま適用させるかどうか
     *
     * @param withApply
     */
    @Override
    @JsonProperty("withApply")
    public void setWithApply(Boolean withApply) {
        this.withApply = withApply;
    }

    /**
     * 出力ファイルのアップロードを識別するためのUUIDが入る。
     *
     */
    @Override
    @JsonProperty("exportFileUploadUUID")
    public String getExportFileUploadUUID() {
        // The UUID is kept as a plain String; its format is not checked here.
        return exportFileUploadUUID;
    }

    /**
     * 出力ファイルのアップロードを識別するためのUUIDが入る。
     *
     * @param exportFileUploadUUID
     */
    @Override
    @JsonProperty("exportFileUploadUUID")
    public void setExportFileUploadUUID(String exportFileUploadUUID) {
        this.exportFileUploadUUID = exportFileUploadUUID;
    }

    /**
     * ソースファイルのアップロードを識別するためのUUIDが入る。
     *
     */
    @Override
    @JsonProperty("sourceFileUploadUUID")
    public String getSourceFileUploadUUID() {
        return sourceFileUploadUUID;
    }

    /**
     * ソースファイルのアップロードを識別するためのUUIDが入る。
     *
     * @param sourceFileUploadUUID
     */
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
        // Reflection compares all fields, so bodies with the same UUIDs but different unknown keys
        // are unequal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so entries a caller adds are serialized too.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
