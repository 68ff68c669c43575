/*
 * Callback contract for renaming, removing or moving a list item, or for cancelling.
 */
package com.brivoro.android.paint.tablet.ui.dialog;

public interface ItemActionListener {

    void onItemRenamed(int position, String name);

    void onItemRemoved(int position);

    void onCancel();

    void onItemMoved(int from, int to);
}
