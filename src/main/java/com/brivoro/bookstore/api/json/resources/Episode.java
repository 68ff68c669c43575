/*
 * Extends EpisodeCore with per-reader and rental state for an episode, held as nullable properties
 * that Jackson maps through the annotated getters and setters. The inherited id, name and ordering
 * are reached through getters, both in the property order and in equals and hashCode. Those three,
 * every local field and the extra-property map together define value equality. Nulls are omitted
 * on output, and JSON keys without a field are kept in this class's own map.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.enums.PageProgressionDirection;
import com.brivoro.bookstore.api.json.resources.enums.ViewStatus;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The list runs in character-code order, uppercase before lowercase, so nPages precedes name; id,
 * name and ordering come from the superclass but sit in the same sequence.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"authorizationExpiredAt",
"canUseTicket",
"description",
"id",
"images",
"isAuthorized",
"isBorrowed",
"isFreeAllTerm",
"isNew",
"isPeriodic2ReadableTerm",
"isPeriodic2ReadableTermNext",
"isPeriodicTerm",
"isReadaheadTerm",
"lastAccessPage",
"lastAccessTimestamp",
"nPages",
"name",
"ordering",
"pageProgressionDirection",
"periodicFinishedOn",
"periodicStartedOn",
"rentalCoinback",
"rentalPrice",
"titleId",
"viewStatus",
"volumeId"
})
public class Episode extends EpisodeCore
{
	// A java.util.Date is mutable and the getter hands back this same instance, so changing it
	// alters this episode's equals and hashCode.
	@JsonProperty("authorizationExpiredAt")
	private Date authorizationExpiredAt;
	// The flags are Boolean wrappers: unset means null, which NON_NULL drops from output, and
	// unboxing a null in a plain if throws NullPointerException.
	@JsonProperty("canUseTicket")
	private Boolean canUseTicket;
	@JsonProperty("description")
	private String description;
	@JsonProperty("images")
	private Images images;
	// isAuthorized and authorizationExpiredAt are set independently; this class never derives one
	// from the other or compares the date with the clock.
	@JsonProperty("isAuthorized")
	private Boolean isAuthorized;
	@JsonProperty("isBorrowed")
	private Boolean isBorrowed;
	@JsonProperty("isFreeAllTerm")
	private Boolean isFreeAllTerm;
	@JsonProperty("isNew")
	private Boolean isNew;
	// The two Periodic2 readable flags are independent fields; nothing here keeps them consistent
	// with each other or with isPeriodicTerm.
	@JsonProperty("isPeriodic2ReadableTerm")
	private Boolean isPeriodic2ReadableTerm;
	@JsonProperty("isPeriodic2ReadableTermNext")
	private Boolean isPeriodic2ReadableTermNext;
	@JsonProperty("isPeriodicTerm")
	private Boolean isPeriodicTerm;
	@JsonProperty("isReadaheadTerm")
	private Boolean isReadaheadTerm;
	// Long rather than long, so an absent page is null instead of 0 and stays out of the JSON.
	@JsonProperty("lastAccessPage")
	private Long lastAccessPage;
	@JsonProperty("lastAccessTimestamp")
	private Date lastAccessTimestamp;
	// Not checked against lastAccessPage, so a last page beyond nPages is stored as given.
	@JsonProperty("nPages")
	private Long nPages;
	/**
	 * ページの開き方向  left: 左開き  right: 右開き
	 * 
	 */
	@JsonProperty("pageProgressionDirection")
	private PageProgressionDirection pageProgressionDirection;
	// Both period bounds are plain strings that are never parsed here, so their format is whatever
	// the JSON carries.
	@JsonProperty("periodicFinishedOn")
	private String periodicFinishedOn;
	@JsonProperty("periodicStartedOn")
	private String periodicStartedOn;
	// Price and coinback are separate nullable Longs with no arithmetic between them in this
	// class.
	@JsonProperty("rentalCoinback")
	private Long rentalCoinback;
	@JsonProperty("rentalPrice")
	private Long rentalPrice;
	// Plain strings compared by value in equals; this class never checks them against the
	// inherited id.
	@JsonProperty("titleId")
	private String titleId;
	/**閲覧状態　
	 */
	@JsonProperty("viewStatus")
	private ViewStatus viewStatus;
	@JsonProperty("volumeId")
	private String volumeId;
	// The overridden any-getter and any-setter below route unknown keys into this map, and equals
	// and hashCode include it.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return
	 * The authorizationExpiredAt
	 */
	@JsonProperty("authorizationExpiredAt")
	public Date getAuthorizationExpiredAt() {
		return authorizationExpiredAt;
	}

	/**
	 * 
	 * @param authorizationExpiredAt
	 * The authorizationExpiredAt
	 */
	@JsonProperty("authorizationExpiredAt")
	public void setAuthorizationExpiredAt(Date authorizationExpiredAt) {
		// Stores the caller's Date instance itself, so later changes the caller makes to it show
		// up here.
		this.authorizationExpiredAt = authorizationExpiredAt;
	}

	/**
	 * 
	 * @return
	 * The canUseTicket
	 */
	@JsonProperty("canUseTicket")
	public Boolean getCanUseTicket() {
		return canUseTicket;
	}

	/**
	 * 
	 * @param canUseTicket
	 * The canUseTicket
	 */
	@JsonProperty("canUseTicket")
	public void setCanUseTicket(Boolean canUseTicket) {
		this.canUseTicket = canUseTicket;
	}

	/**
	 * 
	 * @return
	 * The description
	 */
	@JsonProperty("description")
	public String getDescription() {
		return description;
	}

	/**
	 * 
	 * @param description
	 * The description
	 */
	@JsonProperty("description")
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 
	 * @return
	 * The images
	 */
	@JsonProperty("images")
	public Images getImages() {
		return images;
	}

	/**
	 * 
	 * @param images
	 * The images
	 */
	@JsonProperty("images")
	public void setImages(Images images) {
		this.images = images;
	}

	/**
	 * 
	 * @return
	 * The isAuthorized
	 */
	@JsonProperty("isAuthorized")
	public Boolean getIsAuthorized() {
		// May return null; Boolean.TRUE.equals on the result avoids the unboxing failure.
		return isAuthorized;
	}

	/**
	 * 
	 * @param isAuthorized
	 * The isAuthorized
	 */
	@JsonProperty("isAuthorized")
	public void setIsAuthorized(Boolean isAuthorized) {
		this.isAuthorized = isAuthorized;
	}

	/**
	 * 
	 * @return
	 * The isBorrowed
	 */
	@JsonProperty("isBorrowed")
	public Boolean getIsBorrowed() {
		return isBorrowed;
	}

	/**
	 * 
	 * @param isBorrowed
	 * The isBorrowed
	 */
	@JsonProperty("isBorrowed")
	public void setIsBorrowed(Boolean isBorrowed) {
		this.isBorrowed = isBorrowed;
	}

	/**
	 * 
	 * @return
	 * The isFreeAllTerm
	 */
	@JsonProperty("isFreeAllTerm")
	public Boolean getIsFreeAllTerm() {
		return isFreeAllTerm;
	}

	/**
	 * 
	 * @param isFreeAllTerm
	 * The isFreeAllTerm
	 */
	@JsonProperty("isFreeAllTerm")
	public void setIsFreeAllTerm(Boolean isFreeAllTerm) {
		this.isFreeAllTerm = isFreeAllTerm;
	}

	/**
	 * 
	 * @return
	 * The isNew
	 */
	@JsonProperty("isNew")
	public Boolean getIsNew() {
		return isNew;
	}

	/**
	 * 
	 * @param isNew
	 * The isNew
	 */
	@JsonProperty("isNew")
	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}

	/**
	 * 
	 * @return
	 * The isPeriodic2ReadableTerm
	 */
	@JsonProperty("isPeriodic2ReadableTerm")
	public Boolean getIsPeriodic2ReadableTerm() {
		return isPeriodic2ReadableTerm;
	}

	/**
	 * 
	 * @param isPeriodic2ReadableTerm
	 * The isPeriodic2ReadableTerm
	 */
	@JsonProperty("isPeriodic2ReadableTerm")
	public void setIsPeriodic2ReadableTerm(Boolean isPeriodic2ReadableTerm) {
		this.isPeriodic2ReadableTerm = isPeriodic2ReadableTerm;
	}

	/**
	 * 
	 * @return
	 * The isPeriodic2ReadableTermNext
	 */
	@JsonProperty("isPeriodic2ReadableTermNext")
	public Boolean getIsPeriodic2ReadableTermNext() {
		return isPeriodic2ReadableTermNext;
	}

	/**
	 * 
	 * @param isPeriodic2ReadableTermNext
	 * The isPeriodic2ReadableTermNext
	 */
	@JsonProperty("isPeriodic2ReadableTermNext")
	public void setIsPeriodic2ReadableTermNext(Boolean isPeriodic2ReadableTermNext) {
		this.isPeriodic2ReadableTermNext = isPeriodic2ReadableTermNext;
	}

	/**
	 * 
	 * @return
	 * The isPeriodicTerm
	 */
	@JsonProperty("isPeriodicTerm")
	public Boolean getIsPeriodicTerm() {
		return isPeriodicTerm;
	}

	/**
	 * 
	 * @param isPeriodicTerm
	 * The isPeriodicTerm
	 */
	@JsonProperty("isPeriodicTerm")
	public void setIsPeriodicTerm(Boolean isPeriodicTerm) {
		this.isPeriodicTerm = isPeriodicTerm;
	}

	/**
	 * 
	 * @return
	 * The isReadaheadTerm
	 */
	@JsonProperty("isReadaheadTerm")
	public Boolean getIsReadaheadTerm() {
		return isReadaheadTerm;
	}

	/**
	 * 
	 * @param isReadaheadTerm
	 * The isReadaheadTerm
	 */
	@JsonProperty("isReadaheadTerm")
	public void setIsReadaheadTerm(Boolean isReadaheadTerm) {
		this.isReadaheadTerm = isReadaheadTerm;
	}

	/**
	 * 
	 * @return
	 * The lastAccessPage
	 */
	@JsonProperty("lastAccessPage")
	public Long getLastAccessPage() {
		return lastAccessPage;
	}

	/**
	 * 
	 * @param lastAccessPage
	 * The lastAccessPage
	 */
	@JsonProperty("lastAccessPage")
	public void setLastAccessPage(Long lastAccessPage) {
		// Accepts any value, including null or negative; no range check is made here.
		this.lastAccessPage = lastAccessPage;
	}

	/**
	 * 
	 * @return
	 * The lastAccessTimestamp
	 */
	@JsonProperty("lastAccessTimestamp")
	public Date getLastAccessTimestamp() {
		return lastAccessTimestamp;
	}

	/**
	 * 
	 * @param lastAccessTimestamp
	 * The lastAccessTimestamp
	 */
	@JsonProperty("lastAccessTimestamp")
	public void setLastAccessTimestamp(Date lastAccessTimestamp) {
		this.lastAccessTimestamp = lastAccessTimestamp;
	}

	/**
	 * 
	 * @return
	 * The nPages
	 */
	@JsonProperty("nPages")
	public Long getNPages() {
		// The annotation binds this getter to nPages; without it Jackson's default naming of
		// getNPages would yield npages.
		return nPages;
	}

	/**
	 * 
	 * @param nPages
	 * The nPages
	 */
	@JsonProperty("nPages")
	public void setNPages(Long nPages) {
		this.nPages = nPages;
	}

	/**ページの開き方向  left: 左開き  right: 右開き
	 * 
	 * @return
	 * The pageProgressionDirection
	 */
	@JsonProperty("pageProgressionDirection")
	public PageProgressionDirection getPageProgressionDirection() {
		return pageProgressionDirection;
	}

	/**ページの開き方向  left: 左開き  right: 右開き
	 * 
	 * @param pageProgressionDirection
	 * The pageProgressionDirection
	 */
	@JsonProperty("pageProgressionDirection")
	public void setPageProgressionDirection(PageProgressionDirection pageProgressionDirection) {
		// Null clears the direction and drops the key from output.
		this.pageProgressionDirection = pageProgressionDirection;
	}

	/**
	 * 
	 * @return
	 * The periodicFinishedOn
	 */
	@JsonProperty("periodicFinishedOn")
	public String getPeriodicFinishedOn() {
		return periodicFinishedOn;
	}

	/**
	 * 
	 * @param periodicFinishedOn
	 * The periodicFinishedOn
	 */
	@JsonProperty("periodicFinishedOn")
	public void setPeriodicFinishedOn(String periodicFinishedOn) {
		this.periodicFinishedOn = periodicFinishedOn;
	}

	/**
	 * 
	 * @return
	 * The periodicStartedOn
	 */
	@JsonProperty("periodicStartedOn")
	public String getPeriodicStartedOn() {
		return periodicStartedOn;
	}

	/**
	 * 
	 * @param periodicStartedOn
	 * The periodicStartedOn
	 */
	@JsonProperty("periodicStartedOn")
	public void setPeriodicStartedOn(String periodicStartedOn) {
		// No check that the start comes before periodicFinishedOn, since both are unparsed
		// strings.
		this.periodicStartedOn = periodicStartedOn;
	}

	/**
	 * 
	 * @return
	 * The rentalCoinback
	 */
	@JsonProperty("rentalCoinback")
	public Long getRentalCoinback() {
		return rentalCoinback;
	}

	/**
	 * 
	 * @param rentalCoinback
	 * The rentalCoinback
	 */
	@JsonProperty("rentalCoinback")
	public void setRentalCoinback(Long rentalCoinback) {
		this.rentalCoinback = rentalCoinback;
	}

	/**
	 * 
	 * @return
	 * The rentalPrice
	 */
	@JsonProperty("rentalPrice")
	public Long getRentalPrice() {
		return rentalPrice;
	}

	/**
	 * 
	 * @param rentalPrice
	 * The rentalPrice
	 */
	@JsonProperty("rentalPrice")
	public void setRentalPrice(Long rentalPrice) {
		// No bounds check: null, zero or negative amounts are stored as given.
		this.rentalPrice = rentalPrice;
	}

	/**
	 * 
	 * @return
	 * The titleId
	 */
	@JsonProperty("titleId")
	public String getTitleId() {
		return titleId;
	}

	/**
	 * 
	 * @param titleId
	 * The titleId
	 */
	@JsonProperty("titleId")
	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	/**閲覧状態　
	 * 
	 * @return
	 * The viewStatus
	 */
	@JsonProperty("viewStatus")
	public ViewStatus getViewStatus() {
		return viewStatus;
	}

	/**閲覧状態　
	 * 
	 * @param viewStatus
	 * The viewStatus
	 */
	@JsonProperty("viewStatus")
	public void setViewStatus(ViewStatus viewStatus) {
		this.viewStatus = viewStatus;
	}

	/**
	 * 
	 * @return
	 * The volumeId
	 */
	@JsonProperty("volumeId")
	public String getVolumeId() {
		return volumeId;
	}

	/**
	 * 
	 * @param volumeId
	 * The volumeId
	 */
	@JsonProperty("volumeId")
	public void setVolumeId(String volumeId) {
		this.volumeId = volumeId;
	}

	@Override
	public String toString() {
		// Built by reflection over the object's fields, so it tracks new fields without edits.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the values equals compares, in the same order, including the three
		// inherited ones through getId, getName and getOrdering, so equal episodes share a hash; a
		// field added to one chain needs adding to the other.
		return new HashCodeBuilder().append(authorizationExpiredAt).append(canUseTicket).append(description).append(getId()).append(images).append(isAuthorized).append(isBorrowed).append(isFreeAllTerm).append(isNew).append(isPeriodic2ReadableTerm).append(isPeriodic2ReadableTermNext).append(isPeriodicTerm).append(isReadaheadTerm).append(lastAccessPage).append(lastAccessTimestamp).append(nPages).append(getName()).append(getOrdering()).append(pageProgressionDirection).append(periodicFinishedOn).append(periodicStartedOn).append(rentalCoinback).append(rentalPrice).append(titleId).append(viewStatus).append(volumeId).append(additionalProperties).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		// Same-reference shortcut skips the field-by-field walk.
		if (other == this) {
			return true;
		}
		// An instanceof test, so a subclass of Episode with matching values also compares equal
		// from this side.
		if ((other instanceof Episode) == false) {
			return false;
		}
		Episode rhs = ((Episode) other);
		// Each pair is compared null-safe, with two nulls matching; Date values compare to the
		// millisecond through Date.equals, and once a pair differs the remaining appends are
		// skipped.
		return new EqualsBuilder().append(authorizationExpiredAt, rhs.authorizationExpiredAt).append(canUseTicket, rhs.canUseTicket).append(description, rhs.description).append(getId(), rhs.getId()).append(images, rhs.images).append(isAuthorized, rhs.isAuthorized).append(isBorrowed, rhs.isBorrowed).append(isFreeAllTerm, rhs.isFreeAllTerm).append(isNew, rhs.isNew).append(isPeriodic2ReadableTerm, rhs.isPeriodic2ReadableTerm).append(isPeriodic2ReadableTermNext, rhs.isPeriodic2ReadableTermNext).append(isPeriodicTerm, rhs.isPeriodicTerm).append(isReadaheadTerm, rhs.isReadaheadTerm).append(lastAccessPage, rhs.lastAccessPage).append(lastAccessTimestamp, rhs.lastAccessTimestamp).append(nPages, rhs.nPages).append(getName(), rhs.getName()).append(getOrdering(), rhs.getOrdering()).append(pageProgressionDirection, rhs.pageProgressionDirection).append(periodicFinishedOn, rhs.periodicFinishedOn).append(periodicStartedOn, rhs.periodicStartedOn).append(rentalCoinback, rhs.rentalCoinback).append(rentalPrice, rhs.rentalPrice).append(titleId, rhs.titleId).append(viewStatus, rhs.viewStatus).append(volumeId, rhs.volumeId).append(additionalProperties, rhs.additionalProperties).isEquals();
	}

	// Overrides the inherited accessor so serialization writes this class's map entries as
	// top-level keys; it returns the live map.
	@JsonAnyGetter
	@Override
	public Map<String, Object> getAdditionalProperties()
	{
		return this.additionalProperties;
	}

	// Overrides the inherited setter so Jackson stores each unknown key here; a key seen twice
	// keeps the last value.
	@JsonAnySetter
	@Override
	public void setAdditionalProperty(String name, Object value)
	{
		this.additionalProperties.put(name, value);
	}

}
