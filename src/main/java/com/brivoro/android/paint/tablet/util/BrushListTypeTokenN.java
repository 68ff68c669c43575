/*
 * TypeToken subclass capturing ArrayList<Brush>, so Gson can rebuild typed brush lists from JSON.
 */
package com.brivoro.android.paint.tablet.util;

import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.model.Brush;

import java.util.ArrayList;

class BrushListTypeTokenN extends TypeToken<ArrayList<Brush>> {
    public BrushListTypeTokenN() {
    }
}
