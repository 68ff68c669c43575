/*
 * Jackson-mapped banner entry pairing an image string with a link url; the explicit no-argument
 * constructor gives the mapper a way to instantiate it.
 */
package com.brivoro.android.paint.tablet.model.banner;

import com.fasterxml.jackson.annotation.JsonProperty;

class CustomBannerResponse {

    @JsonProperty("image")
    private String image;

    @JsonProperty("url")
    private String url;

    public CustomBannerResponse() {
        super();
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

}
