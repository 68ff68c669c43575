/*
 * Single-choice dialog listener that keeps only the latest tapped index in the shared items list,
 * so after any click the list holds exactly one Integer.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class LanguageSingleChoiceListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final ArrayList items;

    public LanguageSingleChoiceListener(int mode, ArrayList items) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both modes behave the same; which is autoboxed to Integer when added.
        switch (mode) {
            case 0: {
                items.clear();
                items.add(which);
                break;
            }
            default: {
                items.clear();
                items.add(which);
                break;
            }
        }
    }
}
