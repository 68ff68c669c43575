package com.brivoro.android.paint.tablet.ui.dialog;

import com.brivoro.drive.api.json.resources.Brush;

/**
 * ブラシのPager Adapterが提供するコールバック
 */
public interface NewBrushDialogFragment$BrushesPagerAdapter$BrushesPagerAdapterListener {
    /**
     * ローカルブラシが選択されたときに呼ばれる
     *
     * @param brush ブラシ名
     * @param pos   選択されたブラシのindex
     */
    void onLocalBrushSelected(String brush, int pos);

    /**
     * Cloudブラシが選択されたときに呼ばれる
     */
    void onCloudBrushSelected(Brush brush);

    /**
     * 再接続がクリックされたときに呼ばれる
     */
    void onReconnectClicked();

    /**
     * Cloudブラシがスクロールの終端に達したときに追加取得のために呼ばれる
     */
    void onCloudBrushScrolledToBottom();
}
