/*
 * Holds an app name and its major, minor and patch numbers, each marked @Expose for Gson.
 */
package com.brivoro.android.paint.tablet.model;

import com.google.gson.annotations.Expose;

/**
 * Version parts are boxed Integers, so a missing number stays null instead of 0.
 */
public final class ExposedRecord {
    /**
     * App名
     */
    @Expose
    public String name;
    /**
     * Major version
     */
    @Expose
    public Integer major;
    /**
     * Minor version
     */
    @Expose
    public Integer minor;
    /**
     * Patch version
     */
    @Expose
    public Integer patch;
}
