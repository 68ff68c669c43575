/*
 * Represents the response to a text update on a storyboard item. Every declared property comes
 * from the parent detail body; this class adds only its own store for unknown keys and
 * reflection-based equality, hashing and printing. The annotation fixes the JSON output order of
 * the inherited properties, and null ones are omitted.
 */
package com.brivoro.drive.api.json.storyboards.items.updatetext.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.json.storyboards.items.detail.response.StoryboardItemsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "copyfromId",
    "appliedAt",
    "appliedVersion",
    "description",
    "title",
    "ordering",
    "contentId",
    "additionalSolidPermissions",
    "relatedUsers",
    "requesterPermission",
    "relatedTeam",
    "thumbnail",
    "createdById",
    "text",
    "updatedById",
    "updatedAt",
    "appliedById",
    "ownerId",
    "latestVersion",
    "colorMode",
    "type",
    "id",
    "createdAt"
})
public class StoryboardItemsUpdateTextResponseBody extends StoryboardItemsDetailResponseBody {

    // Both any-methods below are overridden, so Jackson puts unknown keys into this map and writes
    // them out from it.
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

    @Override
    public boolean equals(Object other) {
        // The reflection builders walk up the class hierarchy, so inherited fields count toward
        // equality as well as this class's own map.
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
        // Returns the live map; entries added through it are written out like the ones Jackson
        // collected.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
