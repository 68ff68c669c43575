/*
 * Jackson binds the user's profile body: numeric ids, display name, email status enum, thumbnail,
 * nested paint-app and cloud options, and a hashed user id, with unknown keys kept in a map. The
 * nested options classes each have their own catch-all map, so unknown keys there are kept too.
 * Every field is a reference type, so any key the server omits reads back as null.
 */
package com.brivoro.auth.api.json.profile.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.auth.api.json.resources.enums.EmailStatus;
import com.brivoro.drive.api.json.resources.Thumbnail;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile of the signed-in user.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ProfileResponseBody {

    /**
     * A boxed Long, so an absent id is null rather than 0.
     */
    @JsonProperty("id")
    public Long id;

    @JsonProperty("name")
    public String name;

    /**
     * Null when absent. Unboxing it to a long would throw NullPointerException.
     */
    @JsonProperty("primaryTeamId")
    public Long primaryTeamId;

    /**
     * Parsed by EmailStatus.fromValue, so a string other than initial, active or bounced makes the
     * whole profile read fail rather than leaving this field null.
     */
    @JsonProperty("emailStatus")
    public EmailStatus emailStatus;

    @JsonProperty("thumbnail")
    public Thumbnail thumbnail;

    /**
     * Null when the profile has no paintAppOption. Checks on its flags must handle both this null
     * and the flags' own nulls.
     */
    @JsonProperty("paintAppOption")
    public PaintAppOption paintAppOption;

    /**
     * Null when absent. It holds the storage and membership counts with their flags.
     */
    @JsonProperty("cloudOption")
    public CloudOption cloudOption;

    /**
     * Kept as the server's string. Nothing here derives or checks it.
     */
    @JsonProperty("hashedUserId")
    public String hashedUserId;

    @JsonIgnore
    public Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("primaryTeamId")
    public Long getPrimaryTeamId() {
        return primaryTeamId;
    }

    @JsonProperty("primaryTeamId")
    public void setPrimaryTeamId(Long primaryTeamId) {
        this.primaryTeamId = primaryTeamId;
    }

    @JsonProperty("emailStatus")
    public EmailStatus getEmailStatus() {
        return emailStatus;
    }

    @JsonProperty("emailStatus")
    public void setEmailStatus(EmailStatus emailStatus) {
        this.emailStatus = emailStatus;
    }

    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @JsonProperty("paintAppOption")
    public PaintAppOption getPaintAppOption() {
        return paintAppOption;
    }

    @JsonProperty("paintAppOption")
    public void setPaintAppOption(PaintAppOption paintAppOption) {
        this.paintAppOption = paintAppOption;
    }

    @JsonProperty("cloudOption")
    public CloudOption getCloudOption() {
        return cloudOption;
    }

    @JsonProperty("cloudOption")
    public void setCloudOption(CloudOption cloudOption) {
        this.cloudOption = cloudOption;
    }

    @JsonProperty("hashedUserId")
    public String getHashedUserId() {
        return hashedUserId;
    }

    @JsonProperty("hashedUserId")
    public void setHashedUserId(String hashedUserId) {
        this.hashedUserId = hashedUserId;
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
