/*
 * Maps the JSON of a comic detail response with Jackson, giving each property a field, a getter
 * and a setter under the same JsonProperty name. Deserialization calls each setter with the
 * converted JSON value and routes each key that matches no declared property to
 * setAdditionalProperty, so unknown keys are kept rather than rejected. Serialization writes
 * properties in the JsonPropertyOrder sequence and drops any that are null under NON_NULL, then
 * adds the kept unknown keys through the any-getter. The body holds no logic beyond storage: no
 * setter validates, converts or copies its argument. toString, hashCode and equals are derived by
 * reflection from all fields.
 */
package com.brivoro.drive.api.json.comics.detail.response;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.drive.api.interfaces.imagecontainers.detail.response.ContainersDetailBodyResponsible;
import com.brivoro.drive.api.json.resources.AdditionalSolidPermission;
import com.brivoro.drive.api.json.resources.RelatedTeam;
import com.brivoro.drive.api.json.resources.RelatedUser;
import com.brivoro.drive.api.json.resources.Thumbnail;
import com.brivoro.drive.api.json.resources.enums.BookbindingType;
import com.brivoro.drive.api.json.resources.enums.ColorMode;
import com.brivoro.drive.api.json.resources.enums.CoverSourceType;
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
 * Response body (JSON) of the comic details request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "pageProgressionDirection",
        "defaultInnerFrameWidth",
        "renditionOrientation",
        "relatedUsers",
        "copyfromId",
        "updatedAt",
        "bookbindingType",
        "id",
        "createdAt",
        "coverSourceType",
        "defaultColorMode",
        "title",
        "defaultSpineWidth",
        "defaultUnit",
        "renditionLayout",
        "defaultWidth",
        "defaultBleedWidth",
        "defaultInnerFrameHeight",
        "type",
        "thumbnail",
        "defaultColorModeCover",
        "description",
        "relatedTeam",
        "defaultRenditionFirstPageSpread",
        "createdById",
        "updatedById",
        "defaultDPICover",
        "appliedAt",
        "defaultDPI",
        "contentId",
        "additionalSolidPermissions",
        "defaultOuterFrameWidth",
        "requesterPermission",
        "defaultOuterFrameHeight",
        "defaultHeight",
        "appliedById",
        "ownerId",
        "renditionSpread",
        "defaultBackgroundColor"
})
public class ComicsDetailResponseBody implements ContainersDetailBodyResponsible {

    // Timestamps are plain java.util.Date values with no JsonFormat, so whether they travel as
    // numbers or text is decided by the ObjectMapper configuration.
    @JsonProperty("appliedAt")
    private Date appliedAt;
    // Ids and numeric settings are boxed Longs, so a key absent from the JSON stays null and is
    // omitted on output instead of appearing as 0. For example, a missing defaultDPI is not
    // written, while "defaultDPI":0 is written back as 0.
    @JsonProperty("appliedById")
    private Long appliedById;
    @JsonProperty("bookbindingType")
    private BookbindingType bookbindingType;
    @JsonProperty("contentId")
    private String contentId;
    @JsonProperty("copyfromId")
    private Long copyfromId;
    @JsonProperty("coverSourceType")
    private CoverSourceType coverSourceType;
    @JsonProperty("createdAt")
    private Date createdAt;
    @JsonProperty("createdById")
    private Long createdById;
    @JsonProperty("defaultBackgroundColor")
    private String defaultBackgroundColor;
    @JsonProperty("defaultBleedWidth")
    private Long defaultBleedWidth;
    @JsonProperty("defaultColorMode")
    private DefaultColorMode defaultColorMode;
    // This field uses the ColorMode enum, while defaultColorMode uses DefaultColorMode. The two
    // take constants of different types and cannot be assigned to each other.
    @JsonProperty("defaultColorModeCover")
    private ColorMode defaultColorModeCover;
    @JsonProperty("defaultDPI")
    private Long defaultDPI;
    @JsonProperty("defaultDPICover")
    private Long defaultDPICover;
    @JsonProperty("defaultHeight")
    private Long defaultHeight;
    @JsonProperty("defaultInnerFrameHeight")
    private Long defaultInnerFrameHeight;
    @JsonProperty("defaultInnerFrameWidth")
    private Long defaultInnerFrameWidth;
    @JsonProperty("defaultOuterFrameHeight")
    private Long defaultOuterFrameHeight;
    @JsonProperty("defaultOuterFrameWidth")
    private Long defaultOuterFrameWidth;
    @JsonProperty("defaultRenditionFirstPageSpread")
    private DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread;
    @JsonProperty("defaultSpineWidth")
    private Long defaultSpineWidth;
    @JsonProperty("defaultUnit")
    private DefaultUnit defaultUnit;
    // No numeric field is range-checked: zero, negative or very large values pass through Jackson
    // and the setters unchanged.
    @JsonProperty("defaultWidth")
    private Long defaultWidth;
    @JsonProperty("description")
    private String description;
    @JsonProperty("id")
    private Long id;
    @JsonProperty("ownerId")
    private Long ownerId;
    @JsonProperty("pageProgressionDirection")
    private PageProgressionDirection pageProgressionDirection;
    @JsonProperty("relatedTeam")
    private RelatedTeam relatedTeam;
    @JsonProperty("renditionLayout")
    private RenditionLayout renditionLayout;
    @JsonProperty("renditionOrientation")
    private RenditionOrientation renditionOrientation;
    @JsonProperty("renditionSpread")
    private RenditionSpread renditionSpread;
    @JsonProperty("requesterPermission")
    private Permission requesterPermission;
    @JsonProperty("thumbnail")
    private Thumbnail thumbnail;
    @JsonProperty("title")
    private String title;
    @JsonProperty("type")
    private Type type;
    @JsonProperty("updatedAt")
    private Date updatedAt;
    @JsonProperty("updatedById")
    private Long updatedById;
    // The list starts as an empty ArrayList, so a body built in code writes "relatedUsers":[]
    // rather than omitting the key. The key is dropped only once the field is set to null.
    @JsonProperty("relatedUsers")
    private List<RelatedUser> relatedUsers = new ArrayList<RelatedUser>();
    @JsonProperty("additionalSolidPermissions")
    private List<AdditionalSolidPermission> additionalSolidPermissions = new ArrayList<AdditionalSolidPermission>();

