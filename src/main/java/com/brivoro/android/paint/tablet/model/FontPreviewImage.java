/*
 * Jackson-mapped preview image that holds its "url"; any other JSON property is kept in
 * additionalProperties instead of failing deserialization, and is written back out on
 * serialization.
 */
package com.brivoro.android.paint.tablet.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * フォントのプレビュー画像 (全フォントの見本を1枚に並べた画像)
 */
public class FontPreviewImage {

    /**
     * JsonIgnore keeps the map itself out of the JSON; its entries are emitted one by one through
     * the any-getter instead.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("url")
    private String url;

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }
}
