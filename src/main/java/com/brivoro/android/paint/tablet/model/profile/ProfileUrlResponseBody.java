/*
 * Jackson maps the JSON key "url" onto a string that stays empty if the key is absent.
 */
package com.brivoro.android.paint.tablet.model.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ProfileUrlResponseBody {
    @JsonProperty("url")
    private String url = "";

    public String getUrl() {
        return url;
    }
}
