/*
 * Jackson target for a response body carrying background image lists for landscape and portrait
 * orientation plus four link strings, all exposed through read-only getters. Every field starts
 * non-null, so a key missing from the JSON leaves an empty list or string in place, and callers
 * can iterate or test these values without null checks.
 */
package com.brivoro.android.paint.tablet.model.auth;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.model.Image;

import java.util.ArrayList;
import java.util.List;

public class AuthScreenInfoResponseBody {

    @JsonProperty("landscapeBackgroundImages")
    private List<Image> landscapeBackgroundImages = new ArrayList<Image>();

    @JsonProperty("portraitBackgroundImages")
    private List<Image> portraitBackgroundImages = new ArrayList<Image>();

    /**
     * The four URL fields are plain strings; nothing here checks their format.
     */
    @JsonProperty("doesNotReceiveEmailUrl")
    private String doesNotReceiveEmailUrl = new String();

    @JsonProperty("forgetPasswordUrl")
    private String forgetPasswordUrl = new String();

    @JsonProperty("whatIsAccountUrl")
    private String whatIsAccountUrl = new String();

    @JsonProperty("whatIsRestrictionUrl")
    private String whatIsRestrictionUrl = new String();

    public String getDoesNotReceiveEmailUrl() {
        return doesNotReceiveEmailUrl;
    }

    public String getForgetPasswordUrl() {
        return forgetPasswordUrl;
    }

    public List<Image> getLandscapeBackgroundImages() {
        return landscapeBackgroundImages;
    }

    public List<Image> getPortraitBackgroundImages() {
        return portraitBackgroundImages;
    }

    public String getWhatIsAccountUrl() {
        return whatIsAccountUrl;
    }

    public String getWhatIsRestrictionUrl() {
        return whatIsRestrictionUrl;
    }

}
