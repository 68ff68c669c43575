/*
 * Gives Gson the generic type ArrayList<String>, which stays available at runtime through this
 * subclass's generic superclass.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class StringListTypeToken2 extends TypeToken<ArrayList<String>> {
    public StringListTypeToken2() {
    }
}
