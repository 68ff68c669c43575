package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * お気に入り一覧のGson用のタイプ
 */
class FavoritesListToken extends TypeToken<ArrayList<String>> {
}
