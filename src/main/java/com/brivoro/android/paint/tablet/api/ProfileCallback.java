/*
 * Declares the three notifications a profile request can deliver: its start, a loaded
 * ProfileResponse, and failure.
 */
package com.brivoro.android.paint.tablet.api;

import com.brivoro.auth.api.json.profile.response.ProfileResponse;

public interface ProfileCallback {

    /**
     * 通信開始時のコールバック
     */
    void onStart();

    /**
     * プロフィール取得成功時のコールバック
     *
     * @param profile プロフィールレスポンスのオブジェクト表現
     */
    void onProfileLoaded(ProfileResponse profile);

    /**
     * 失敗時のコールバック
     */
    void onFailure();
}
