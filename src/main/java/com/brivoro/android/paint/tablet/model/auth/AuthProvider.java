/*
 * Lists the social providers that can be used for user sign-in and maps each one to a lowercase
 * name string through getName.
 */
package com.brivoro.android.paint.tablet.model.auth;

/**
 * SNSユーザー認証に使用するソーシャルプロバイダー
 */
public enum AuthProvider {

    /** Google */
    GOOGLE,

    /** Twitter */
    TWITTER,

    /** Facebook */
    FACEBOOK,

    /** Huawei */
    HUAWEI,
    ;

    /**
     * 名前を取得します。
     * @return 名前
     */
    public String getName() {
        // Each of the four constants has its own case, so the default branch is reached only by a
        // constant that has no case here.
        switch (this){
            case GOOGLE:
                return "google";
            case TWITTER:
                return "twitter";
            case FACEBOOK:
                return "facebook";
            case HUAWEI:
                return "huawei";
            default:
                return "";
        }
    }
}
