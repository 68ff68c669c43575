/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public interface ContentPreviewHost {

}
