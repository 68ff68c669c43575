package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * Marks the screen that receives the conditions chosen in {@link ContentSearchDialogFragment}
 * (ContentListActivity); DialogButtonListener mode 6 hands them over.
 */
public interface ContentSearchCallback {
}
