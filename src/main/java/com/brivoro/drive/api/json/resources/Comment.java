/*
 * Jackson-bound single comment: its id, author id, text, and created and updated times. Unknown
 * JSON properties go into additionalProperties through the any-setter and are written back by the
 * any-getter, so a read-modify-write keeps them. Null fields are omitted on output. equals and
 * hashCode are reflective over every field, and Annotation relies on them when it compares its
 * comment lists.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Comment of a canvas annotation
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "authorId", "comment", "createdAt", "updatedAt"})
public class Comment {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("authorId")
    private Long authorId;

    // Text is stored exactly as received; no length limit, trimming or null check applies here.
    @JsonProperty("comment")
    private String comment;

    @JsonProperty("createdAt")
    private Date createdAt;

    // updatedAt is independent of createdAt; nothing here orders the two or fills one from the
    // other.
    @JsonProperty("updatedAt")
    private Date updatedAt;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("authorId")
    public Long getAuthorId() {
        return authorId;
    }

    @JsonProperty("authorId")
    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    @JsonProperty("comment")
    public String getComment() {
        return comment;
    }

    @JsonProperty("comment")
    public void setComment(String comment) {
        this.comment = comment;
    }

    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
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
        // Compares field by field through reflection, so two comments with the same id but
        // different text are unequal.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // put replaces an existing entry, so when the same unknown name appears twice, the last
        // value wins.
        this.additionalProperties.put(name, value);
    }
}
