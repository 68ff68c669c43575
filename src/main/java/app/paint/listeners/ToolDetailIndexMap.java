package app.paint.listeners;

import android.util.SparseIntArray;

/**
 * Tool radio-button id to option panel page of the tool menu (-1: no page).
 */
public final class ToolDetailIndexMap extends SparseIntArray {
}
