/*
 * Carries a grant request: the id of a user and the Permission to give them. Jackson binds these
 * to the JSON keys userId and permission through both the annotated fields and the accessors. Any
 * other key lands in additionalProperties through the any-setter and is written back out by the
 * any-getter, so an unrecognised key survives a read-and-write round trip.
 */
package com.brivoro.drive.api.json.draftcomics.items.grant.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.grant.request.GrantBodyRequestable;
import com.brivoro.drive.api.json.resources.enums.Permission;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null properties are omitted on output, so a request built with only userId set serializes with
 * that single key plus any extra entries; when both are set, userId is written before permission.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "userId",
        "permission"
})
public class DraftcomicItemsGrantRequestBody implements GrantBodyRequestable {

    @JsonProperty("permission")
    private Permission permission;
    @JsonProperty("userId")
    private Long userId;
    // Extra JSON keys that match neither declared property; a repeated key keeps the last value
    // put.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    @JsonProperty("userId")
    public Long getUserId() {
        return userId;
    }

    @Override
    @JsonProperty("userId")
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    @JsonProperty("permission")
    public Permission getPermission() {
        return permission;
    }

    @Override
    @JsonProperty("permission")
    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // The hash and equality cover userId, permission and the extra-key map, so two grants for the
    // same user and permission but with different extra keys are not equal.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    // Returns the live map, so changes to it alter both the written JSON and this object's
    // equality.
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
