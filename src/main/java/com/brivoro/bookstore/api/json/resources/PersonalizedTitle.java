/*
 * Extends the title model with two more JSON-bound fields, a subscription flag and the latest
 * volume's images, so one object carries both the shared title data and these extras. Jackson
 * fills the inherited fields through Title's setters and these two through the setters below.
 * Unknown keys still land in the inherited side map. Equality, hashing and the string form each
 * cover the inherited state as well as the two added fields.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Null properties are left out of the output. The order list repeats Title's list with
 * isSubscribed and latestVolumeImages slotted into their alphabetical places, because on this
 * subclass this list, not the parent's, sets the write order.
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
    "isSubscribed",
    "latestVolumeImages",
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
public class PersonalizedTitle extends Title {

    // Boxed so that an absent key stays null and is then omitted on output, which keeps it
    // distinct from an explicit false.
    @JsonProperty("isSubscribed")
    private Boolean isSubscribed;
    // Uses the same Images type as the inherited images field, and stays null unless the payload
    // supplies it.
    @JsonProperty("latestVolumeImages")
    private Images latestVolumeImages;

    // Accepts only PersonalizedTitle instances, so from this side a plain Title never matches.
    // Inherited state is read through Title's getters because its fields are private. The two own
    // fields are compared after them. EqualsBuilder treats two nulls as equal and stops comparing
    // after the first difference.
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if ((o instanceof PersonalizedTitle) == false) {
            return false;
        }
        final PersonalizedTitle rhs = ((PersonalizedTitle) o);
        return new EqualsBuilder().append(getAuthors(), rhs.getAuthors()).append(getBannerImage(), rhs.getBannerImage()).append(getCanSubscribe(), rhs.getCanSubscribe()).append(getCatchPhrase(), rhs.getCatchPhrase()).append(getDescription(), rhs.getDescription()).append(getHasCanUseTicket(), rhs.getHasCanUseTicket()).append(getHasNewEpisodes(), rhs.getHasNewEpisodes()).append(getHasNewVolumes(), rhs.getHasNewVolumes()).append(getId(), rhs.getId()).append(getImages(), rhs.getImages()).append(getIsFreeAllTerm(), rhs.getIsFreeAllTerm()).append(getIsPeriodic2SubscribeTerm(), rhs.getIsPeriodic2SubscribeTerm()).append(getIsSubscribed(), rhs.getIsSubscribed()).append(getMddcGenreCode2(), rhs.getMddcGenreCode2()).append(getMddcGenreCode3(), rhs.getMddcGenreCode3()).append(getNEpisodes(), rhs.getNEpisodes()).append(getNEpisodesActive(), rhs.getNEpisodesActive()).append(getNVolumes(), rhs.getNVolumes()).append(getNVolumesActive(), rhs.getNVolumesActive()).append(getName(), rhs.getName()).append(getPeriodic2SubecribeFinishedOn(), rhs.getPeriodic2SubecribeFinishedOn()).append(getPeriodic2nEpisodesShownMax(), rhs.getPeriodic2nEpisodesShownMax()).append(getPeriodic2nEpisodesSum(), rhs.getPeriodic2nEpisodesSum()).append(getPeriodic2nItems(), rhs.getPeriodic2nItems()).append(getPublisher(), rhs.getPublisher()).append(getShowEpisodesFinishedOn(), rhs.getShowEpisodesFinishedOn()).append(getAdditionalProperties(), rhs.getAdditionalProperties()).append(this.isSubscribed, rhs.isSubscribed).append(this.latestVolumeImages, rhs.latestVolumeImages).isEquals();
    }

    @JsonProperty("isSubscribed")
    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    @JsonProperty("latestVolumeImages")
    public Images getLatestVolumeImages() {
        return latestVolumeImages;
    }

    // Appends the same values in the same order as equals, the subscription flag included twice
    // just as there, so equal objects always get equal hashes. Every field is mutable, so changing
    // one after the object is stored in a hash-based collection changes its hash.
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getAuthors()).append(getBannerImage()).append(getCanSubscribe()).append(getCatchPhrase()).append(getDescription()).append(getHasCanUseTicket()).append(getHasNewEpisodes()).append(getHasNewVolumes()).append(getId()).append(getImages()).append(getIsFreeAllTerm()).append(getIsPeriodic2SubscribeTerm()).append(getIsSubscribed()).append(getMddcGenreCode2()).append(getMddcGenreCode3()).append(getNEpisodes()).append(getNEpisodesActive()).append(getNVolumes()).append(getNVolumesActive()).append(getName()).append(getPeriodic2SubecribeFinishedOn()).append(getPeriodic2nEpisodesShownMax()).append(getPeriodic2nEpisodesSum()).append(getPeriodic2nItems()).append(getPublisher()).append(getShowEpisodesFinishedOn()).append(getAdditionalProperties()).append(this.isSubscribed).append(this.latestVolumeImages).toHashCode();
    }

    @JsonProperty("isSubscribed")
    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    @JsonProperty("latestVolumeImages")
    public void setLatestVolumeImages(Images latestVolumeImages) {
        this.latestVolumeImages = latestVolumeImages;
    }

    // Reflection walks this class and then Title, so the text lists the inherited fields and the
    // side map as well as the two fields declared here.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
