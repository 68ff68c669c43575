package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * ダイアログで呼ばれるコールバック
 */
public interface DialogCallback {
}
