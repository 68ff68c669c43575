/*
 * Maps a version's JSON, adding to what it inherits from AbstractVersion the ids of the creating
 * and applying users and two Boolean flags. Jackson binds these through the annotated accessors
 * and drops nulls on output. @JsonPropertyOrder places these four among names this class does not
 * declare itself; Jackson orders only the properties the bean actually has. Unknown keys are kept
 * in additionalProperties and echoed back. toString, hashCode and equals are reflective and walk
 * the superclass fields as well as the ones declared here.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Version of an artwork
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"comment", "appliedAt", "isAuto", "sourceFile", "parentVersionNumber", "isLoaded", "versionNumber", "status", "appliedById", "createdById", "isOldVersionLocked", "isStorageQuotaExceeded", "exportFile", "thumbnail", "createdAt"})
public class Version extends AbstractVersion {

    // User ids are Long, so a missing id stays null and the NON_NULL rule omits it instead of
    // writing 0.
    @JsonProperty("appliedById")
    private Long appliedById;

    @JsonProperty("createdById")
    private Long createdById;

    // Boolean rather than boolean, so null can mean the flag was absent or explicitly null, and it
    // is then omitted on output.
    @JsonProperty("isOldVersionLocked")
    private Boolean isOldVersionLocked;

    @JsonProperty("isStorageQuotaExceeded")
    private Boolean isStorageQuotaExceeded;

    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("appliedById")
    public Long getAppliedById() {
        return appliedById;
    }

    @JsonProperty("appliedById")
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
    }

    @JsonProperty("createdById")
    public Long getCreatedById() {
        return createdById;
    }

    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    // The order of these accessors has no effect on output; the class-level order puts
    // isOldVersionLocked before isStorageQuotaExceeded.
    @JsonProperty("isStorageQuotaExceeded")
    public Boolean getIsStorageQuotaExceeded() {
        return isStorageQuotaExceeded;
    }

    @JsonProperty("isStorageQuotaExceeded")
    public void setIsStorageQuotaExceeded(Boolean isStorageQuotaExceeded) {
        this.isStorageQuotaExceeded = isStorageQuotaExceeded;
    }

    @JsonProperty("isOldVersionLocked")
    public Boolean getIsOldVersionLocked() {
        return isOldVersionLocked;
    }

    @JsonProperty("isOldVersionLocked")
    public void setIsOldVersionLocked(Boolean isOldVersionLocked) {
        this.isOldVersionLocked = isOldVersionLocked;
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
        // Compares inherited fields too, so two versions that differ only in a superclass field
        // are unequal. The extra-properties map is compared as well.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown name overwrites the earlier value.
        this.additionalProperties.put(name, value);
    }
}
