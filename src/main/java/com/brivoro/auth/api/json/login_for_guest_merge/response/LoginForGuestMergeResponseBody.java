package com.brivoro.auth.api.json.login_for_guest_merge.response;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.auth.api.json.login.response.LoginResponseBody;

/**
 * Body for login for guest merge API response
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "apiKey",
    "description",
    "emailStatus",
    "id",
    "isGuest",
    "locale",
    "name",
    "paintAppOption",
    "primaryTeamId",
    "thumbnail",
    "url"
})
public class LoginForGuestMergeResponseBody extends LoginResponseBody {


}
