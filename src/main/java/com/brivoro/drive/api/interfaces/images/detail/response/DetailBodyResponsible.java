/*
 * Accessors for an image detail response body. It carries identity (id, contentId, type, title,
 * description) and the owner and copy-source ids. It has creation, update and apply timestamps,
 * each with the id of who did it. It also holds the applied and latest Version, a thumbnail and
 * the requester's Permission. The related team and users come with it, plus a map for properties
 * the typed accessors do not cover.
 */
package com.brivoro.drive.api.interfaces.images.detail.response;

import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.Version;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.Type;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * getter/setter interface of a JSON body; the implementing classes carry the JSON names.
 */
public interface DetailBodyResponsible {

    Map<String, Object> getAdditionalProperties();

    void setAdditionalProperty(String name, Object value);

    /**
     * A list of AdditionalSolidPermission entries, kept apart from the single requesterPermission
     * value further down.
     */
    List<AdditionalSolidPermission> getAdditionalSolidPermissions();

    void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions);

    Date getAppliedAt();

    void setAppliedAt(Date appliedAt);

    Long getAppliedById();

    void setAppliedById(Long appliedById);

    /**
     * Applied and latest versions are separate fields, so an implementation may hold different
     * Version values in them.
     */
    Version getAppliedVersion();

    void setAppliedVersion(Version appliedVersion);

    String getContentId();

    void setContentId(String contentId);

    Long getCopyfromId();

    void setCopyfromId(Long copyfromId);

    Date getCreatedAt();

    void setCreatedAt(Date createdAt);

    Long getCreatedById();

    void setCreatedById(Long createdById);

    String getDescription();

    void setDescription(String description);

    Long getId();

    void setId(Long id);

    Version getLatestVersion();

    void setLatestVersion(Version latestVersion);

    Long getOwnerId();

    void setOwnerId(Long ownerId);

    RelatedTeam getRelatedTeam();

    void setRelatedTeam(RelatedTeam relatedTeam);

    List<RelatedUser> getRelatedUsers();

    void setRelatedUsers(List<RelatedUser> relatedUsers);

    /**
     * This Permission belongs to the requester and is separate from the entries in
     * additionalSolidPermissions.
     */
    Permission getRequesterPermission();

    void setRequesterPermission(Permission requesterPermission);

    Thumbnail getThumbnail();

    void setThumbnail(Thumbnail thumbnail);

    String getTitle();

    void setTitle(String title);

    Type getType();

    void setType(Type type);

    Date getUpdatedAt();

    void setUpdatedAt(Date updatedAt);

    Long getUpdatedById();

    void setUpdatedById(Long updatedById);
}
