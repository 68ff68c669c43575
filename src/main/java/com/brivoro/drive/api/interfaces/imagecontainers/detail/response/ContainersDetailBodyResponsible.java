/*
 * Declares the getter/setter contract for the body of a container-detail JSON response. Each
 * property has a paired getter and setter: identifiers, the users and timestamps for applying,
 * creating and updating, type, content id, title and description, default width, height, unit,
 * DPI, color mode and background color, permissions, related users and team, and a thumbnail. A
 * name-keyed map holds extra values. Implementations keep the state, and callers read and write it
 * only through these methods.
 */
package com.brivoro.drive.api.interfaces.imagecontainers.detail.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * getter/setter interface of a response JSON
 */
public interface ContainersDetailBodyResponsible {
    /**
     * Boxed Long and Date types let any of these values be null, which primitives could not.
     */
    Long getId();

    void setId(Long id);

    Long getCopyfromId();

    void setCopyfromId(Long copyfromId);

    Long getAppliedById();

    void setAppliedById(Long appliedById);

    Date getAppliedAt();

    void setAppliedAt(Date appliedAt);

    Long getCreatedById();

    void setCreatedById(Long createdById);

    Date getCreatedAt();

    void setCreatedAt(Date createdAt);

    Long getUpdatedById();

    void setUpdatedById(Long updatedById);

    Date getUpdatedAt();

    void setUpdatedAt(Date updatedAt);

    Type getType();

    void setType(Type type);

    /**
     * The getter and setter carry the same JSON key, so Jackson uses "contentId" for both reading
     * and writing. Changing only one would split the two directions across different keys.
     */
    @JsonProperty("contentId")
    String getContentId();

    @JsonProperty("contentId")
    void setContentId(String contentId);

    String getTitle();

    void setTitle(String title);

    String getDescription();

    void setDescription(String description);

    Long getDefaultWidth();

    void setDefaultWidth(Long defaultWidth);

    Long getDefaultHeight();

    void setDefaultHeight(Long defaultHeight);

    DefaultUnit getDefaultUnit();

    void setDefaultUnit(DefaultUnit defaultUnit);

    Long getDefaultDPI();

    void setDefaultDPI(Long defaultDPI);

    DefaultColorMode getDefaultColorMode();

    void setDefaultColorMode(DefaultColorMode defaultColorMode);

    String getDefaultBackgroundColor();

    void setDefaultBackgroundColor(String defaultBackgroundColor);

    Long getOwnerId();

    void setOwnerId(Long ownerId);

    Permission getRequesterPermission();

    void setRequesterPermission(Permission requesterPermission);

    List<AdditionalSolidPermission> getAdditionalSolidPermissions();

    void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions);

    List<RelatedUser> getRelatedUsers();

    void setRelatedUsers(List<RelatedUser> relatedUsers);

    RelatedTeam getRelatedTeam();

    void setRelatedTeam(RelatedTeam relatedTeam);

    Thumbnail getThumbnail();

    void setThumbnail(Thumbnail thumbnail);

    /**
     * The getter returns the whole map, but the setter below adds a single entry per call by name
     * and value. Through this interface the map can be filled only one entry at a time, never
     * replaced as a whole.
     */
    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);
}
