package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * OK button of the canvas size choice on the comic create screen. The first element of
 * selectedItem is the preset chosen in the list; it is stored as the last preset and applied.
 */
public final class PaperSizeConfirmListener implements DialogInterface.OnClickListener {
    public final ComicProjectCreateClickListener owner;
    public final ArrayList<Integer> selectedItem;

    public PaperSizeConfirmListener(ComicProjectCreateClickListener owner, ArrayList<Integer> selectedItem) {
        this.owner = owner;
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ComicProjectCreateActivity activity = owner.activity;
        activity.selectedPreset = selectedItem.get(0);
        PreferenceUtil.putInt(activity.getApplicationContext(), activity.selectedPreset, "pref_create_comic_index");
        activity.applyCanvasPreset(activity.selectedPreset);
    }
}
