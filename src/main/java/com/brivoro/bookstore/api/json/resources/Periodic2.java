/*
 * Represents a store by id and name, with flags for whether it is enabled, whether it can be
 * subscribed to and whether it is subscribed, counts of all and of shown episodes, and the first
 * episode's data. Jackson binds the eight declared keys through explicit names on both fields and
 * accessors, and routes other keys to a map written back beside them. equals, hashCode and
 * toString cover all eight values plus that map, and the subclass adding a title flag reads these
 * private fields through the getters.
 */
package com.brivoro.bookstore.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The flags are Boolean wrappers rather than primitives, so a missing flag stays null and, under
 * NON_NULL, is omitted instead of being written as false.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "canSubscribe",
    "id",
    "isEnabled",
    "isSubscribed",
    "nEpisodes",
    "nEpisodesShown",
    "name",
    "startEpisodeCore"
})
public class Periodic2 {

    /**
     * 購読可
     * 
     */
    @JsonProperty("canSubscribe")
    private Boolean canSubscribe;
    /**
     * ストアID
     * 
     */
    @JsonProperty("id")
    private Long id;
    /**
     * 有効
     * 
     */
    @JsonProperty("isEnabled")
    private Boolean isEnabled;
    /**
     * 購読中
     * 
     */
    @JsonProperty("isSubscribed")
    private Boolean isSubscribed;
    /**
     * エピソード数
     * 
     */
    @JsonProperty("nEpisodes")
    private Long nEpisodes;
    /**
     * 表示数
     * 
     */
    @JsonProperty("nEpisodesShown")
    private Long nEpisodesShown;
    /**
     * ストア名
     * 
     */
    @JsonProperty("name")
    private String name;
    /**
     * 最初のエピソード情報
     * 
     */
    @JsonProperty("startEpisodeCore")
    private EpisodeCore startEpisodeCore;
    // Unknown keys land here; JsonIgnore prevents a nested additionalProperties entry in the
    // output.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @Override
    public boolean equals(java.lang.Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Periodic2) == false) {
            return false;
        }
        Periodic2 rhs = ((Periodic2) other);
        // Compares all eight declared values and the extra map; startEpisodeCore goes through its
        // own equals.
        return new EqualsBuilder().append(canSubscribe, rhs.canSubscribe).append(id, rhs.id).append(isEnabled, rhs.isEnabled).append(isSubscribed, rhs.isSubscribed).append(nEpisodes, rhs.nEpisodes).append(nEpisodesShown, rhs.nEpisodesShown).append(name, rhs.name).append(startEpisodeCore, rhs.startEpisodeCore).append(additionalProperties, rhs.additionalProperties).isEquals();
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    /**
     * 購読可
     * 
     */
    @JsonProperty("canSubscribe")
    public Boolean getCanSubscribe() {
        return canSubscribe;
    }

    /**
     * ストアID
     * 
     */
    @JsonProperty("id")
    public Long getId() {
        return id;
    }

    /**
     * 有効
     * 
     */
    @JsonProperty("isEnabled")
    public Boolean getIsEnabled() {
        // The explicit name keeps the JSON key isEnabled, and because field and getter both carry
        // it, Jackson merges them into one property.
        return isEnabled;
    }

    /**
     * 購読中
     * 
     */
    @JsonProperty("isSubscribed")
    public Boolean getIsSubscribed() {
        return isSubscribed;
    }

    /**
     * エピソード数
     * 
     */
    @JsonProperty("nEpisodes")
    public Long getNEpisodes() {
        // Without the explicit name Jackson would derive nepisodes from getNEpisodes by
        // lowercasing the leading capitals; the annotation keeps the key as nEpisodes.
        return nEpisodes;
    }

    /**
     * 表示数
     * 
     */
    @JsonProperty("nEpisodesShown")
    public Long getNEpisodesShown() {
        // Nothing here ties this count to nEpisodes; both are stored and returned as given.
        return nEpisodesShown;
    }

    /**
     * ストア名
     * 
     */
    @JsonProperty("name")
    public String getName() {
        return name;
    }

    /**
     * 最初のエピソード情報
     * 
     */
    @JsonProperty("startEpisodeCore")
    public EpisodeCore getStartEpisodeCore() {
        return startEpisodeCore;
    }

    @Override
    public int hashCode() {
        // Appends the same nine values as equals in the same order, so equal stores share a hash.
        return new HashCodeBuilder().append(canSubscribe).append(id).append(isEnabled).append(isSubscribed).append(nEpisodes).append(nEpisodesShown).append(name).append(startEpisodeCore).append(additionalProperties).toHashCode();
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson for each unknown key; a repeated key replaces the previous value.
        this.additionalProperties.put(name, value);
    }

    /**
     * 購読可
     * 
     */
    @JsonProperty("canSubscribe")
    public void setCanSubscribe(Boolean canSubscribe) {
        this.canSubscribe = canSubscribe;
    }

    /**
     * ストアID
     * 
     */
    @JsonProperty("id")
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 有効
     * 
     */
    @JsonProperty("isEnabled")
    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    /**
     * 購読中
     * 
     */
    @JsonProperty("isSubscribed")
    public void setIsSubscribed(Boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    /**
     * エピソード数
     * 
     */
    @JsonProperty("nEpisodes")
    public void setNEpisodes(Long nEpisodes) {
        this.nEpisodes = nEpisodes;
    }

    /**
     * 表示数
     * 
     */
    @JsonProperty("nEpisodesShown")
    public void setNEpisodesShown(Long nEpisodesShown) {
        this.nEpisodesShown = nEpisodesShown;
    }

    /**
     * ストア名
     * 
     */
    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 最初のエピソード情報
     * 
     */
    @JsonProperty("startEpisodeCore")
    public void setStartEpisodeCore(EpisodeCore startEpisodeCore) {
        this.startEpisodeCore = startEpisodeCore;
    }

    @Override
    public String toString() {
        // Reflection picks up fields of the runtime class, so a subclass instance prints its own
        // added fields as well.
        return ToStringBuilder.reflectionToString(this);
    }

}
