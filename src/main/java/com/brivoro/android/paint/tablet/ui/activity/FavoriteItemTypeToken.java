package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of one skill-up favorite: a list of strings, the URL first and then the title.
 */
final class FavoriteItemTypeToken extends TypeToken<ArrayList<String>> {
}
