/*
 * Jackson target that reads a single "url" string, which stays null when absent.
 */
package com.brivoro.android.paint.tablet.model.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SocialOpenWebResponseBody {

    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
