/*
 * Jackson target that reads only the "apiKey" string, which stays null when absent.
 */
package com.brivoro.android.paint.tablet.model.auth;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ExchangeTokenResponseBody {

    @JsonProperty("apiKey")
    private String apiKey;

    public String getApiKey() {
        return apiKey;
    }

}
