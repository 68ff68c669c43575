/*
 * Greys out a menu item's title with a colour span and disables the item, so the entry stays
 * visible but cannot be chosen.
 */
package com.brivoro.android.paint.tablet.util;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

/**
 * MenuItemのヘルパークラスです。
 *
 */
public final class MenuItemHelper {

    /**
     * MenuItemのタイトルの文字色を薄くしつつ、無効にする
     *
     * @param item 無効にするMenuItem
     */
    public static void disableMenuItemWithGrayedTitle(MenuItem item) {
        CharSequence menuTitle = item.getTitle();
        SpannableString menuTitleGray = new SpannableString(menuTitle);
        // 0x33FFFFFF is ARGB white at alpha 0x33, about 20% opaque; the span covers the title from
        // index 0 to its full length.
        menuTitleGray.setSpan(new ForegroundColorSpan(0x33FFFFFF),
                              0,
                              menuTitleGray.length(),
                              0
        );
        item.setEnabled(false);
        item.setTitle(menuTitleGray);
    }

}
