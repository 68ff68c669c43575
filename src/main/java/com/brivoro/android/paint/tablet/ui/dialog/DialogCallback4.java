/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public interface DialogCallback4 {
}
