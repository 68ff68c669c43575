/*
 * Caches the official material groups of one material type in memory and in a preference string.
 * saveCache replaces the list, stamps the locale and time, and writes the list as JSON. loadCache
 * reads the JSON back and leaves locale and loadedAt untouched, so a restored list still shows no
 * fetch locale or time.
 */
package com.brivoro.android.paint.tablet.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.drive.api.json.resources.enums.MaterialType;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 素材種類ごとの公式素材グループ一覧のキャッシュ。取得した一覧はPreferenceにも保存し、
 * オフライン時はそこから読み込む。
 */
public class MaterialGroupCache {
    /**
     * The type's string form is appended to this prefix, so each material type gets its own
     * preference entry.
     */
    private static final String PREF_KEY_PREFIX = "pref_official_material_groups_";

    final MaterialType type;
    /**
     * 読み込んだグループ。リスナーにはこのリストそのものを渡す
     */
    public final List<OfficialMaterialGroup> groups = new CopyOnWriteArrayList<>();
    /**
     * 取得時のロケール。未取得ならnull
     */
    public Locale locale;
    /**
     * サーバーから取得した日時。未取得ならnull
     */
    public Date loadedAt;

    public MaterialGroupCache(MaterialType type) {
        this.type = type;
    }

    /**
     * Preferenceに保存された一覧を読み込む
     */
    public void loadCache(Context context) {
        String json = PrefUtils.getString(context, PREF_KEY_PREFIX + type, "");
        // With no stored entry the default "" comes back and the current groups are left as they
        // are.
        if (json.isEmpty()) {
            return;
        }
        List<OfficialMaterialGroup> stored = new Gson().fromJson(json, new TypeToken<List<OfficialMaterialGroup>>() {
        }.getType());
        // Clearing only after parsing keeps the old groups if Gson throws; a stored JSON null
        // leaves the list empty.
        groups.clear();
        if (stored != null) {
            groups.addAll(stored);
        }
    }

    /**
     * サーバーから取得した一覧に置き換えて保存する
     */
    public void saveCache(Context context, List<OfficialMaterialGroup> newGroups) {
        groups.clear();
        groups.addAll(newGroups);
        locale = Locale.getDefault();
        loadedAt = new Date();
        // Serializes newGroups, which holds the same elements just copied into groups.
        PrefUtils.setString(context, PREF_KEY_PREFIX + type, new Gson().toJson(newGroups));
    }
}
