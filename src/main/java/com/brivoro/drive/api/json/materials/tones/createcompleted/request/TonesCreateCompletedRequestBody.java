/*
 * Jackson-mapped JSON body with one named string property, fileUploadUUID, plus a catch-all map
 * for every other key. On reading, that key goes through setFileUploadUUID and any other key
 * through setAdditionalProperty. On writing, the map's entries come out as top-level keys beside
 * fileUploadUUID, and a null fileUploadUUID is left out.
 */
package com.brivoro.drive.api.json.materials.tones.createcompleted.request;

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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "fileUploadUUID"
})
public class TonesCreateCompletedRequestBody implements MaterialsCreateCompletedBodyRequestable
{

    @JsonProperty("fileUploadUUID")
    private String fileUploadUUID;
    // Starts empty and collects keys that match no declared property. The getter hands out this
    // live map, so editing it changes what is serialized.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    @JsonProperty("fileUploadUUID")
    public String getFileUploadUUID() {
        return fileUploadUUID;
    }

    @Override
    @JsonProperty("fileUploadUUID")
    public void setFileUploadUUID(String fileUploadUUID) {
        this.fileUploadUUID = fileUploadUUID;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Reflection compares every instance field, this map included, so two bodies with equal
    // fileUploadUUID but different extra keys are unequal.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
