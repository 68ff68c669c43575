/*
 * Raw-typed HashMap subclass that adds no members of its own.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import java.util.HashMap;

public final class ExtraParamMap extends HashMap {
}
