/*
 * Carries a user id and a Permission value as a JSON request body, reachable through
 * ContainersRevokeBodyRequestable. Jackson reads and writes it through the annotated accessors and
 * emits userId before permission. It skips null values, so {"userId":5} round-trips with no
 * permission key. Incoming keys it does not know go into a map and are written back out at top
 * level.
 */
package com.brivoro.drive.api.json.comics.revoke.request;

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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "userId",
    "permission"
})
public class ComicsRevokeRequestBody
    implements ContainersRevokeBodyRequestable
{

    @JsonProperty("permission")
    private Permission permission;

    // Boxed Long, so an absent userId stays null and is omitted; a primitive long would default to
    // 0 and always be sent.
    @JsonProperty("userId")
    private Long userId;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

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

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Compares every field by reflection, including the extra-property map. Two bodies with the
    // same userId and permission therefore differ if either one holds an extra key.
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
