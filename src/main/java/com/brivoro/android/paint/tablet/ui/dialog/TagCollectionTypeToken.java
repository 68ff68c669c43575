/*
 * Captures the generic Collection<Tag> type so Gson can parse tag arrays.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.Collection;

class TagCollectionTypeToken extends TypeToken<Collection<Tag>> {
}
