/*
 * Lists the editor's startup and lifecycle states, each tied to a fixed int code from 0 to 6. A
 * static block builds a map from code to state when the class loads.
 */
package com.brivoro.android.paint.tablet.enums;

import java.util.HashMap;
import java.util.Map;

public enum EditorState {
    // 新規ローカルファイル作成
    STATE_LOCAL_NEW (0),
    // ローカルファイルを読み込んだ
    STATE_LOCAL_LOAD (1),
    // クラウドファイルを読み込んだ
    STATE_CLOUD_LOAD (2),
    // 画面回転で再作成
    STATE_ROTATE (3),
    // メモリ逼迫から kill
    STATE_MEMORY_KILL (4),
    // プロジェクトオリエンテーションから再起動
    STATE_RESTART (5),
    // ローディング中
    STATE_LOADING (6),
    ;

    EditorState(int value) {
        this.value = value;
    }

    private int value;

    private static final Map<Integer,EditorState> stateByValue;
    /**
     * Static blocks in an enum run after every constant is built, so values() returns all seven
     * states with their codes set.
     */
    static
    {
        stateByValue = new HashMap<>();
        for (EditorState state : EditorState.values())
        {
            // Codes are unique, so no entry overwrites another.
            stateByValue.put(state.value, state);
        }
    }
}
