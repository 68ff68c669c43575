/*
 * Holds the JSON body of a material detail response. MaterialItem supplies the shared material
 * properties, and this class adds the owner under the key "owner". Null properties are left out
 * when writing, and the remaining keys follow the annotated order. Keys with no mapped property
 * are kept by the any-setter and emitted again by the any-getter, so they survive a
 * read-then-write round trip.
 */
package com.brivoro.drive.api.json.materials.items.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.detail.response.MaterialsDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.MaterialItem;
import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 素材詳細レスポンスボディ
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "appliedAt", "description", "title", "contentId", "materialType", "requesterPermission",
                     "visibility", "thumbnail", "copyfromId", "isOfficial", "requesterCanUse", "file", "updatedAt",
                     "owner", "ownerId", "type", "id", "createdAt", "usability" })
public class ItemsDetailResponseBody extends MaterialItem implements MaterialsDetailBodyResponsible {

    // Stays null until set, and while null the "owner" key is omitted from the written JSON.
    @JsonProperty("owner")
    private RelatedTeamHiddenMember owner;

    // Receives every unknown JSON key. It is marked ignored so that the map itself is not written
    // as a property named additionalProperties; its entries are written through the any-getter
    // instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("owner")
    @Override
    public RelatedTeamHiddenMember getOwner() {
        return owner;
    }

    @JsonProperty("owner")
    @Override
    public void setOwner(RelatedTeamHiddenMember owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        // Reflection walks up into MaterialItem, so inherited fields appear alongside owner and
        // the map.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Includes the map contents, so adding an unknown key after placing the object in a hash
        // set changes its hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        // Compares the fields of this class and of MaterialItem by reflection, including the owner
        // and the map.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @JsonAnyGetter
    @Override
    public Map<String, Object> getAdditionalProperties() {
        // Returns the map itself, so changes a caller makes show up in the next serialization.
        return additionalProperties;
    }

    @JsonAnySetter
    @Override
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key replaces the earlier value.
        additionalProperties.put(name, value);
    }
}
