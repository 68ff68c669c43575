package com.brivoro.android.paint.tablet.util;

import android.content.Context;

import com.brivoro.android.paint.tablet.model.Brush;

import java.util.List;

/**
 * The brush in use, for code outside the brush palette (the palette publishes each change here).
 * init prepares the brushes at start (BrushUtils.initializeBrush), then picks the active brush
 * (paint_active_brush_id) from the local brush list.
 */
public final class CurrentBrushHolder {

    public static Brush brush;

    private CurrentBrushHolder() {
    }

    public static void init(Context context) {
        BrushUtils.initializeBrush(context);
        String activeId = PrefUtils.getString(context, "paint_active_brush_id", null);
        List<Brush> brushes = BrushUtils.loadLocalBrushList(context);
        Brush active = null;
        for (Brush b : brushes) {
            if (activeId != null && activeId.equals(b.mId)) {
                active = b;
                break;
            }
        }
        if (active == null && !brushes.isEmpty()) {
            active = brushes.get(0);
        }
        brush = active;
    }
}
