/*
 * Reports whether the default locale's language is Japanese, comparing language codes only, so any
 * region such as ja_JP counts.
 */
package com.brivoro.android.paint.tablet.util;

import java.util.Locale;

/**
 * 言語指定表示分けのヘルパークラス
 * 
 */
public class LocaleHelper {
    
    private static final String TAG = "l";
    
    /**
     * 端末の言語が日本語であるかどうか
     * 
     * @return true:日本語の表示が必要
     */
    public static boolean isJapaneseLocale() {
        boolean result = false;
        String languageCode = Locale.getDefault().getLanguage();
        if (Locale.JAPANESE.getLanguage().equals(languageCode)) {
            result = true;
        }

        return result;
    }
    
    
}
