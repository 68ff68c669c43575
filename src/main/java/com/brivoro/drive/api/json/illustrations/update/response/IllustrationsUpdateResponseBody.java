/*
 * Describes the JSON body returned after an illustration is updated. It carries every property of
 * the detail response body it extends, plus a catch-all map for properties that match no field.
 * Jackson puts such properties into the map through the any-setter when reading, and writes the
 * map's entries back as top-level properties through the any-getter. Unknown data therefore
 * survives a read-then-write round trip. The reflection-based toString, hashCode and equals read
 * the map along with the other fields.
 */
package com.brivoro.drive.api.json.illustrations.update.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.update.response.UpdateBodyResponsible;
import com.brivoro.drive.api.json.illustrations.detail.response.IllustrationsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * イラスト更新レスポンスボディ
 *
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"appliedAt",
"appliedVersion",
"description",
"title",
"contentId",
"additionalSolidPermissions",
"relatedUsers",
"requesterPermission",
"relatedTeam",
"thumbnail",
"copyfromId",
"createdById",
"updatedById",
"updatedAt",
"appliedById",
"ownerId",
"latestVersion",
"colorMode",
"type",
"id",
"createdAt"})
public class IllustrationsUpdateResponseBody
extends IllustrationsDetailResponseBody 
implements UpdateBodyResponsible
{

    public IllustrationsUpdateResponseBody() {
        super();
    }

    // Kept out of the output as a property of its own, so its entries appear only at top level,
    // via the any-getter.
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
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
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
