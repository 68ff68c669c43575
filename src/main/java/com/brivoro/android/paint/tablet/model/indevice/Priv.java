/*
 * Jackson model for a small record of four string fields, written in a fixed key order with null
 * fields left out. Any JSON key that has no named field is collected by the any-setter into a
 * shared map. The any-getter writes that map back as top-level keys. So reading and then writing
 * an object keeps keys this class never names.
 */
package com.brivoro.android.paint.tablet.model.indevice;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields still unset or set to null are left out of the written JSON instead of appearing as
 * "key": null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "last_access_date",
    "available_like_count",
    "favorite_date",
    "view_status",
})
public class Priv {

    @JsonProperty("last_access_date")
    private String lastAccessDate;
    // This count arrives and is kept as a string; nothing here parses it or checks that it is a
    // number.
    @JsonProperty("available_like_count")
    private String availableLikeCount;
    @JsonProperty("favorite_date")
    private String favoriteDate;
    @JsonProperty("view_status")
    private String viewStatus;
    // Ignored as a property so the map is not written under its own name; its entries come out
    // flat through the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     * The lastAccessDate
     */
    @JsonProperty("last_access_date")
    public String getLastAccessDate() {
        return lastAccessDate;
    }

    /**
     * 
     * @param lastAccessDate
     * The last_access_date
     */
    @JsonProperty("last_access_date")
    public void setLastAccessDate(String lastAccessDate) {
        this.lastAccessDate = lastAccessDate;
    }

    /**
     * 
     * @return
     * The availableLikeCount
     */
    @JsonProperty("available_like_count")
    public String getAvailableLikeCount() {
        return availableLikeCount;
    }

    /**
     * 
     * @param availableLikeCount
     * The available_like_count
     */
    @JsonProperty("available_like_count")
    public void setAvailableLikeCount(String availableLikeCount) {
        this.availableLikeCount = availableLikeCount;
    }

    /**
     * 
     * @return
     * The favoriteDate
     */
    @JsonProperty("favorite_date")
    public String getFavoriteDate() {
        return favoriteDate;
    }

    /**
     * 
     * @param favoriteDate
     * The favorite_date
     */
    @JsonProperty("favorite_date")
    public void setFavoriteDate(String favoriteDate) {
        this.favoriteDate = favoriteDate;
    }

    /**
     * 
     * @return
     * The viewStatus
     */
    @JsonProperty("view_status")
    public String getViewStatus() {
        return viewStatus;
    }

    /**
     * 
     * @param viewStatus
     * The view_status
     */
    @JsonProperty("view_status")
    public void setViewStatus(String viewStatus) {
        this.viewStatus = viewStatus;
    }

    // Returns the live map rather than a copy, so entries a caller adds or removes here change
    // what is written next.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson once for each key that has no named field; a repeated key overwrites
        // the earlier value.
        this.additionalProperties.put(name, value);
    }

}
