/*
 * Holds one announcement mapped by Jackson. When the announcement is opened, it launches its link
 * and records its id as read in the default shared preferences. The read-id set under
 * "pref_announce_readed_ids" is the same key that AnnounceListActivity writes when the list is
 * shown.
 */
package com.brivoro.android.paint.tablet.model.announce;

import android.content.Context;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.HashSet;
import java.util.Set;

public class Announce {

    @JsonProperty("id")
    private String id;
    @JsonProperty("locale")
    private String locale;
    @JsonProperty("title")
    private String title;
    @JsonProperty("date")
    private String date;
    @JsonProperty("downloadUrl")
    private String downloadUrl;
    @JsonProperty("detailPageUrl")
    private String detailPageUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getId() {
        return id;
    }

    public String getLocale() {
        return locale;
    }

    public String getDetailPageUrl() {
        return detailPageUrl;
    }

    public String getDate() {
        return date;
    }

    /**
     * Always returns false; no field feeds it.
     */
    public boolean isNew() {
        return false;
    }

    public String getTitle() {
        return title;
    }

    /**
     * このアナウンス項目について、詳細ページを開く
     *
     * @param context コンテキスト
     * @return URL
     */
    public String openDetailPage(Context context) {
        // The download link wins, and the detail page link is used only when the download link is
        // null or empty; whichever link was chosen is also the return value.
        String url = getDownloadUrl();
        if (url == null || url.isEmpty()) {
            url = getDetailPageUrl();
        }
        PreferenceUtil.openUrl(context, url);

        // Reads the stored id set through the application context, adds this id and writes the set
        // back under the same key, so read state lasts across launches.
        Context appContext = BrivoroPaintApp.appContext;
        Set<String> readed = new HashSet<>(PreferenceManager.getDefaultSharedPreferences(appContext)
                .getStringSet("pref_announce_readed_ids", new HashSet<>()));
        readed.add(getId());
        PreferenceUtil.putStringSet(BrivoroPaintApp.appContext, "pref_announce_readed_ids", readed);

        return url;
    }

}
