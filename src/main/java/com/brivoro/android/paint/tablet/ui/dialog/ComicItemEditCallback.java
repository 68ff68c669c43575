package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * ページ編集ダイアログなどの戻り先コールバック
 */
public interface ComicItemEditCallback {

}
