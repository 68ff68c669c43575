/*
 * Jackson mapping of the token payload: the token string and its expiry time.
 */
package com.brivoro.android.paint.tablet.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * FontToken のBODY
 */
public class FontTokenResponseBody {

    /**
     * How the expiredAt value is turned into a Date depends on the ObjectMapper's date settings,
     * not on this class.
     */
    @JsonProperty("expiredAt")
    private Date expiredAt;
    @JsonProperty("token")
    private String token;

    @JsonProperty("expiredAt")
    public Date getExpiredAt() {
        return expiredAt;
    }

    @JsonProperty("token")
    public String getToken() {
        return token;
    }

    @JsonProperty("expiredAt")
    public void setExpiredAt(Date expiredAt) {
        this.expiredAt = expiredAt;
    }

    @JsonProperty("token")
    public void setToken(String token) {
        this.token = token;
    }

}
