/*
 * Binds a title resource from JSON into mutable fields, one per declared key. Undeclared keys are
 * collected into a side map so they can be written back unchanged. Jackson reads through the
 * setters and the any-setter and writes through the getters and the any-getter, skipping nulls.
 * PersonalizedTitle extends this class and reads its state through the getters, since every field
 * here is private. equals, hashCode and toString each take all 26 fields, the side map included.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.bookstore.api.json.resources.enums.Publisher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The order list is alphabetical by key and fixes the output order of the declared properties.
 * Extra keys from the any-getter come after them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "authors",
    "bannerImage",
    "canSubscribe",
    "catchPhrase",
    "description",
    "hasCanUseTicket",
    "hasNewEpisodes",
    "hasNewVolumes",
    "id",
    "images",
    "isFreeAllTerm",
    "isPeriodic2SubscribeTerm",
    "mddcGenreCode2",
    "mddcGenreCode3",
    "nEpisodes",
    "nEpisodesActive",
    "nVolumes",
    "nVolumesActive",
    "name",
    "periodic2SubecribeFinishedOn",
    "periodic2nEpisodesShownMax",
    "periodic2nEpisodesSum",
    "periodic2nItems",
    "publisher",
    "showEpisodesFinishedOn"
})
public class Title {

    @JsonProperty("bannerImage")
    private Image bannerImage;
    @JsonProperty("canSubscribe")
    private Boolean canSubscribe;
    @JsonProperty("catchPhrase")
    private String catchPhrase;
    @JsonProperty("description")
    private String description;
    @JsonProperty("hasCanUseTicket")
    private Boolean hasCanUseTicket;
    @JsonProperty("hasNewEpisodes")
    private Boolean hasNewEpisodes;
    @JsonProperty("hasNewVolumes")
    private Boolean hasNewVolumes;
    @JsonProperty("id")
    private String id;
    @JsonProperty("images")
    private Images images;
    @JsonProperty("isFreeAllTerm")
    private Boolean isFreeAllTerm;
    @JsonProperty("isPeriodic2SubscribeTerm")
    private Boolean isPeriodic2SubscribeTerm;
    @JsonProperty("mddcGenreCode2")
    private String mddcGenreCode2;
    @JsonProperty("mddcGenreCode3")
    private String mddcGenreCode3;
    // The explicit key matters here. Jackson's default naming would derive the key nepisodes from
    // getNEpisodes by lowercasing the leading capitals, so without the annotations the JSON key
    // nEpisodes would not bind. The same holds for the other n-prefixed counts below.
    @JsonProperty("nEpisodes")
    private Long nEpisodes;
    @JsonProperty("nEpisodesActive")
    private Long nEpisodesActive;
    @JsonProperty("nVolumes")
    private Long nVolumes;
    @JsonProperty("nVolumesActive")
    private Long nVolumesActive;
    @JsonProperty("name")
    private String name;
    // Held as the raw string from the payload, as is showEpisodesFinishedOn. No date parsing or
    // checking happens here, and the JSON key must match exactly as written.
    @JsonProperty("periodic2SubecribeFinishedOn")
    private String periodic2SubecribeFinishedOn;
    @JsonProperty("periodic2nEpisodesShownMax")
    private Long periodic2nEpisodesShownMax;
    @JsonProperty("periodic2nEpisodesSum")
    private Long periodic2nEpisodesSum;
    @JsonProperty("periodic2nItems")
    private Long periodic2nItems;
    // Bound to the Publisher enum, so the incoming text must resolve to one of its constants under
    // the mapper's enum handling.
    @JsonProperty("publisher")
    private Publisher publisher;
    @JsonProperty("showEpisodesFinishedOn")
    private String showEpisodesFinishedOn;
    // Starts as an empty list, so a payload without authors still gives a non-null list, which
    // NON_NULL does not drop and which is written as []. Only an explicit null through the setter
    // removes the key from the output.
    @JsonProperty("authors")
    private List<Author> authors = new ArrayList<>();
    // Excluded from normal binding. It collects every key that matches no declared property, so
    // reading and then writing a title keeps fields this class does not model.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Any Title, including a PersonalizedTitle, passes the type check. It is compared only on the
    // fields of this class, so the two fields PersonalizedTitle adds play no part when this method
    // runs.
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof Title) == false) {
            return false;
        }
        final Title rhs = ((Title) o);
        // Fields are compared directly rather than through getters. EqualsBuilder treats two nulls
        // as equal and a null against a value as unequal, and it skips the remaining comparisons
        // once one differs. Lists compare element by element in order, and the map compares by
        // entries.
        return new EqualsBuilder().append(authors, rhs.authors).append(bannerImage, rhs.bannerImage).append(canSubscribe, rhs.canSubscribe).append(catchPhrase, rhs.catchPhrase).append(description, rhs.description).append(hasCanUseTicket, rhs.hasCanUseTicket).append(hasNewEpisodes, rhs.hasNewEpisodes).append(hasNewVolumes, rhs.hasNewVolumes).append(id, rhs.id).append(images, rhs.images).append(isFreeAllTerm, rhs.isFreeAllTerm).append(isPeriodic2SubscribeTerm, rhs.isPeriodic2SubscribeTerm).append(mddcGenreCode2, rhs.mddcGenreCode2).append(mddcGenreCode3, rhs.mddcGenreCode3).append(nEpisodes, rhs.nEpisodes).append(nEpisodesActive, rhs.nEpisodesActive).append(nVolumes, rhs.nVolumes).append(nVolumesActive, rhs.nVolumesActive).append(name, rhs.name).append(periodic2SubecribeFinishedOn, rhs.periodic2SubecribeFinishedOn).append(periodic2nEpisodesShownMax, rhs.periodic2nEpisodesShownMax).append(periodic2nEpisodesSum, rhs.periodic2nEpisodesSum).append(periodic2nItems, rhs.periodic2nItems).append(publisher, rhs.publisher).append(showEpisodesFinishedOn, rhs.showEpisodesFinishedOn).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    // Returns the map itself. Entries put into it by a caller are written as top-level keys and
    // change equality and the hash.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    // Returns the list itself, so adding to it changes this title's output, equality and hash.
    @JsonProperty("authors")
    public List<Author> getAuthors() {
        return authors;
    }

    @JsonProperty("bannerImage")
    public Image getBannerImage() {
        return bannerImage;
    }

    @JsonProperty("canSubscribe")
    public Boolean getCanSubscribe() {
        return canSubscribe;
    }

    @JsonProperty("catchPhrase")
    public String getCatchPhrase() {
        return catchPhrase;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("hasCanUseTicket")
    public Boolean getHasCanUseTicket() {
        return hasCanUseTicket;
    }

    @JsonProperty("hasNewEpisodes")
    public Boolean getHasNewEpisodes() {
        return hasNewEpisodes;
    }

    @JsonProperty("hasNewVolumes")
    public Boolean getHasNewVolumes() {
        return hasNewVolumes;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("images")
    public Images getImages() {
        return images;
    }

    @JsonProperty("isFreeAllTerm")
    public Boolean getIsFreeAllTerm() {
        return isFreeAllTerm;
    }

    @JsonProperty("isPeriodic2SubscribeTerm")
    public Boolean getIsPeriodic2SubscribeTerm() {
        return isPeriodic2SubscribeTerm;
    }

    @JsonProperty("mddcGenreCode2")
    public String getMddcGenreCode2() {
        return mddcGenreCode2;
    }

    @JsonProperty("mddcGenreCode3")
    public String getMddcGenreCode3() {
        return mddcGenreCode3;
    }

    @JsonProperty("nEpisodes")
    public Long getNEpisodes() {
        return nEpisodes;
    }

    @JsonProperty("nEpisodesActive")
    public Long getNEpisodesActive() {
        return nEpisodesActive;
    }

    @JsonProperty("nVolumes")
    public Long getNVolumes() {
        return nVolumes;
    }

    @JsonProperty("nVolumesActive")
    public Long getNVolumesActive() {
        return nVolumesActive;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("periodic2SubecribeFinishedOn")
    public String getPeriodic2SubecribeFinishedOn() {
        return periodic2SubecribeFinishedOn;
    }

    @JsonProperty("periodic2nEpisodesShownMax")
    public Long getPeriodic2nEpisodesShownMax() {
        return periodic2nEpisodesShownMax;
    }

    @JsonProperty("periodic2nEpisodesSum")
    public Long getPeriodic2nEpisodesSum() {
        return periodic2nEpisodesSum;
    }

    @JsonProperty("periodic2nItems")
    public Long getPeriodic2nItems() {
        return periodic2nItems;
    }

    @JsonProperty("publisher")
    public Publisher getPublisher() {
        return publisher;
    }

    @JsonProperty("showEpisodesFinishedOn")
    public String getShowEpisodesFinishedOn() {
        return showEpisodesFinishedOn;
    }

    // Covers exactly the fields equals compares, in the same order, so equal titles always hash
    // alike. Each step multiplies the running total, starting at 17, by 37 and adds the value's
    // hash, with nulls adding zero. Changing any field after the title is used as a hash key makes
    // it unfindable under its old hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(authors).append(bannerImage).append(canSubscribe).append(catchPhrase).append(description).append(hasCanUseTicket).append(hasNewEpisodes).append(hasNewVolumes).append(id).append(images).append(isFreeAllTerm).append(isPeriodic2SubscribeTerm).append(mddcGenreCode2).append(mddcGenreCode3).append(nEpisodes).append(nEpisodesActive).append(nVolumes).append(nVolumesActive).append(name).append(periodic2SubecribeFinishedOn).append(periodic2nEpisodesShownMax).append(periodic2nEpisodesSum).append(periodic2nItems).append(publisher).append(showEpisodesFinishedOn).append(additionalProperties).toHashCode();
    }

    // Called by Jackson for each unmatched key. A key seen twice keeps only the last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Stores the given list as is. Passing null makes the key disappear from output, and equals
    // then treats this title as differing from one with an empty list.
    @JsonProperty("authors")
    public void setAuthors(List<Author> authors) {
        this.authors = authors;
    }

    @JsonProperty("bannerImage")
    public void setBannerImage(Image bannerImage) {
        this.bannerImage = bannerImage;
    }

    @JsonProperty("canSubscribe")
    public void setCanSubscribe(Boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    @JsonProperty("catchPhrase")
    public void setCatchPhrase(String catchPhrase) {
        this.catchPhrase = catchPhrase;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("hasCanUseTicket")
    public void setHasCanUseTicket(Boolean hasCanUseTicket) {
        this.hasCanUseTicket = hasCanUseTicket;
    }

    @JsonProperty("hasNewEpisodes")
    public void setHasNewEpisodes(Boolean hasNewEpisodes) {
        this.hasNewEpisodes = hasNewEpisodes;
    }

    @JsonProperty("hasNewVolumes")
    public void setHasNewVolumes(Boolean hasNewVolumes) {
        this.hasNewVolumes = hasNewVolumes;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("images")
    public void setImages(Images images) {
        this.images = images;
    }

    @JsonProperty("isFreeAllTerm")
    public void setIsFreeAllTerm(Boolean isFreeAllTerm) {
        this.isFreeAllTerm = isFreeAllTerm;
    }

    @JsonProperty("isPeriodic2SubscribeTerm")
    public void setIsPeriodic2SubscribeTerm(Boolean isPeriodic2SubscribeTerm) {
        this.isPeriodic2SubscribeTerm = isPeriodic2SubscribeTerm;
    }

    @JsonProperty("mddcGenreCode2")
    public void setMddcGenreCode2(String mddcGenreCode2) {
        this.mddcGenreCode2 = mddcGenreCode2;
    }

    @JsonProperty("mddcGenreCode3")
    public void setMddcGenreCode3(String mddcGenreCode3) {
        this.mddcGenreCode3 = mddcGenreCode3;
    }

    @JsonProperty("nEpisodes")
    public void setNEpisodes(Long nEpisodes) {
        this.nEpisodes = nEpisodes;
    }

    @JsonProperty("nEpisodesActive")
    public void setNEpisodesActive(Long nEpisodesActive) {
        this.nEpisodesActive = nEpisodesActive;
    }

    @JsonProperty("nVolumes")
    public void setNVolumes(Long nVolumes) {
        this.nVolumes = nVolumes;
    }

    @JsonProperty("nVolumesActive")
    public void setNVolumesActive(Long nVolumesActive) {
        this.nVolumesActive = nVolumesActive;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("periodic2SubecribeFinishedOn")
    public void setPeriodic2SubecribeFinishedOn(String periodic2SubecribeFinishedOn) {
        this.periodic2SubecribeFinishedOn = periodic2SubecribeFinishedOn;
    }

    @JsonProperty("periodic2nEpisodesShownMax")
    public void setPeriodic2nEpisodesShownMax(Long periodic2nEpisodesShownMax) {
        this.periodic2nEpisodesShownMax = periodic2nEpisodesShownMax;
    }

    @JsonProperty("periodic2nEpisodesSum")
    public void setPeriodic2nEpisodesSum(Long periodic2nEpisodesSum) {
        this.periodic2nEpisodesSum = periodic2nEpisodesSum;
    }

    @JsonProperty("periodic2nItems")
    public void setPeriodic2nItems(Long periodic2nItems) {
        this.periodic2nItems = periodic2nItems;
    }

    @JsonProperty("publisher")
    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    @JsonProperty("showEpisodesFinishedOn")
    public void setShowEpisodesFinishedOn(String showEpisodesFinishedOn) {
        this.showEpisodesFinishedOn = showEpisodesFinishedOn;
    }

    // Lists every field by reflection, the side map included. Static and transient fields would be
    // skipped, and none are declared here.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
