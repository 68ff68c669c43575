/*
 * Declares an interface with no methods, so implementing it requires nothing.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public interface ColorDialogCallback {
}
