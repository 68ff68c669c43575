/*
 * Jackson data object that groups three StoredMaterialBean settings, one each for items, tiles and
 * tones. Each slot is optional: a null slot is left out when written. Unknown JSON keys are kept
 * in a map and written back out.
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
 * 素材保存の設定
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "items",
    "tiles",
    "tones"
})
public class StoredMaterialPref {

    /** アイテム */
    @JsonProperty("items")
    private StoredMaterialBean items;
    /** タイル */
    @JsonProperty("tiles")
    private StoredMaterialBean tiles;
    /** トーン */
    @JsonProperty("tones")
    private StoredMaterialBean tones;
    // @JsonIgnore keeps the map from appearing as a key of its own. Its entries go out through the
    // any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * アイテム
     * 
     * @return
     *     items
     */
    @JsonProperty("items")
    public StoredMaterialBean getItems() {
        // Returns the stored bean itself. It is null when the JSON had no items key.
        return items;
    }

    /**
     * アイテム
     * 
     * @param items
     *     アイテム
     */
    @JsonProperty("items")
    public void setItems(StoredMaterialBean items) {
        // Stores the reference without copying. The three slots are independent and may even hold
        // the same bean.
        this.items = items;
    }

    /**
     * タイル
     * 
     * @return
     *     tiles
     */
    @JsonProperty("tiles")
    public StoredMaterialBean getTiles() {
        // Returns the stored bean itself, or null when absent.
        return tiles;
    }

    /**
     * タイル
     * 
     * @param tiles
     *     タイル
     */
    @JsonProperty("tiles")
    public void setTiles(StoredMaterialBean tiles) {
        this.tiles = tiles;
    }

    /**
     * トーン
     * 
     * @return
     *     tones
     */
    @JsonProperty("tones")
    public StoredMaterialBean getTones() {
        // Returns the stored bean itself, or null when absent.
        return tones;
    }

    /**
     * トーン
     * 
     * @param tones
     *     トーン
     */
    @JsonProperty("tones")
    public void setTones(StoredMaterialBean tones) {
        this.tones = tones;
    }

    // Reflection-based toString, hashCode and equals cover all three slots and the unknown-key
    // map. Whether two slots match depends on StoredMaterialBean's own equals.
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    // Returns the live map, whose entries are written as top-level keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated key name overwrites the earlier entry.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
