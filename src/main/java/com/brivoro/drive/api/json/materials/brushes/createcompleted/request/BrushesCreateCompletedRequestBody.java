/*
 * Request body for completing a brush material creation, carrying one string under the key
 * fileUploadUUID. While the UUID is null the key is omitted, so a fresh instance serializes as {}
 * plus any extra keys. Keys other than fileUploadUUID are kept in additionalProperties by the
 * any-setter and written back at top level by the any-getter, so a read-then-write round trip
 * keeps them.
 */
package com.brivoro.drive.api.json.materials.brushes.createcompleted.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.createcompleted.request.MaterialsCreateCompletedBodyRequestable;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * ブラシ素材作成完了APIのリクエストデータ<br>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "fileUploadUUID" })
public class BrushesCreateCompletedRequestBody implements MaterialsCreateCompletedBodyRequestable {

    // Nothing here checks the format; any string, even an empty one, is stored and sent as given,
    // and only null is left out.
    @JsonProperty("fileUploadUUID")
    private String fileUploadUUID;

    /**
     * ファイルアップロード情報
     *
     * @return
     *     ファイルアップロード情報
     */
    @JsonProperty("fileUploadUUID")
    public String getFileUploadUUID() {
        return fileUploadUUID;
    }

    /**
     * ファイルアップロード情報
     *
     * @param fileUploadUUID
     *     ファイルアップロード情報
     */
    @JsonProperty("fileUploadUUID")
    public void setFileUploadUUID(String fileUploadUUID) {
        this.fileUploadUUID = fileUploadUUID;
    }

    // getAdditionalProperties hands out this live map, not a copy, so changes a caller makes to it
    // show up in the next serialization and in equals.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Reflection compares fileUploadUUID and the extra-key map, so two bodies with the same UUID
    // but different extra keys are not equal.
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
