package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * 塗りつぶし選択範囲のボーダー指定ダイアログの呼び出し元
 */
public interface FillSelectBorderCallback {

}
