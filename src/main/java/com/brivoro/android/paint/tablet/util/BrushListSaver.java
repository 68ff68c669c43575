/*
 * Serializes a brush list to JSON with Gson and stores it as a string preference under the given
 * key when called, so the write can be handed to an executor; call always returns null.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Callable;

public final class BrushListSaver implements Callable {
    public final List brushes;
    public final Context context;
    public final String key;

    public BrushListSaver(Context context, String key, List brushes) {
        this.brushes = brushes;
        this.context = context;
        this.key = key;
    }

    @Override
    public final Object call() {
        // The TypeToken subclass supplies the generic ArrayList<Brush> type that the raw List
        // field cannot carry at runtime.
        Type type = new BrushListTypeTokenM().getType();
        AppUtils.setStringPref(this.context, this.key, new Gson().toJson((Object) this.brushes, type));
        return null;
    }
}
