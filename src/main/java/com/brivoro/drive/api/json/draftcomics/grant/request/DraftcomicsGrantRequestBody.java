/*
 * Carries the user ID and permission sent in a draft comic grant request, mapped to and from JSON
 * by Jackson. Null fields are left out when written, and the two named keys come out in the order
 * userId, then permission. Any other key read from JSON is held in a side map and written back
 * beside them, so an unknown key survives a read-then-write round trip. Equality, hash and text
 * form are built by reflection over every field, including that map.
 */
package com.brivoro.drive.api.json.draftcomics.grant.request;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.grant.request.ContainersGrantBodyRequestable;
import com.brivoro.drive.api.json.resources.enums.Permission;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 下書きまんが：グラント APIのリクエストボディを表すオブジェクトです。
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "userId",
    "permission"
})
public class DraftcomicsGrantRequestBody implements ContainersGrantBodyRequestable {

    @JsonProperty("userId")
    private Long userId;
    @JsonProperty("permission")
    private Permission permission;
    // Keyed by JSON property name and filled only through setAdditionalProperty; @JsonIgnore keeps
    // Jackson from also writing it as a nested object under its own name.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    /**
     * 下書きまんがのユーザーIDを返します。
     *
     * @return The userId
     */
    @Override
    @JsonProperty("userId")
    public Long getUserId() {
        return userId;
    }

    /**
     * 下書きまんがのユーザーIDを設定します。
     *
     * @param userId The userId
     */
    @Override
    @JsonProperty("userId")
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * 下書きまんがの権限を返します。
     *
     * @return The permission
     */
    @Override
    @JsonProperty("permission")
    public Permission getPermission() {
        return permission;
    }

    /**
     * 下書きまんがの権限を設定します。
     *
     * @param permission The permission
     */
    @Override
    @JsonProperty("permission")
    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    /**
     * このオブジェクトを表す文字列を返します。
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * このオブジェクトのハッシュコードを返します。
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * このオブジェクトと引数のオブジェクトが等しいかどうかを返します。
     */
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Returns the live map, not a copy, so entries a caller adds here are serialized as top-level
    // keys and also change equals and hashCode.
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
