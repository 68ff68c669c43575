/*
 * TypeToken subclass capturing ArrayList<Brush>, so Gson can read and write brush lists despite
 * erasure.
 */
package com.brivoro.android.paint.tablet.util;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.Brush;

import java.util.ArrayList;

class BrushListTypeTokenG0 extends TypeToken<ArrayList<Brush>> {
    public BrushListTypeTokenG0() {
    }
}
