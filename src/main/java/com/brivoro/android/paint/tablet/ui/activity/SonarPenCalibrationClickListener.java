/*
 * Click listener for SonarPenCalibrationActivity: kind 0 asks for confirmation before finishing,
 * and any other kind calls n() on the SonarPenUtilities held as the activity's multiHandler
 * target.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.view.View;

import com.brarorix.sonarpen.SonarPenUtilities;
import com.brivoro.android.paint.tablet.R;

import java.util.ArrayList;

/**
 * {@link SonarPenCalibrationActivity} のクリックの傍受クラス
 */
public final class SonarPenCalibrationClickListener implements View.OnClickListener {
    public final int kind;
    public final SonarPenCalibrationActivity activity;

    /**
     * 傍受パターンを指定して各クリックを生成します
     * @param kind 傍受パターン整数値
     * @param activity 親オブジェクト
     */
    public SonarPenCalibrationClickListener(final SonarPenCalibrationActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0: {
                new ArrayList<Integer>().add(0);

                // OK hands off to DialogActionListener with kind 5 on the same activity. Cancel
                // has no listener, so the dialog just closes and nothing else happens.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.message_confirm_finish)
                        .setPositiveButton(R.string.ok,
                                new DialogActionListener(activity, 5))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
            }
            // The cast throws ClassCastException if multiHandler.target holds anything other than
            // a SonarPenUtilities.
            default:
                ((SonarPenUtilities) activity.multiHandler.target).n();
                break;
        }
    };
}
