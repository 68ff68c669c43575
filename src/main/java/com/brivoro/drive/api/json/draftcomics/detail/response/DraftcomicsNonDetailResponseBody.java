/*
 * Holds a draft-comic container's response data as plain mutable properties. These are enum
 * settings for layout, rendition and units, Long ids and sizes, Dates, strings and two lists, each
 * reached through an overriding getter and setter pair. Every field and accessor declared here for
 * those properties carries @JsonIgnore, so Jackson binds none of them through this class. Of the
 * members declared here, only the additionalProperties map takes part in Jackson binding, through
 * the any-getter and any-setter. The no-args constructor lets Jackson create an instance before
 * filling it. toString, hashCode and equals all work by reflection, so they follow whatever fields
 * exist without edits when one is added.
 */
package com.brivoro.drive.api.json.draftcomics.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.detail.response.ContainersDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.enums.ComicRulerType;
import com.brivoro.drive.api.json.resources.enums.DefaultColorMode;
import com.brivoro.drive.api.json.resources.enums.DefaultRenditionFirstPageSpread;
import com.brivoro.drive.api.json.resources.enums.DefaultUnit;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.drive.api.json.resources.enums.Permission;
import com.brivoro.drive.api.json.resources.enums.RenditionLayout;
import com.brivoro.drive.api.json.resources.enums.RenditionOrientation;
import com.brivoro.drive.api.json.resources.enums.RenditionSpread;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * NON_NULL makes Jackson leave out any property whose value is null when writing, and the order
 * list fixes the sequence of the names it lists in output. Since each listed name is marked
 * ignored below, both settings matter here only for properties that Jackson still binds.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pageProgressionDirection",
    "renditionOrientation",
    "relatedUsers",
    "copyfromId",
    "updatedAt",
    "comicRulerType",
    "id",
    "createdAt",
    "defaultColorMode",
    "title",
    "defaultUnit",
    "renditionLayout",
    "defaultWidth",
    "type",
    "thumbnail",
    "description",
    "relatedTeam",
    "defaultRenditionFirstPageSpread",
    "createdById",
    "updatedById",
    "appliedAt",
    "defaultDPI",
    "contentId",
    "additionalSolidPermissions",
    "requesterPermission",
    "defaultHeight",
    "appliedById",
    "ownerId",
    "renditionSpread",
    "defaultBackgroundColor"
})
public class DraftcomicsNonDetailResponseBody extends DraftcomicsDetailResponseBody implements ContainersDetailBodyResponsible
{
// Like every field below, this is marked ignored on the field and again on both accessors, so
// Jackson neither reads nor writes it through this class. To expose it, the annotation must come
// off all three places, because one remaining @JsonIgnore hides the whole property unless another
// accessor is explicitly marked as a property.
@JsonIgnore
    private PageProgressionDirection pageProgressionDirection;
@JsonIgnore
    private RenditionOrientation renditionOrientation;
// Starts as an empty list, so the getter returns an empty list rather than null until a setter
// replaces it.
@JsonIgnore
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
@JsonIgnore
    private Long copyfromId;
// Date is mutable and the getter hands out the stored instance, so changing the returned Date
// changes this object's updatedAt too; the same holds for createdAt and appliedAt.
@JsonIgnore
    private Date updatedAt;
@JsonIgnore
    private ComicRulerType comicRulerType;
// Boxed Long, so null stands for an unset id; unlike a primitive long it never defaults to zero.
@JsonIgnore
    private Long id;
@JsonIgnore
    private Date createdAt;
@JsonIgnore
    private DefaultColorMode defaultColorMode;
@JsonIgnore
    private String title;
@JsonIgnore
    private DefaultUnit defaultUnit;
@JsonIgnore
    private RenditionLayout renditionLayout;
// Sizes and ids are boxed like this one, so null, not zero, marks them unset.
@JsonIgnore
    private Long defaultWidth;
@JsonIgnore
    private Type type;
@JsonIgnore
    private Thumbnail thumbnail;
@JsonIgnore
    private String description;
@JsonIgnore
    private RelatedTeam relatedTeam;
@JsonIgnore
    private DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread;
@JsonIgnore
    private Long createdById;
@JsonIgnore
    private Long updatedById;
@JsonIgnore
    private Date appliedAt;
@JsonIgnore
    private Long defaultDPI;
@JsonIgnore
    private String contentId;
// Same empty-list start as relatedUsers, which holds only until its setter is called; passing null
// there makes the getter return null.
@JsonIgnore
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<AdditionalSolidPermission>();
@JsonIgnore
    private Permission requesterPermission;
@JsonIgnore
    private Long defaultHeight;
@JsonIgnore
    private Long appliedById;
@JsonIgnore
    private Long ownerId;
@JsonIgnore
    private RenditionSpread renditionSpread;
@JsonIgnore
    private String defaultBackgroundColor;
// Holds properties that fall outside the declared accessors. HashMap keeps no order, so these
// entries come out in no fixed sequence and are not covered by the property order above.
@JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * No args constructor for use in serialization
     * 
     */
    public DraftcomicsNonDetailResponseBody() {
    }

