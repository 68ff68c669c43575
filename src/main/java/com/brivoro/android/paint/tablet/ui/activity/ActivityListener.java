package com.brivoro.android.paint.tablet.ui.activity;

import androidx.annotation.NonNull;

import com.brivoro.android.paint.tablet.model.Brush;
import com.brivoro.android.paint.tablet.util.BrushUtils;

import java.util.List;

/**
 * Lets brush utilities reach an activity. Action 7 is the paint screen: a brush list synced from
 * the server replaces the one in its view model, as onResume does with the stored list.
 */
public final class ActivityListener implements BrushUtils.OnSyncedServerBrushListener {
    public final Object activity;
    public final int action;

    public ActivityListener(Object activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onSynced(@NonNull List<Brush> brushList) {
        switch (action) {
            case 7:
                PaintActivity paintActivity = (PaintActivity) activity;
                paintActivity.runOnUiThread(() -> paintActivity.paintViewModel.brushList.setValue(brushList));
                break;
            default:
                break;
        }
    }
}
