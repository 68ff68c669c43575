/*
 * Holds one JSON object describing a volume: strings, Boolean flags, two Date values, a Long
 * ordering, a ViewStatus enum, and nested images and permit objects (master, rental, sample) bound
 * to their own classes. Jackson fills the sixteen named fields through the annotated setters and
 * collects any other key in additionalProperties. On output the properties follow the alphabetical
 * list, null ones are dropped, and map entries are appended as top-level keys. equals and hashCode
 * walk all sixteen fields plus the map in the same order, so they stay consistent with each other.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.enums.ViewStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

//@formatter:off
@JsonPropertyOrder({
    "authorizationExpiredAt", "description", "id", "images", "isAuthorized", "isBorrowed", "isBought", "isNew", "lastAccessTimestamp", "master", "name", "ordering", "rental", "sample", "titleId", "viewStatus" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$
})
//@formatter:on
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Volume {

    // Held as a Date, so equality later compares the two instants by their millisecond value
    // through Date.equals.
    @JsonProperty("authorizationExpiredAt")
    private Date authorizationExpiredAt;

    @JsonProperty("description")
    private String description;

    @JsonProperty("id")
    private String id;

    @JsonProperty("images")
    private Images images;

    // The flags are Boolean rather than boolean, so an absent key stays null and is left out on
    // output instead of being written as false; callers must check for null before unboxing.
    @JsonProperty("isAuthorized")
    private Boolean isAuthorized;

    @JsonProperty("isBorrowed")
    private Boolean isBorrowed;

    @JsonProperty("isBought")
    private Boolean isBought;

    @JsonProperty("isNew")
    private Boolean isNew;

    @JsonProperty("lastAccessTimestamp")
    private Date lastAccessTimestamp;

    // Nested permit objects are bound by type; an unset permit stays null and, under NON_NULL, is
    // omitted entirely rather than written as null.
    @JsonProperty("master")
    private VolumePermitMaster master;

    @JsonProperty("name")
    private String name;

    // Long, so a missing ordering stays null and is omitted, while 0 is still written because only
    // null is dropped.
    @JsonProperty("ordering")
    private Long ordering;

    @JsonProperty("rental")
    private VolumePermitRental rental;

    @JsonProperty("sample")
    private VolumePermitSample sample;

    @JsonProperty("titleId")
    private String titleId;

    @JsonProperty("viewStatus")
    private ViewStatus viewStatus;

    // Receives every JSON key not in the sixteen named properties; it starts empty and has no
    // setter of its own, so it is never replaced.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Volume)) {
            return false;
        }
        Volume rhs = ((Volume) other);
        // Compares every named field and then the extra-key map; images and the three permits are
        // compared by their own equals methods, so two volumes that differ only inside a nested
        // permit are unequal.
        return new EqualsBuilder().append(authorizationExpiredAt, rhs.authorizationExpiredAt)
                .append(description, rhs.description).append(id, rhs.id).append(images, rhs.images)
                .append(isAuthorized, rhs.isAuthorized).append(isBorrowed, rhs.isBorrowed)
                .append(isBought, rhs.isBought).append(isNew, rhs.isNew)
                .append(lastAccessTimestamp, rhs.lastAccessTimestamp).append(master, rhs.master).append(name, rhs.name)
                .append(ordering, rhs.ordering).append(rental, rhs.rental).append(sample, rhs.sample)
                .append(titleId, rhs.titleId).append(viewStatus, rhs.viewStatus)
                .append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Returns the live map itself, so a caller that adds or removes entries changes what is
    // serialized and what equals and hashCode see.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("authorizationExpiredAt")
    public Date getAuthorizationExpiredAt() {
        return authorizationExpiredAt;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("images")
    public Images getImages() {
        return images;
    }

    @JsonProperty("isAuthorized")
    public Boolean getIsAuthorized() {
        return isAuthorized;
    }

    @JsonProperty("isBorrowed")
    public Boolean getIsBorrowed() {
        return isBorrowed;
    }

    @JsonProperty("isBought")
    public Boolean getIsBought() {
        return isBought;
    }

    @JsonProperty("isNew")
    public Boolean getIsNew() {
        return isNew;
    }

    @JsonProperty("lastAccessTimestamp")
    public Date getLastAccessTimestamp() {
        return lastAccessTimestamp;
    }

    @JsonProperty("master")
    public VolumePermitMaster getMaster() {
        return master;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("ordering")
    public Long getOrdering() {
        return ordering;
    }

    @JsonProperty("rental")
    public VolumePermitRental getRental() {
        return rental;
    }

    @JsonProperty("sample")
    public VolumePermitSample getSample() {
        return sample;
    }

    @JsonProperty("titleId")
    public String getTitleId() {
        return titleId;
    }

    @JsonProperty("viewStatus")
    public ViewStatus getViewStatus() {
        return viewStatus;
    }

    @Override
    public int hashCode() {
        // Appends the same fields in the same order as equals, so equal volumes hash alike;
        // changing any field or map entry after the volume is used as a hash key changes its hash.
        return new HashCodeBuilder().append(authorizationExpiredAt).append(description).append(id).append(images)
                .append(isAuthorized).append(isBorrowed).append(isBought).append(isNew).append(lastAccessTimestamp)
                .append(master).append(name).append(ordering).append(rental).append(sample).append(titleId)
                .append(viewStatus).append(additionalProperties).toHashCode();
    }

    // Jackson calls this for each key it cannot bind to a named property; a second put with the
    // same name replaces the first value, so "x":1 followed by "x":2 leaves 2.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("authorizationExpiredAt")
    public void setAuthorizationExpiredAt(Date authorizationExpiredAt) {
        this.authorizationExpiredAt = authorizationExpiredAt;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("images")
    public void setImages(Images images) {
        this.images = images;
    }

    @JsonProperty("isAuthorized")
    public void setIsAuthorized(Boolean isAuthorized) {
        this.isAuthorized = isAuthorized;
    }

    @JsonProperty("isBorrowed")
    public void setIsBorrowed(Boolean isBorrowed) {
        this.isBorrowed = isBorrowed;
    }

    @JsonProperty("isBought")
    public void setIsBought(Boolean isBought) {
        this.isBought = isBought;
    }

    @JsonProperty("isNew")
    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    @JsonProperty("lastAccessTimestamp")
    public void setLastAccessTimestamp(Date lastAccessTimestamp) {
        this.lastAccessTimestamp = lastAccessTimestamp;
    }

    @JsonProperty("master")
    public void setMaster(VolumePermitMaster master) {
        this.master = master;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("ordering")
    public void setOrdering(Long ordering) {
        this.ordering = ordering;
    }

    @JsonProperty("rental")
    public void setRental(VolumePermitRental rental) {
        this.rental = rental;
    }

    @JsonProperty("sample")
    public void setSample(VolumePermitSample sample) {
        this.sample = sample;
    }

    @JsonProperty("titleId")
    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    @JsonProperty("viewStatus")
    public void setViewStatus(ViewStatus viewStatus) {
        this.viewStatus = viewStatus;
    }

    @Override
    public String toString() {
        // Builds the text by reflection from the class name and each field, including the
        // extra-key map, so new fields appear in the output without any edit here.
        return ToStringBuilder.reflectionToString(this);
    }
}
