/*
 * Jackson-bound canvas annotation: its position, version, creation and inactivation markers,
 * timestamps and its list of Comment objects. Reading JSON fills the typed fields through the
 * annotated setters and routes any unrecognised property into additionalProperties. Writing emits
 * the non-null fields in the @JsonPropertyOrder sequence and then the stored extras, so unknown
 * data round-trips. equals, hashCode and toString walk every field by reflection, which reaches
 * into each Comment through the list.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Comment pin on a canvas, with its thread
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"id", "artworkId", "versionNumber", "x", "y", "createdById", "createdAt", "inactivatedById", "inactivatedAt", "lastCommentedAt", "requesterReadAt", "comments"})
public class Annotation {

    @JsonProperty("id")
    private Long id;

    @JsonProperty("artworkId")
    private Long artworkId;

    @JsonProperty("versionNumber")
    private Long versionNumber;

    // x and y are Doubles with no range check here; any number in the JSON is stored as given, and
    // a missing coordinate stays null.
    @JsonProperty("x")
    private Double x;

    @JsonProperty("y")
    private Double y;

    @JsonProperty("createdById")
    private Long createdById;

    // With a default ObjectMapper, Jackson writes a Date as epoch milliseconds and reads either
    // such a number or an ISO-8601 string; the mapper's settings decide which form is used.
    @JsonProperty("createdAt")
    private Date createdAt;

    // inactivatedById and inactivatedAt are independent fields; nothing here keeps them both set
    // or both null.
    @JsonProperty("inactivatedById")
    private Long inactivatedById;

    @JsonProperty("inactivatedAt")
    private Date inactivatedAt;

    @JsonProperty("lastCommentedAt")
    private Date lastCommentedAt;

    @JsonProperty("requesterReadAt")
    private Date requesterReadAt;

    // Starts as an empty list, so a freshly built Annotation writes "comments": [] instead of
    // leaving the key out; JSON with "comments": null replaces it with null, and the key then
    // disappears on output.
    @JsonProperty("comments")
    private List<Comment> comments = new ArrayList<Comment>();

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

    @JsonProperty("artworkId")
    public Long getArtworkId() {
        return artworkId;
    }

    @JsonProperty("artworkId")
    public void setArtworkId(Long artworkId) {
        this.artworkId = artworkId;
    }

    @JsonProperty("versionNumber")
    public Long getVersionNumber() {
        return versionNumber;
    }

    @JsonProperty("versionNumber")
    public void setVersionNumber(Long versionNumber) {
        this.versionNumber = versionNumber;
    }

    @JsonProperty("x")
    public Double getX() {
        return x;
    }

    @JsonProperty("x")
    public void setX(Double x) {
        this.x = x;
    }

    @JsonProperty("y")
    public Double getY() {
        return y;
    }

    @JsonProperty("y")
    public void setY(Double y) {
        this.y = y;
    }

    @JsonProperty("createdById")
    public Long getCreatedById() {
        return createdById;
    }

    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @JsonProperty("inactivatedById")
    public Long getInactivatedById() {
        return inactivatedById;
    }

    @JsonProperty("inactivatedById")
    public void setInactivatedById(Long inactivatedById) {
        this.inactivatedById = inactivatedById;
    }

    @JsonProperty("inactivatedAt")
    public Date getInactivatedAt() {
        return inactivatedAt;
    }

    @JsonProperty("inactivatedAt")
    public void setInactivatedAt(Date inactivatedAt) {
        this.inactivatedAt = inactivatedAt;
    }

    @JsonProperty("lastCommentedAt")
    public Date getLastCommentedAt() {
        return lastCommentedAt;
    }

    @JsonProperty("lastCommentedAt")
    public void setLastCommentedAt(Date lastCommentedAt) {
        this.lastCommentedAt = lastCommentedAt;
    }

    @JsonProperty("requesterReadAt")
    public Date getRequesterReadAt() {
        return requesterReadAt;
    }

    @JsonProperty("requesterReadAt")
    public void setRequesterReadAt(Date requesterReadAt) {
        this.requesterReadAt = requesterReadAt;
    }

    @JsonProperty("comments")
    public List<Comment> getComments() {
        return comments;
    }

    @JsonProperty("comments")
    public void setComments(List<Comment> comments) {
        // Stores the caller's list itself, so later changes to that list show through getComments
        // and alter equals and hashCode.
        this.comments = comments;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The hash folds in every field, the comments list and each Comment's own hash included,
        // so it changes whenever any setter runs or the extras map changes.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
