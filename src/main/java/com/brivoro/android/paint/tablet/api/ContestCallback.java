package com.brivoro.android.paint.tablet.api;

import java.util.List;

/**
 * ContestCallback
 */
public interface ContestCallback {

    /**
     * 読み込み失敗時の処理
     */
    void onFailure();

    /**
     * ロード完了時の処理
     *
     * @param contests コンテストの一覧
     */
    void onSuccess(List contests);
}
