/*
 * Jackson target for a response describing an external provider's identity (email, id, name and
 * thumbnail URL as strings) plus a boolean account flag. The provider strings stay null when their
 * keys are absent.
 */
package com.brivoro.android.paint.tablet.model.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SocialVerifyResponseBody {

    @JsonProperty("providersEmail")
    private String providersEmail;

    @JsonProperty("providersId")
    private String providersId;

    /**
     * Primitive flag defaulting to false, so a missing key reads as no account.
     */
    @JsonProperty("hasBrivoroAccount")
    private boolean hasBrivoroAccount = false;

    @JsonProperty("providersName")
    private String providersName;

    @JsonProperty("providersThumbnailUrl")
    private String providersThumbnailUrl;

    public String getProvidersEmail() {
        return providersEmail;
    }

    public String getProvidersId() {
        return providersId;
    }

    public String getProvidersName() {
        return providersName;
    }

    public String getProvidersThumbnailUrl() {
        return providersThumbnailUrl;
    }

    public boolean hasBrivoroAccount() {
        return hasBrivoroAccount;
    }

}
