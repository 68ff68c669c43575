package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gson type of the stored skill-up favorites: an array of strings, each the JSON of one favorite.
 */
final class FavoriteListTypeToken extends TypeToken<ArrayList<String>> {
}
