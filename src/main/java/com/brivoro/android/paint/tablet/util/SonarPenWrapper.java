/*
 * Wraps one SonarPen library object made in the constructor and tracks whether listening is
 * active. start and resume end any running session first, then start in bypass mode while
 * bByPassDetection is true, as it is set; stop and pause end the session and clear the flag.
 * Calibration clears the manual settings, then markSettingValue reports success, and the manual
 * min and max pressures are read back.
 */
package com.brivoro.android.paint.tablet.util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.brarorix.sonarpen.SonarPenCallBack;
import com.brarorix.sonarpen.SonarPenUtilities;

/**
 *
 * SonarPenのラッパークラス
 *
 */
public class SonarPenWrapper {

    private SonarPenUtilities mSonarPen;
    /**
     * True between start and stop; start reads it so it never starts over a running session.
     */
    private boolean mUseSonarPen = false;

    private boolean bByPassDetection = true;

    public SonarPenWrapper(Context context) {
        mSonarPen = new SonarPenUtilities(context);
    }

    public void stop() {
        mSonarPen.stop();
        mUseSonarPen = false;
    }

    public void pause() {
        stop();
    }

    public void start() {
        if (mUseSonarPen) {
            stop();
        }
        if (bByPassDetection) {
            mSonarPen.startWithByPass();
        } else {
            mSonarPen.setByPassDetectionAsDefault(false);
            mSonarPen.start();
        }
        mUseSonarPen = true;
    }

    public void resume() {
        start();
    }

    public void addCallback(SonarPenCallBack callback) {
        mSonarPen.addSonarPenCallback(callback);
    }

    public boolean isUsing() {
        return mUseSonarPen;
    }

    public int getState() {
        mSonarPen.getState();
        return mSonarPen.getState();
    }

    public boolean isConnected() {
        int state = mSonarPen.getState();
        // 状態0が接続済み
        if (state == 0) {
            return true;
        }
        return false;
    }

    public void startCalibrationApp() {
        mSonarPen.startCalibrateScreen();
    }

    public void startCalibration() {
        // Clearing the manual settings begins a new calibration; stopCalibration then records
        // values through markSettingValue.
        mSonarPen.clearManualSetting();
    }

    public boolean stopCalibration() {
        if (mSonarPen.markSettingValue()) {
            return true;
        }
        return false;
    }

    public float getMaxPress() {
        return mSonarPen.getManualMaxValue();
    }

    public float getMinPress() {
        return mSonarPen.getManualMinValue();
    }

    public void addView(View view) {
        mSonarPen.addSonarPenToView(view);
    }

    public boolean isSonarPenButton(KeyEvent keyEvent) {
        return mSonarPen.isSonicPenButton(keyEvent);
    }
}
