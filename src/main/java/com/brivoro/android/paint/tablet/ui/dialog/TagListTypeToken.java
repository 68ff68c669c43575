/*
 * Captures the generic type Collection<Tag> as a Gson TypeToken subclass, so the element type is
 * kept at runtime.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.indevice.Tag;

import java.util.Collection;

class TagListTypeToken extends TypeToken<Collection<Tag>>{};  // For Tag List
