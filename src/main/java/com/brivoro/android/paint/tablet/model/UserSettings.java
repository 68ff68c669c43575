/*
 * Holds user settings in one eagerly created shared instance with public mutable fields. Until
 * set, enabled is false, mode is 0 and the strings are null.
 */
package com.brivoro.android.paint.tablet.model;

/**
 * ユーザー設定
 */
public final class UserSettings {

    public String token;
    
    public int mode;
    
    public String name;

    public boolean enabled = false;

    public String locale;

    private static UserSettings instance = new UserSettings();
    
    /**
     * このクラスはシングルトンです
     * 
     * @return インスタンス
     */
    public static UserSettings getInstance() {
        return instance;
    }
}