    // Jackson fills this map through setAdditionalProperty and writes it back through
    // getAdditionalProperties. JsonIgnore stops it from also being treated as a property named
    // additionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Each JSON name appears on the field, the getter, the setter and in JsonPropertyOrder. The
    // create body repeats the same order list, so renaming a key means editing all of these places
    // together.
    @JsonProperty("pageProgressionDirection")
    public PageProgressionDirection getPageProgressionDirection() {
        return pageProgressionDirection;
    }

    @JsonProperty("pageProgressionDirection")
    public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
        this.pageProgressionDirection = pageProgressionDirection;
    }

    @JsonProperty("defaultInnerFrameWidth")
    public Long getDefaultInnerFrameWidth() {
        return defaultInnerFrameWidth;
    }

    @JsonProperty("defaultInnerFrameWidth")
    public void setDefaultInnerFrameWidth(Long defaultInnerFrameWidth) {
        this.defaultInnerFrameWidth = defaultInnerFrameWidth;
    }

    @JsonProperty("renditionOrientation")
    public RenditionOrientation getRenditionOrientation() {
        return renditionOrientation;
    }

    @JsonProperty("renditionOrientation")
    public void setRenditionOrientation(RenditionOrientation renditionOrientation) {
        this.renditionOrientation = renditionOrientation;
    }

    // The getter returns the stored list itself, not a copy, so adding to it changes this body and
    // its equals and hashCode results.
    @Override
    @JsonProperty("relatedUsers")
    public List<RelatedUser> getRelatedUsers() {
        return relatedUsers;
    }

    // The setter stores the given reference as is. Passing null removes the key from serialized
    // output, and getRelatedUsers then returns null instead of a list.
    @Override
    @JsonProperty("relatedUsers")
    public void setRelatedUsers(List<RelatedUser> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    // @Override marks accessors that ContainersDetailBodyResponsible or its supertypes declare.
    // Changing their names or types breaks code that works through that interface.
    @Override
    @JsonProperty("copyfromId")
    public Long getCopyfromId() {
        return copyfromId;
    }

    @Override
    @JsonProperty("copyfromId")
    public void setCopyfromId(Long copyfromId) {
        this.copyfromId = copyfromId;
    }

    @Override
    @JsonProperty("updatedAt")
    public Date getUpdatedAt() {
        return updatedAt;
    }

    @Override
    @JsonProperty("updatedAt")
    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }

    @JsonProperty("bookbindingType")
    public BookbindingType getBookbindingType() {
        return bookbindingType;
    }

    @JsonProperty("bookbindingType")
    public void setBookbindingType(BookbindingType bookbindingType) {
        this.bookbindingType = bookbindingType;
    }

    @Override
    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    @Override
    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    @JsonProperty("createdAt")
    public Date getCreatedAt() {
        return createdAt;
    }

    @Override
    @JsonProperty("createdAt")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @JsonProperty("coverSourceType")
    public CoverSourceType getCoverSourceType() {
        return coverSourceType;
    }

    @JsonProperty("coverSourceType")
    public void setCoverSourceType(CoverSourceType coverSourceType) {
        this.coverSourceType = coverSourceType;
    }

    @Override
    @JsonProperty("defaultColorMode")
    public DefaultColorMode getDefaultColorMode() {
        return defaultColorMode;
    }

    @Override
    @JsonProperty("defaultColorMode")
    public void setDefaultColorMode(DefaultColorMode defaultColorMode) {
        this.defaultColorMode = defaultColorMode;
    }

    // The title is kept verbatim with no trimming or length check. An empty string is still
    // written, because NON_NULL drops only null.
    @Override
    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @Override
    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("defaultSpineWidth")
    public Long getDefaultSpineWidth() {
        return defaultSpineWidth;
    }

    @JsonProperty("defaultSpineWidth")
    public void setDefaultSpineWidth(Long defaultSpineWidth) {
        this.defaultSpineWidth = defaultSpineWidth;
    }

    @Override
    @JsonProperty("defaultUnit")
    public DefaultUnit getDefaultUnit() {
        return defaultUnit;
    }

    @Override
    @JsonProperty("defaultUnit")
    public void setDefaultUnit(DefaultUnit defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    @JsonProperty("renditionLayout")
    public RenditionLayout getRenditionLayout() {
        return renditionLayout;
    }

    @JsonProperty("renditionLayout")
    public void setRenditionLayout(RenditionLayout renditionLayout) {
        this.renditionLayout = renditionLayout;
    }

    @Override
    @JsonProperty("defaultWidth")
    public Long getDefaultWidth() {
        return defaultWidth;
    }

    @Override
    @JsonProperty("defaultWidth")
    public void setDefaultWidth(Long defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    @JsonProperty("defaultBleedWidth")
    public Long getDefaultBleedWidth() {
        return defaultBleedWidth;
    }

    @JsonProperty("defaultBleedWidth")
    public void setDefaultBleedWidth(Long defaultBleedWidth) {
        this.defaultBleedWidth = defaultBleedWidth;
    }

    @JsonProperty("defaultInnerFrameHeight")
    public Long getDefaultInnerFrameHeight() {
        return defaultInnerFrameHeight;
    }

    @JsonProperty("defaultInnerFrameHeight")
    public void setDefaultInnerFrameHeight(Long defaultInnerFrameHeight) {
        this.defaultInnerFrameHeight = defaultInnerFrameHeight;
    }

    @Override
    @JsonProperty("type")
    public Type getType() {
        return type;
    }

    @Override
    @JsonProperty("type")
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    @JsonProperty("thumbnail")
    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    @Override
    @JsonProperty("thumbnail")
    public void setThumbnail(Thumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @JsonProperty("defaultColorModeCover")
    public ColorMode getDefaultColorModeCover() {
        return defaultColorModeCover;
    }

    @JsonProperty("defaultColorModeCover")
    public void setDefaultColorModeCover(ColorMode defaultColorModeCover) {
        this.defaultColorModeCover = defaultColorModeCover;
    }

    @Override
    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    @JsonProperty("relatedTeam")
    public RelatedTeam getRelatedTeam() {
        return relatedTeam;
    }

    @Override
    @JsonProperty("relatedTeam")
    public void setRelatedTeam(RelatedTeam relatedTeam) {
        this.relatedTeam = relatedTeam;
    }

    @JsonProperty("defaultRenditionFirstPageSpread")
    public DefaultRenditionFirstPageSpread getDefaultRenditionFirstPageSpread() {
        return defaultRenditionFirstPageSpread;
    }

    @JsonProperty("defaultRenditionFirstPageSpread")
    public void setDefaultRenditionFirstPageSpread(DefaultRenditionFirstPageSpread defaultRenditionFirstPageSpread) {
        this.defaultRenditionFirstPageSpread = defaultRenditionFirstPageSpread;
    }

    @Override
    @JsonProperty("createdById")
    public Long getCreatedById() {
        return createdById;
    }

    @Override
    @JsonProperty("createdById")
    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    @Override
    @JsonProperty("updatedById")
    public Long getUpdatedById() {
        return updatedById;
    }

    @Override
    @JsonProperty("updatedById")
    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    @JsonProperty("defaultDPICover")
    public Long getDefaultDPICover() {
        return defaultDPICover;
    }

    @JsonProperty("defaultDPICover")
    public void setDefaultDPICover(Long defaultDPICover) {
        this.defaultDPICover = defaultDPICover;
    }

    @Override
    @JsonProperty("appliedAt")
    public Date getAppliedAt() {
        return appliedAt;
    }

    @Override
    @JsonProperty("appliedAt")
    public void setAppliedAt(Date appliedAt) {
        this.appliedAt = appliedAt;
    }

    @Override
    @JsonProperty("defaultDPI")
    public Long getDefaultDPI() {
        return defaultDPI;
    }

    @Override
    @JsonProperty("defaultDPI")
    public void setDefaultDPI(Long defaultDPI) {
        this.defaultDPI = defaultDPI;
    }

    @Override
    @JsonProperty("contentId")
    public String getContentId() {
        return contentId;
    }

    @Override
    @JsonProperty("contentId")
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    // Like relatedUsers, this returns the live list, either the one created at construction or the
    // one last set. An empty list is written as [].
    @Override
    @JsonProperty("additionalSolidPermissions")
    public List<AdditionalSolidPermission> getAdditionalSolidPermissions() {
        return additionalSolidPermissions;
    }

    @Override
    @JsonProperty("additionalSolidPermissions")
    public void setAdditionalSolidPermissions(List<AdditionalSolidPermission> additionalSolidPermissions) {
        this.additionalSolidPermissions = additionalSolidPermissions;
    }

    @JsonProperty("defaultOuterFrameWidth")
    public Long getDefaultOuterFrameWidth() {
        return defaultOuterFrameWidth;
    }

    @JsonProperty("defaultOuterFrameWidth")
    public void setDefaultOuterFrameWidth(Long defaultOuterFrameWidth) {
        this.defaultOuterFrameWidth = defaultOuterFrameWidth;
    }

    @Override
    @JsonProperty("requesterPermission")
    public Permission getRequesterPermission() {
        return requesterPermission;
    }

    @Override
    @JsonProperty("requesterPermission")
    public void setRequesterPermission(Permission requesterPermission) {
        this.requesterPermission = requesterPermission;
    }

    @JsonProperty("defaultOuterFrameHeight")
    public Long getDefaultOuterFrameHeight() {
        return defaultOuterFrameHeight;
    }

    @JsonProperty("defaultOuterFrameHeight")
    public void setDefaultOuterFrameHeight(Long defaultOuterFrameHeight) {
        this.defaultOuterFrameHeight = defaultOuterFrameHeight;
    }

    @Override
    @JsonProperty("defaultHeight")
    public Long getDefaultHeight() {
        return defaultHeight;
    }

    @Override
    @JsonProperty("defaultHeight")
    public void setDefaultHeight(Long defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    @Override
    @JsonProperty("appliedById")
    public Long getAppliedById() {
        return appliedById;
    }

    @Override
    @JsonProperty("appliedById")
    public void setAppliedById(Long appliedById) {
        this.appliedById = appliedById;
    }

    @Override
    @JsonProperty("ownerId")
    public Long getOwnerId() {
        return ownerId;
    }

    @Override
    @JsonProperty("ownerId")
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    @JsonProperty("renditionSpread")
    public RenditionSpread getRenditionSpread() {
        return renditionSpread;
    }

    @JsonProperty("renditionSpread")
    public void setRenditionSpread(RenditionSpread renditionSpread) {
        this.renditionSpread = renditionSpread;
    }

    // The background colour is a free String stored exactly as received; nothing checks its
    // format.
    @Override
    @JsonProperty("defaultBackgroundColor")
    public String getDefaultBackgroundColor() {
        return defaultBackgroundColor;
    }

    @Override
    @JsonProperty("defaultBackgroundColor")
    public void setDefaultBackgroundColor(String defaultBackgroundColor) {
        this.defaultBackgroundColor = defaultBackgroundColor;
    }

    // The reflective string lists every field, including additionalProperties, so it needs no edit
    // when a property is added.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // The hash is computed by reflection over all non-static, non-transient fields, including the
    // extra-property map. Since every field is mutable, a body must not be changed while it sits
    // in a hash-based set or map key.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    // Fields are compared pairwise by reflection, each with its own equals. Nested lists,
    // Thumbnail, RelatedTeam and the extra map count as equal only as far as their own classes
    // define equality, and a body that gained one unknown key is not equal to one without it.
    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Each map entry is written as a top-level key beside the named properties. Because the live
    // map is returned, entries a caller puts here also appear in the output.
    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once per unrecognised key, passing the value it built for that key: a Map
    // for a JSON object, a List for an array, otherwise a scalar. A repeated key overwrites the
    // earlier entry. For example, {"title":"A","foo":1,"foo":2} sets title and leaves the map as
    // {foo=2}.
    @Override
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
