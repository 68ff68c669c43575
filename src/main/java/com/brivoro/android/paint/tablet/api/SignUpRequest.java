/*
 * Carries the sign-up values for Jackson; only the public constructor builds one, and it wraps the
 * three strings in the nested Body that is written under the body key.
 */
package com.brivoro.android.paint.tablet.api;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * signup のリクエスト本文: {"body": {"username": …, "email": …, "password": …}}
 */
public final class SignUpRequest {

    public static final class Body {
        @JsonProperty("username")
        public final String username;
        @JsonProperty("email")
        public final String email;
        @JsonProperty("password")
        public final String password;

        Body(String username, String email, String password) {
            this.username = username;
            this.email = email;
            this.password = password;
        }
    }

    @JsonProperty("body")
    public final Body body;

    /**
     * The values are stored as given, with no null or format checks.
     */
    public SignUpRequest(String username, String email, String password) {
        this.body = new Body(username, email, password);
    }
}
