package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.announce.Announce;

import java.util.Collection;

/**
 * Gson type token for a collection of announcements.
 */
class AnnounceListTypeToken extends TypeToken<Collection<Announce>> {
    /**
     * Subclassing keeps the Collection<Announce> type at runtime, so Gson can build the list
     * despite erasure.
     */
    public AnnounceListTypeToken() {
    }
}
