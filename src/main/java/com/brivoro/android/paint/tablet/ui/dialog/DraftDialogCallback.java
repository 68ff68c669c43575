package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * ドラフトのエクスポートダイアログを呼び出したフラグメントが実装するコールバック
 */
public interface DraftDialogCallback {
}
