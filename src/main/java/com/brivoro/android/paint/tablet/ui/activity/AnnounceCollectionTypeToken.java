/*
 * Captures the generic type Collection<Announce> so Gson can deserialize into it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.announce.Announce;

import java.util.Collection;

class AnnounceCollectionTypeToken extends TypeToken<Collection<Announce>> {}
