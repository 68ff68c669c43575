package com.brivoro.android.paint.tablet.api;

import com.brivoro.android.paint.tablet.model.user.UserInfoResponseBody;

/**
 * Receives the public profile of a user (pub-api/v1/users/{id}/).
 */
public interface UserInfoCallback {

    void onUserInfoLoaded(UserInfoResponseBody userInfo);

    void onFailure();
}
