/*
 * Declares an empty interface with no methods.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public interface DialogCallback5 {
}
