/*
 * Polls the SonarPen connection in two stages through chained AppAsyncTask runs, using the
 * activity's connectionState as a shared retry counter. A kind-0 check that finds the utilities' F
 * equal to 0 and activity.connected true resets the counter and schedules a kind-1 check. A kind-1
 * check that passes shows a connected toast. A stage that fails reschedules itself with the
 * counter raised, until the counter passes 10; then it stops multiHandler and shows a failure
 * toast. Both endings run SonarPenConnectRunnable with kind 1 on the UI thread.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.widget.Toast;

import com.brarorix.sonarpen.SonarPenUtilities;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.api.SuccessCallback;

/**
 * {@link SonarPenCalibrationActivity} のコールバックの傍受クラス
 */
public final class SonarPenConnectionCallback implements SuccessCallback {
    public final int kind;
    public final SonarPenCalibrationActivity activity;

    /**
     * 傍受パターンを指定して各コールバックを生成します
     * @param kind 傍受パターン整数値
     * @param activity 親オブジェクト
     */
    public SonarPenConnectionCallback(final SonarPenCalibrationActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        switch (kind) {
            case 0: {
                // Both conditions must hold in the same check. F is read from the handler's
                // target, which must be a SonarPenUtilities.
                boolean b = ((SonarPenUtilities) activity.multiHandler.target).F == 0;

                if (b && activity.connected) {
                    // Resetting here gives the kind-1 stage its own retry budget starting from 0.
                    activity.connectionState = 0;
                    new AppAsyncTask(
                            new SonarPenConnectionCallback(activity, 1),
                            3
                    ).execute(3000L);
                } else {
                    // Worked example: starting from 0, failed checks at 0 through 10 each add 1,
                    // so the twelfth failed check in a row sees 11 and gives up.
                    if (activity.connectionState > 10) {
                        // 接続失敗
                        activity.connectionState = 0;
                        // On giving up, the counter is reset and the handler is stopped, and the
                        // UI runnable is posted before the toast is shown.
                        activity.multiHandler.stop();
                        activity.runOnUiThread(
                                new SonarPenConnectRunnable(activity, 1));
                        Toast.makeText(activity.getApplicationContext(),
                                "接続に失敗しました", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        activity.connectionState++;
                        // ステータスを再確認
                        new AppAsyncTask(
                                new SonarPenConnectionCallback(activity, 0),
                                3
                        ).execute(3000L);
                    }
                }
                break;
            }
            default: {
                // A second passing check completes the connection. Failing here does not go back
                // to kind 0; it retries kind 1.
                boolean b = ((SonarPenUtilities) activity.multiHandler.target).F == 0;

                if (b && activity.connected) {
                    activity.connectionState = 0;
                    // Unlike the failure path, the success path leaves multiHandler running.
                    activity.runOnUiThread(
                            new SonarPenConnectRunnable(activity, 1));
                    // 成功
                    Toast.makeText(activity.getApplicationContext(),
                            "接続しました", Toast.LENGTH_LONG)
                            .show();
                } else {
                    if (activity.connectionState > 10) {
                        // 接続失敗
                        activity.connectionState = 0;
                        activity.multiHandler.stop();
                        activity.runOnUiThread(
                                new SonarPenConnectRunnable(activity, 1));
                        Toast.makeText(activity.getApplicationContext(),
                                "接続に失敗しました", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        activity.connectionState++;
                        // ステータスを再確認
                        new AppAsyncTask(
                                new SonarPenConnectionCallback(activity, 1),
                                3
                        ).execute(3000L);
                    }
                }
            }
        }
    }
}
