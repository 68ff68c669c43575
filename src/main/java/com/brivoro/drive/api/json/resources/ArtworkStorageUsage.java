/*
 * Groups three storage-usage figures for one artwork, under the keys applied, all and latest, each
 * a VersionStorageUsage. Because of NON_NULL, any of the three left null is omitted rather than
 * written as null. Keys Jackson does not recognise are kept in the extra map and written out
 * again, so a round trip preserves fields this class does not declare. Equality, hashing and text
 * form come from reflection over all four fields.
 */
package com.brivoro.drive.api.json.resources;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Output order follows this annotation, not the field declarations: with all three set, "applied"
 * is written first, then "all", then "latest".
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "applied",
    "all",
    "latest"
})
public class ArtworkStorageUsage {

    // Null unless the input carried "all" or a setter was called; there is no default object.
    @JsonProperty("all")
    private VersionStorageUsage all;
    @JsonProperty("applied")
    private VersionStorageUsage applied;
    @JsonProperty("latest")
    private VersionStorageUsage latest;
    // Not serialised under its own name; the any-getter spreads its entries among the declared
    // keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The applied
     */
    @JsonProperty("applied")
    public VersionStorageUsage getApplied() {
        return applied;
    }

    /**
     * 
     * @param applied
     *     The applied
     */
    @JsonProperty("applied")
    public void setApplied(VersionStorageUsage applied) {
        this.applied = applied;
    }

    /**
     * 
     * @return
     *     The all
     */
    @JsonProperty("all")
    public VersionStorageUsage getAll() {
        return all;
    }

    /**
     * 
     * @param all
     *     The all
     */
    @JsonProperty("all")
    public void setAll(VersionStorageUsage all) {
        this.all = all;
    }

    /**
     * 
     * @return
     *     The latest
     */
    @JsonProperty("latest")
    public VersionStorageUsage getLatest() {
        return latest;
    }

    /**
     * 
     * @param latest
     *     The latest
     */
    @JsonProperty("latest")
    public void setLatest(VersionStorageUsage latest) {
        // Stores the reference without copying it.
        this.latest = latest;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        // Reflection comparison covers the extra map too, so equal usage figures with different
        // unknown keys compare unequal.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Collects only keys that are not declared properties; a second value for the same key
        // replaces the first.
        this.additionalProperties.put(name, value);
    }

}
