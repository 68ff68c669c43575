/*
 * Response body for the brush material detail call, built on Brush and adding an owner of type
 * RelatedTeamHiddenMember. Jackson maps the owner key through the overriding getter and setter,
 * which read and write this class's own field. NON_NULL omits null properties, the property order
 * fixes the output key order, and keys with no matching property are stored in
 * additionalProperties and written back at top level. The create and create-completed response
 * bodies extend this class and supply their own extra-key map and methods.
 */
package com.brivoro.drive.api.json.materials.brushes.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.detail.response.MaterialsDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.Brush;
import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * ブラシ素材詳細APIのレスポンスデータ<br>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "appliedAt", "description", "title", "contentId", "materialType", "requesterPermission",
        "visibility", "thumbnail", "owner", "copyfromId", "isOfficial", "requesterCanUse", "file", "updatedAt",
        "scriptText", "ownerId", "defaultSettings", "type", "id", "createdAt", "usability" })
public class BrushesDetailResponseBody extends Brush
        implements MaterialsDetailBodyResponsible {

    // Backs the overriding owner accessors below; it is null until set, and while null the key is
    // left out of the output.
    @JsonProperty("owner")
    private RelatedTeamHiddenMember owner;

    public BrushesDetailResponseBody() {
        super();
    }

    @Override
    @JsonProperty("owner")
    public RelatedTeamHiddenMember getOwner() {
        return owner;
    }

    @Override
    @JsonProperty("owner")
    public void setOwner(RelatedTeamHiddenMember owner) {
        this.owner = owner;
    }

    // Filled by setAdditionalProperty; a subclass that overrides that method, as both brush create
    // responses do, sends extra keys to its own map and leaves this one as it is.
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

    // The reflective comparison also walks Brush's fields, so any field added there changes both
    // equality and the hash.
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
