package com.brivoro.android.paint.tablet.api;

/**
 * 失敗時に {@link ApiRequestManager} の実行中タスクを解除するコールバック
 */
public final class ForwardingCallback implements ResponseCallback2, ResponseCallback {
    public final int kind;
    public final ApiRequestManager target;

    /**
     * コンストラクタ
     * @param target 対象のマネージャ
     */
    public ForwardingCallback(ApiRequestManager target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind clears target.task, so kind does not change the outcome.
     */
    @Override
    public void onFailure(String message) {
        switch (this.kind) {
        case 0:
            target.task = null;
            break;
        default:
            target.task = null;
            break;
        }
    }

    /**
     * A finished follow or unfollow also frees the manager for its next request.
     */
    @Override
    public void onSuccess(Object body) {
        target.task = null;
    }
}
