package com.brivoro.auth.api.json.login_for_guest_merge.request;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.brivoro.auth.api.json.login.request.LoginRequestBody;

/**
 * Body for login for guest merge API request
 * 
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "appKey",
    "credential",
    "identity"
})
public class LoginForGuestMergeRequestBody extends LoginRequestBody {


}
