/*
 * Declares no members, so implementing it adds no methods or state.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public interface DialogMarkerB {
}