    /**
     * 
     * @return
     *     The pageProgressionDirection
     */
    @Override
    @JsonIgnore
    public PageProgressionDirection getPageProgressionDirection() {
        // Overrides an inherited accessor, so code holding a superclass or
        // ContainersDetailBodyResponsible reference reaches this field. No default is applied, so
        // it returns null until set.
        return pageProgressionDirection;
    }

    /**
     * 
     * @param pageProgressionDirection
     *     The pageProgressionDirection
     */
    @Override
    @JsonIgnore
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        // Stores any value, null included, with no check. Because hashCode and equals read fields
        // by reflection, the result of both changes with it.
        this.pageProgressionDirection = pageProgressionDirection;
    }

    /**
     * 
     * @return
     *     The renditionOrientation
     */
    @Override
    @JsonIgnore
    public RenditionOrientation getRenditionOrientation() {
        return renditionOrientation;
    }

    /**
     * 
     * @param renditionOrientation
     *     The renditionOrientation
     */
    @Override
    @JsonIgnore
    public void setRenditionOrientation(RenditionOrientation renditionOrientation) {
        this.renditionOrientation = renditionOrientation;
    }

    /**
     * 
     * @return
     *     The relatedUsers
     */
    @Override
    @JsonIgnore
    public List<RelatedUser> getRelatedUsers() {
        // Returns the live list, not a copy, so adding to it changes this object and, through
        // reflection, its hashCode and equals.
        return relatedUsers;
    }

    /**
     * 
     * @param relatedUsers
     *     The relatedUsers
     */
    @Override
    @JsonIgnore
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        // Stores the given reference as is, so later changes the caller makes to that list show up
        // here. Passing null makes later getRelatedUsers calls return null instead of the initial
        // empty list.
        this.relatedUsers = relatedUsers;
    }

    /**
     * 
     * @return
     *     The copyfromId
     */
    @Override
    @JsonIgnore
    public Long getCopyfromId() {
        return copyfromId;
    }

    /**
     * 
     * @param copyfromId
     *     The copyfromId
     */
    @Override
    @JsonIgnore
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    /**
     * 
     * @return
     *     The updatedAt
     */
    @Override
    @JsonIgnore
    public Date getUpdatedAt() {
        return updatedAt;
    }

    /**
     * 
     * @param updatedAt
     *     The updatedAt
     */
    @Override
    @JsonIgnore
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * 
     * @return
     *     The comicRulerType
     */
    @Override
    @JsonIgnore
    public ComicRulerType getComicRulerType() {
        return comicRulerType;
    }

    /**
     * 
     * @param comicRulerType
     *     The comicRulerType
     */
    @Override
    @JsonIgnore
    public void setComicRulerType(ComicRulerType comicRulerType) {
        this.comicRulerType = comicRulerType;
    }

    /**
     * 
     * @return
     *     The id
     */
    @Override
    @JsonIgnore
    public Long getId() {
        // Returns the stored Long; a caller that unboxes it into a long gets a
        // NullPointerException while it is unset.
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    @Override
    @JsonIgnore
    public void setId(Long id) {
        // Replaces a value that equals and hashCode read. An instance already held in a hash-based
        // collection must be taken out before this is called and put back afterwards.
        this.id = id;
    }

    /**
     * 
     * @return
     *     The createdAt
     */
    @Override
    @JsonIgnore
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * 
     * @param createdAt
     *     The createdAt
     */
    @Override
    @JsonIgnore
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * 
     * @return
     *     The defaultColorMode
     */
    @Override
    @JsonIgnore
    public DefaultColorMode getDefaultColorMode() {
        return defaultColorMode;
    }

    /**
     * 
     * @param defaultColorMode
     *     The defaultColorMode
     */
    @Override
    @JsonIgnore
    public void setDefaultColorMode(DefaultColorMode defaultColorMode) {
        this.defaultColorMode = defaultColorMode;
    }

    /**
     * 
     * @return
     *     The title
     */
    @Override
    @JsonIgnore
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    @Override
    @JsonIgnore
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The defaultUnit
     */
    @Override
    @JsonIgnore
    public DefaultUnit getDefaultUnit() {
        return defaultUnit;
    }

    /**
     * 
     * @param defaultUnit
     *     The defaultUnit
     */
    @Override
    @JsonIgnore
    public void setDefaultUnit(DefaultUnit defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    /**
     * 
     * @return
     *     The renditionLayout
     */
    @Override
    @JsonIgnore
    public RenditionLayout getRenditionLayout() {
        return renditionLayout;
    }

    /**
     * 
     * @param renditionLayout
     *     The renditionLayout
     */
    @Override
    @JsonIgnore
    public void setRenditionLayout(RenditionLayout renditionLayout) {
        this.renditionLayout = renditionLayout;
    }

    /**
     * 
     * @return
     *     The defaultWidth
     */
    @Override
    @JsonIgnore
    public Long getDefaultWidth() {
        return defaultWidth;
    }

    /**
     * 
     * @param defaultWidth
     *     The defaultWidth
     */
    @Override
    @JsonIgnore
    public void setDefaultWidth(Long defaultWidth) {
        // Takes any Long, including null, zero or negative, without checking it; any limit on the
        // width is left to the caller.
        this.defaultWidth = defaultWidth;
    }

    /**
     * 
     * @return
     *     The type
     */
    @Override
    @JsonIgnore
    public Type getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    @Override
    @JsonIgnore
    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 
     * @return
     *     The thumbnail
     */
    @Override
    @JsonIgnore
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * 
     * @param thumbnail
     *     The thumbnail
     */
    @Override
    @JsonIgnore
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * 
     * @return
     *     The description
     */
    @Override
    @JsonIgnore
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    @Override
    @JsonIgnore
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The relatedTeam
     */
    @Override
    @JsonIgnore
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    /**
     * 
     * @param relatedTeam
     *     The relatedTeam
     */
    @Override
    @JsonIgnore
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    /**
     * 
     * @return
     *     The defaultRenditionFirstPageSpread
     */
    @Override
    @JsonIgnore
    public DefaultRenditionFirstPageSpread getDefaultRenditionFirstPageSpread() {
        return defaultRenditionFirstPageSpread;
    }

    /**
     * 
     * @param defaultRenditionFirstPageSpread
     *     The defaultRenditionFirstPageSpread
     */
    @Override
    @JsonIgnore
    public void setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread) {
        this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
    }

    /**
     * 
     * @return
     *     The createdById
     */
    @Override
    @JsonIgnore
    public Long getCreatedById() {
        return createdById;
    }

    /**
     * 
     * @param createdById
     *     The createdById
     */
    @Override
    @JsonIgnore
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    /**
     * 
     * @return
     *     The updatedById
     */
    @Override
    @JsonIgnore
    public Long getUpdatedById() {
        return updatedById;
    }

    /**
     * 
     * @param updatedById
     *     The updatedById
     */
    @Override
    @JsonIgnore
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    /**
     * 
     * @return
     *     The appliedAt
     */
    @Override
    @JsonIgnore
    public Date getAppliedAt() {
        return appliedAt;
    }

    /**
     * 
     * @param appliedAt
     *     The appliedAt
     */
    @Override
    @JsonIgnore
    public void setAppliedAt(Date appliedAt) {
        this.appliedAt = appliedAt;
    }

    /**
     * 
     * @return
     *     The defaultDPI
     */
    @Override
    @JsonIgnore
    public Long getDefaultDPI() {
        return defaultDPI;
    }

    /**
     * 
     * @param defaultDPI
     *     The defaultDPI
     */
    @Override
    @JsonIgnore
    public void setDefaultDPI(Long defaultDPI) {
        this.defaultDPI = defaultDPI;
    }

    /**
     * 
     * @return
     *     The contentId
     */
    @Override
    @JsonIgnore
    public String getContentId() {
        return contentId;
    }

    /**
     * 
     * @param contentId
     *     The contentId
     */
    @Override
    @JsonIgnore
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * 
     * @return
     *     The additionalSolidPermissions
     */
    @Override
    @JsonIgnore
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        // Returns the live list, so edits made through it change this object directly.
        return additionalSolidPermissions;
    }

    /**
     * 
     * @param additionalSolidPermissions
     *     The additionalSolidPermissions
     */
    @Override
    @JsonIgnore
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        // Keeps the caller's list reference rather than copying it, so both sides see later
        // changes to the same list.
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    /**
     * 
     * @return
     *     The requesterPermission
     */
    @Override
    @JsonIgnore
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    /**
     * 
     * @param requesterPermission
     *     The requesterPermission
     */
    @Override
    @JsonIgnore
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    /**
     * 
     * @return
     *     The defaultHeight
     */
    @Override
    @JsonIgnore
    public Long getDefaultHeight() {
        return defaultHeight;
    }

    /**
     * 
     * @param defaultHeight
     *     The defaultHeight
     */
    @Override
    @JsonIgnore
    public void setDefaultHeight(Long defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    /**
     * 
     * @return
     *     The appliedById
     */
    @Override
    @JsonIgnore
    public Long getAppliedById() {
        return appliedById;
    }

    /**
     * 
     * @param appliedById
     *     The appliedById
     */
    @Override
    @JsonIgnore
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
    }

    /**
     * 
     * @return
     *     The ownerId
     */
    @Override
    @JsonIgnore
    public Long getOwnerId() {
        return ownerId;
    }

    /**
     * 
     * @param ownerId
     *     The ownerId
     */
    @Override
    @JsonIgnore
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * 
     * @return
     *     The renditionSpread
     */
    @Override
    @JsonIgnore
    public RenditionSpread getRenditionSpread() {
        return renditionSpread;
    }

    /**
     * 
     * @param renditionSpread
     *     The renditionSpread
     */
    @Override
    @JsonIgnore
    public void setRenditionSpread(RenditionSpread renditionSpread) {
        this.renditionSpread = renditionSpread;
    }

    /**
     * 
     * @return
     *     The defaultBackgroundColor
     */
    @Override
    @JsonIgnore
    public String getDefaultBackgroundColor() {
        // Returns the raw stored string, with no parsing or format check on the colour value.
        return defaultBackgroundColor;
    }

    /**
     * 
     * @param defaultBackgroundColor
     *     The defaultBackgroundColor
     */
    @Override
    @JsonIgnore
    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    @Override
    public String toString() {
        // ToStringBuilder reads every non-static, non-transient field here and in superclasses by
        // reflection, list contents and the additionalProperties map included, so the output grows
        // with the data.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes every non-transient field here and in superclasses by reflection. Every field is
        // mutable, so changing one after the object is stored in a HashSet or used as a HashMap
        // key leaves it in the wrong bucket.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        // Compares field by field through reflection, walking up through superclasses, and returns
        // false for null. Two instances are equal only when every non-transient field is equal,
        // the lists and additionalProperties included; Date fields use Date.equals, so the same
        // instant matches.
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Returns the live map. Jackson's any-getter writes each entry as a top-level field of
        // this object's JSON, so changes made through the returned map appear in that output.
        return this.additionalProperties;
    }

    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Jackson's any-setter calls this for incoming keys it has no other place for. A repeated
        // name replaces the earlier value because HashMap.put overwrites, and a null value is kept
        // as an entry rather than dropped.
        this.additionalProperties.put(name, value);
    }

}
