/*
 * Holds the JSON body of a request that grants a permission to a user. Jackson fills and reads the
 * permission and userId properties through the annotated accessors, skips any that are null, and
 * writes userId before permission. Keys the class does not model are kept in a side map and
 * written back out, so a read-then-write round trip keeps them. Equality, hash code and text form
 * are all built by reflection over the current field values.
 */
package com.brivoro.drive.api.json.comics.grant.request;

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
 * リクエスト用 パーミッション付与依頼リソース
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "userId", "permission" })
public class ComicsGrantRequestBody implements ContainersGrantBodyRequestable {

	/**
	 * パーミッション
	 * 
	 */
	@JsonProperty("permission")
	private Permission permission;
	/**
	 * ユーザーID
	 * 
	 */
	@JsonProperty("userId")
	private Long userId;
	// Catch-all for unmodelled JSON keys; @JsonIgnore stops the map itself from being written as a
	// property named additionalProperties.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * ユーザーID
	 * 
	 * @return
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
	public boolean equals(Object other) {
		// Reflection compares every field, including the extra-keys map, so two bodies with the
		// same user and permission but different unknown keys are not equal.
		return EqualsBuilder.reflectionEquals(this, other);
	}

	@JsonAnyGetter
	@Override
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	@Override
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
