/*
 * Response body for the completed-creation call on a brush material. It adds no properties of its
 * own and reuses every field of BrushesDetailResponseBody, repeating the parent's key order.
 * NON_NULL drops null properties on output. Unknown keys are routed by the overriding any-setter
 * into this class's own additionalProperties map, and the any-getter writes them back as top-level
 * keys.
 */
package com.brivoro.drive.api.json.materials.brushes.createcompleted.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.createcompleted.response.MaterialsCreateCompletedBodyResponsible;
import com.brivoro.drive.api.json.materials.brushes.detail.response.BrushesDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * ブラシ素材作成完了APIのレスポンスデータ<br>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "appliedAt", "description", "title", "contentId", "materialType", "requesterPermission",
        "visibility", "thumbnail", "owner", "copyfromId", "isOfficial", "requesterCanUse", "file", "updatedAt",
        "scriptText", "ownerId", "defaultSettings", "type", "id", "createdAt", "usability" })
public class BrushesCreateCompletedResponseBody extends BrushesDetailResponseBody
        implements MaterialsCreateCompletedBodyResponsible {

    public BrushesCreateCompletedResponseBody() {
        super();
    }

    // Each instance gets a fresh map after the parent constructor returns; @JsonIgnore stops the
    // map itself from appearing as a nested key.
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

    // Reflection-based: inherited fields and both the parent's and this class's maps take part,
    // and because neither class is an instance of the other, a BrushesCreateResponseBody never
    // equals an object of this class.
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
