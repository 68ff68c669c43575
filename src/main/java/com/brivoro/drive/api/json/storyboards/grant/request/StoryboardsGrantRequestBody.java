/*
 * Request body naming one user ID and one permission to grant on a storyboard, read from and
 * written to JSON by Jackson through the ContainersGrantBodyRequestable contract. Null fields are
 * left out when serialized. JSON keys other than userId and permission are kept in a side map, so
 * they round-trip rather than being rejected. Equality, hashing and the string form are all
 * computed by reflection over every field, that map included.
 */
package com.brivoro.drive.api.json.storyboards.grant.request;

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
 * [Storyboard] に対する権限の設定
 * 
 * <p>
 * [Storyboard] に対する権限の設定をします
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "userId",
    "permission"
})
public class StoryboardsGrantRequestBody
    implements ContainersGrantBodyRequestable
{

    /**
     * ユーザーの一意の識別子
     * <p>
     * ユーザーの [ID] です
     * 
     */
    @JsonProperty("userId")
    private Long userId;
    /**
     * 権限名
     * <p>
     * 権限名です
     * 
     */
    @JsonProperty("permission")
    private Permission permission;
    // Ignored as a property so the map is not written under its own name; its entries go out as
    // top-level keys through the any-getter below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * ユーザーの一意の識別子
     * <p>
     * ユーザーの [ID] です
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
     * ユーザーの一意の識別子
     * <p>
     * ユーザーの [ID] です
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
     * 権限名
     * <p>
     * 権限名です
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
     * 権限名
     * <p>
     * 権限名です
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
        // Reflection includes the extra-keys map, so unknown keys from the request show up in the
        // output.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Extra keys count toward equality: two bodies with equal userId and permission but
        // different unknown keys are not equal, and hashCode stays consistent by reflecting over
        // the same fields.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map, so any change a caller makes to it alters what is serialized.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated key overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }

}
