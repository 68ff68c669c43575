/*
 * Models the request body that marks the creation of an illustration version as complete. It
 * carries upload UUID strings for the export and source files and a flag for applying the version
 * at the same time. Named getters and setters implement the request interface under fixed JSON
 * names. Any other incoming properties land in a map that is written back out at top level. Null
 * fields are left out of the serialized JSON.
 */
package com.brivoro.drive.api.json.illustrations.versions.createcompleted.request;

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
 * イラストバージョン作成完了リクエストボディ
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "withApply", "exportFileUploadUUID", "sourceFileUploadUUID" })
public class IllustrationsVersionsCreateCompletedRequestBody implements
        VersionsCreateCompletedBodyRequestable
{

	// Starts with every field null, so only properties that are later set or collected into the
	// map are serialized.
	public IllustrationsVersionsCreateCompletedRequestBody() {
		super();
	}
	
	/**
	 * 保存と同時にバージョン適用するか否か
	 */
    @JsonProperty("withApply")
    private Boolean withApply;
    /**
     * エクスポートファイルのアップロードUUID
     */
    @JsonProperty("exportFileUploadUUID")
    private String exportFileUploadUUID;
    /**
     * ソースファイルのアップロードUUID
     */
    @JsonProperty("sourceFileUploadUUID")
    private String sourceFileUploadUUID;
    
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 保存と同時にバージョン適用するか否か
     * @return
     *     値
     */
    @Override
    @JsonProperty("withApply")
    public Boolean getWithApply() {
        // Returns null when the flag was never set; such a value is omitted from the JSON instead
        // of being sent as false.
        return withApply;
    }

    /**
     * 保存と同時にバージョン適用するか否か
     * @param withApply
     *     値
     */
    @Override
    @JsonProperty("withApply")
    public void setWithApply(Boolean withApply) {
        this.withApply = withApply;
    }

    /**
     * エクスポートファイルのアップロードUUID
     * @return
     *     値
     */
    @Override
    @JsonProperty("exportFileUploadUUID")
    public String getExportFileUploadUUID() {
        return exportFileUploadUUID;
    }

    /**
     * エクスポートファイルのアップロードUUID
     * @param exportFileUploadUUID
     *     値
     */
    @Override
    @JsonProperty("exportFileUploadUUID")
    public void setExportFileUploadUUID(String exportFileUploadUUID) {
        this.exportFileUploadUUID = exportFileUploadUUID;
    }

    /**
     * ソースファイルのアップロードUUID
     * @return
     *     値
     */
    @Override
    @JsonProperty("sourceFileUploadUUID")
    public String getSourceFileUploadUUID() {
        return sourceFileUploadUUID;
    }

    /**
     * ソースファイルのアップロードUUID
     * @param sourceFileUploadUUID
     *     値
     */
    @Override
    @JsonProperty("sourceFileUploadUUID")
    public void setSourceFileUploadUUID(String sourceFileUploadUUID) {
        this.sourceFileUploadUUID = sourceFileUploadUUID;
    }

    @Override
    public String toString() {
        // Lists the fields found through reflection, including the extra-property map.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares named fields and the extra-property map by reflection.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Gives out the live map, so changes made through it are serialized and affect equals and
        // hashCode.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A duplicate name replaces the earlier value.
        this.additionalProperties.put(name, value);
    }

}
