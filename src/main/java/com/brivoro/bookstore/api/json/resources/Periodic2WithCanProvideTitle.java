/*
 * Adds a flag for whether a store title can be provided to the store type, keeping all inherited
 * keys and extra-property handling. Besides the flag's accessors, only equals and hashCode are
 * redefined, both extended to the new flag; toString is inherited.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Lists the new key first; the inherited keys follow in the parent's order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "canProvideStoreTitle",
    "canSubscribe",
    "id",
    "isEnabled",
    "isSubscribed",
    "nEpisodes",
    "nEpisodesShown",
    "name",
    "startEpisodeCore"
})
public class Periodic2WithCanProvideTitle
    extends Periodic2
{

    /**
     * ストアタイトル提供可
     * 
     */
    @JsonProperty("canProvideStoreTitle")
    private Boolean canProvideStoreTitle;

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Periodic2WithCanProvideTitle) == false) {
            return false;
        }
        Periodic2WithCanProvideTitle rhs = ((Periodic2WithCanProvideTitle) other);
        // Inherited fields are private, so they are compared through getters; the new flag is read
        // directly and compared first.
        return new EqualsBuilder().append(canProvideStoreTitle, rhs.canProvideStoreTitle).append(getCanSubscribe(), rhs.getCanSubscribe()).append(getId(), rhs.getId()).append(getIsEnabled(), rhs.getIsEnabled()).append(getIsSubscribed(), rhs.getIsSubscribed()).append(getNEpisodes(), rhs.getNEpisodes()).append(getNEpisodesShown(), rhs.getNEpisodesShown()).append(getName(), rhs.getName()).append(getStartEpisodeCore(), rhs.getStartEpisodeCore()).append(getAdditionalProperties(), rhs.getAdditionalProperties()).isEquals();
    }

    /**
     * ストアタイトル提供可
     * 
     */
    @JsonProperty("canProvideStoreTitle")
    public Boolean getCanProvideStoreTitle() {
        return canProvideStoreTitle;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten values as equals; adding a flag to one method and not the other
        // would let equal objects hash apart.
        return new HashCodeBuilder().append(canProvideStoreTitle).append(getCanSubscribe()).append(getId()).append(getIsEnabled()).append(getIsSubscribed()).append(getNEpisodes()).append(getNEpisodesShown()).append(getName()).append(getStartEpisodeCore()).append(getAdditionalProperties()).toHashCode();
    }

    /**
     * ストアタイトル提供可
     * 
     */
    @JsonProperty("canProvideStoreTitle")
    public void setCanProvideStoreTitle(Boolean canProvideStoreTitle) {
        // Null means absent and is left out of written JSON because of NON_NULL.
        this.canProvideStoreTitle = canProvideStoreTitle;
    }

}
