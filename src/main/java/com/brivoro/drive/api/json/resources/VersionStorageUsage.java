/*
 * Holds four storage-usage breakdowns, under the keys source, total, export and others, as a JSON
 * resource that also round-trips any key it does not model. The any-setter puts unknown keys into
 * additionalProperties, and the any-getter writes them back beside the named keys. NON_NULL omits
 * unset breakdowns. equals, hashCode and toString are built by reflection over every field, the
 * extra map included.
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
 * 作品バージョンストレージ使用済み容量情報
 * <p>
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "source",
    "total",
    "export",
    "others"
})
public class VersionStorageUsage {

    /**
     * ストレージ使用済み容量情報
     */
    @JsonProperty("export")
    private FileStorageUsage export;
    /**
     * ストレージ使用済み容量情報
     */
    @JsonProperty("others")
    private FileStorageUsage others;
    /**
     * ストレージ使用済み容量情報
     */
    @JsonProperty("source")
    private FileStorageUsage source;
    /**
     * ストレージ使用済み容量情報
     */
    @JsonProperty("total")
    private FileStorageUsage total;
    // @JsonIgnore stops the map from appearing as a nested "additionalProperties" key; its entries
    // reach JSON only through the any-getter and any-setter below.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("source")
    public FileStorageUsage getSource() {
        return source;
    }

    @JsonProperty("source")
    public void setSource(FileStorageUsage source) {
        this.source = source;
    }

    @JsonProperty("total")
    public FileStorageUsage getTotal() {
        return total;
    }

    @JsonProperty("total")
    public void setTotal(FileStorageUsage total) {
        this.total = total;
    }

    @JsonProperty("export")
    public FileStorageUsage getExport() {
        return export;
    }

    @JsonProperty("export")
    public void setExport(FileStorageUsage export) {
        this.export = export;
    }

    @JsonProperty("others")
    public FileStorageUsage getOthers() {
        return others;
    }

    @JsonProperty("others")
    public void setOthers(FileStorageUsage others) {
        this.others = others;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    // Built from the same fields that equals compares, so equal objects always share a hash, and
    // adding a field changes both without further edits.
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // A repeated unknown key replaces the earlier value; named keys such as total go to their
        // setters and never reach this map.
        this.additionalProperties.put(name, value);
    }

}
