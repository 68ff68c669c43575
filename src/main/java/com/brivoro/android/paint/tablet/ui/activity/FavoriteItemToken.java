package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * お気に入りアイテムのGson用のタイプ
 */
class FavoriteItemToken extends TypeToken<ArrayList<String>> {
}
