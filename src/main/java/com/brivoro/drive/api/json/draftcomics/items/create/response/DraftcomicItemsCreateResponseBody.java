/*
 * Models the response to creating a single draft comic item. It reuses every named field and
 * accessor of the detail response body it extends and adds only its own store for unrecognised
 * JSON keys. Its property order matches the parent's except that copyfromId is written before
 * appliedAt; this annotation, not the parent's, decides the key order for this type. Null fields
 * are omitted when written.
 */
package com.brivoro.drive.api.json.draftcomics.items.create.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.images.create.response.CreateBodyResponsible;
import com.brivoro.drive.api.json.draftcomics.items.detail.response.DraftcomicItemsDetailResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * 下書きまんが：新規作成 APIのレスポンスボディを表すオブジェクトです。
 */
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
    "renditionPageSpread",
    "requesterPermission",
    "relatedTeam",
    "thumbnail",
    "createdById",
    "relatedUsers",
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
public class DraftcomicItemsCreateResponseBody extends DraftcomicItemsDetailResponseBody implements CreateBodyResponsible {

    // Shadows the parent's map of the same name; because both any-accessors below are overridden,
    // unknown keys land here and the parent's map stays empty.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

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
        // Reflection also walks up into the parent's fields, so two create bodies are equal only
        // when every inherited named field and both maps match.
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
