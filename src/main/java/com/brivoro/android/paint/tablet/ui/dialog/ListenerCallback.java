/*
 * Declares no methods or constants, so implementing it adds no behavior.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public interface ListenerCallback
{
}
