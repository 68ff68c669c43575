/*
 * Carries the JSON body of a draftcomics revoke request: a user ID and a Permission value, bound
 * to fields through Jackson annotations. Null fields are left out when serialized, and the two
 * known keys are written in the order userId, permission. Any other key met while reading is kept
 * in a map and written back out, so a round trip keeps unknown keys. Equality, hashing and text
 * form are computed by reflection over every field, the map included.
 */
package com.brivoro.drive.api.json.draftcomics.revoke.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.revoke.request.ContainersRevokeBodyRequestable;
import com.brivoro.drive.api.json.resources.enums.Permission;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * draftcomics の revoke リクエストのボディ
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "userId",
    "permission"
})
public class DraftcomicsRevokeRequestBody implements ContainersRevokeBodyRequestable
{

    /**
     * ユーザーID
     * 
     */
    @JsonProperty("userId")
    private Long userId;
    /**
     * パーミッション
     * 
     */
    @JsonProperty("permission")
    private Permission permission;
    // Holds keys that match neither userId nor permission. The any-setter fills it while reading,
    // and the any-getter writes its entries as top-level JSON keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * ユーザーID
     * 
     * @return
     *     The userId
     */
    @Override
    @JsonProperty("userId")
    public Long getUserId() {
        return userId;
    }

    /**
     * ユーザーID
     * 
     * @param userId
     *     The userId
     */
    @Override
    @JsonProperty("userId")
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * パーミッション
     * 
     * @return
     *     The permission
     */
    @Override
    @JsonProperty("permission")
    public Permission getPermission() {
        return permission;
    }

    /**
     * パーミッション
     * 
     * @param permission
     *     The permission
     */
    @Override
    @JsonProperty("permission")
    public void setPermission(Permission permission) {
        this.permission = permission;
    }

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
        // Compares field by field by reflection, so two bodies with the same userId and permission
        // still differ if their extra-key maps differ; null or an object of an unrelated class
        // gives false.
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
