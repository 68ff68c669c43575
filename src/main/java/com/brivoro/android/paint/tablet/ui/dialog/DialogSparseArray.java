/*
 * Plain SparseArray subclass that adds no members of its own.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

import android.util.SparseArray;

public final class DialogSparseArray extends SparseArray {
}
