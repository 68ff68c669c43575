/*
 * Holds the JSON request body for the createcompleted version call on a storyboard item: upload
 * identifiers for an export file and a source file, plus a withApply flag. The accessors implement
 * an interface from the images package. Jackson writes only the fields that are non-null, with
 * withApply first even though it is declared last. Extra keys added through setAdditionalProperty
 * are written next to the declared ones.
 */
package com.brivoro.drive.api.json.storyboards.items.versions.createcompleted.request;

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
 * Output order comes from this list, not from field declaration order. With all three set, the
 * body is written as withApply, exportFileUploadUUID, sourceFileUploadUUID.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "withApply",
    "exportFileUploadUUID",
    "sourceFileUploadUUID"
})
public class StoryboardItemsVersionsCreateCompletedRequestBody implements VersionsCreateCompletedBodyRequestable {

    // These are plain strings that are neither parsed nor checked here. Any text is sent as given,
    // and null leaves the key out.
    @JsonProperty("exportFileUploadUUID")
    private String exportFileUploadUUID;
    @JsonProperty("sourceFileUploadUUID")
    private String sourceFileUploadUUID;
    // Boxed, so null omits withApply entirely, while false is sent explicitly.
    @JsonProperty("withApply")
    private Boolean withApply;
    // Starts empty; Jackson fills it with unknown keys when reading, and callers can add keys
    // before writing.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The withApply
     */
    @Override
    @JsonProperty("withApply")
    public Boolean getWithApply() {
        return withApply;
    }

    /**
     * 
     * @param withApply
     *     The withApply
     */
    @Override
    @JsonProperty("withApply")
    public void setWithApply(Boolean withApply) {
        this.withApply = withApply;
    }

    /**
     * 
     * @return
     *     The exportFileUploadUUID
     */
    @Override
    @JsonProperty("exportFileUploadUUID")
    public String getExportFileUploadUUID() {
        return exportFileUploadUUID;
    }

    /**
     * 
     * @param exportFileUploadUUID
     *     The exportFileUploadUUID
     */
    @Override
    @JsonProperty("exportFileUploadUUID")
    public void setExportFileUploadUUID(String exportFileUploadUUID) {
        this.exportFileUploadUUID = exportFileUploadUUID;
    }

    /**
     * 
     * @return
     *     The sourceFileUploadUUID
     */
    @Override
    @JsonProperty("sourceFileUploadUUID")
    public String getSourceFileUploadUUID() {
        return sourceFileUploadUUID;
    }

    /**
     * 
     * @param sourceFileUploadUUID
     *     The sourceFileUploadUUID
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
        // Equality goes field by field through reflection, so bodies that differ only in an extra
        // key are not equal.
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
        // Each call puts one entry. A repeated name overwrites the previous value instead of
        // adding a second key.
        this.additionalProperties.put(name, value);
    }

}
