/*
 * Jackson model of an author's avatar image: its address and its pixel size. Unknown keys are
 * ignored on read, and null fields are left out when the object is written as JSON.
 */
package com.brivoro.android.paint.tablet.model.indevice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorAvatarImage {

    @JsonProperty("url")
    private String url;
    /**
     * Boxed Integer, so a missing width stays null instead of becoming 0. Unboxing it to int while
     * it is null throws a NullPointerException, and the same holds for height.
     */
    @JsonProperty("width")
    private Integer width;
    @JsonProperty("height")
    private Integer height;

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("width")
    public Integer getWidth() {
        return width;
    }

    @JsonProperty("width")
    public void setWidth(Integer width) {
        this.width = width;
    }

    @JsonProperty("height")
    public Integer getHeight() {
        return height;
    }

    @JsonProperty("height")
    public void setHeight(Integer height) {
        this.height = height;
    }
}
