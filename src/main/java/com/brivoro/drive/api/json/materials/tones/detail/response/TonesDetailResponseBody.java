/*
 * Detail view of a material that gets its common fields from Tile and adds an owner of type
 * RelatedTeamHiddenMember, plus a map for keys no property matches. Jackson binds "owner" through
 * the annotated accessors, sends unknown keys to setAdditionalProperty and writes them back flat
 * through the any-getter. Under NON_NULL a missing owner is omitted rather than written as null.
 * TonesCreateCompletedResponseBody extends this class and replaces its extra-key accessors.
 */
package com.brivoro.drive.api.json.materials.tones.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.materials.detail.response.MaterialsDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.RelatedTeamHiddenMember;
import com.brivoro.drive.api.json.resources.Tile;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "lpi",
    "appliedAt",
    "description",
    "densityPercent",
    "title",
    "contentId",
    "materialType",
    "requesterPermission",
    "visibility",
    "thumbnail",
    "copyfromId",
    "isOfficial",
    "requesterCanUse",
    "file",
    "updatedAt",
    "owner",
    "ownerId",
    "type",
    "id",
    "createdAt",
    "usability"
})
public class TonesDetailResponseBody extends Tile implements MaterialsDetailBodyResponsible
{

    // Stays null when the JSON has no owner key or carries "owner": null, and is then left out of
    // the output.
    @JsonProperty("owner")
    private RelatedTeamHiddenMember owner;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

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

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // The hash covers fields of this class and its superclasses. Changing owner or adding an extra
    // key after the object is used as a hash key changes its hash.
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
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
