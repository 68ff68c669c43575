/*
 * Models the JSON body returned when material creation completes, inheriting every mapped property
 * and the owner accessor from ItemsDetailResponseBody. It redeclares only the catch-all map and
 * the value methods. Jackson writes non-null properties in the annotated order. Keys with no
 * mapped property go into this class's own additionalProperties map through the any-setter, and
 * the any-getter writes them out again.
 */
package com.brivoro.drive.api.json.materials.items.createcompleted.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.createcompleted.response.MaterialsCreateCompletedBodyResponsible;
import com.brivoro.drive.api.json.materials.items.detail.response.ItemsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 素材作成レスポンスボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "appliedAt", "description", "title", "contentId", "materialType", "requesterPermission",
                     "visibility", "thumbnail", "copyfromId", "isOfficial", "requesterCanUse", "file", "updatedAt",
                     "owner", "ownerId", "type", "id", "createdAt", "usability" })
public class ItemsCreateCompletedResponseBody extends ItemsDetailResponseBody
        implements MaterialsCreateCompletedBodyResponsible {

    // Shadows the parent's private map of the same name. Both any-methods are overridden to use
    // this one, so unknown keys never reach the parent's map, which stays empty.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @Override
    public String toString() {
        // Reflection covers the inherited fields too, so the output shows both
        // additionalProperties maps next to each other.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes every non-static, non-transient field up the class chain, including both maps.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Two bodies are equal only if every field and every stored unknown key match, including
        // those declared in superclasses.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map rather than a copy.
        return additionalProperties;
    }

    @JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value, because put replaces it.
        additionalProperties.put(name, value);
    }
}
