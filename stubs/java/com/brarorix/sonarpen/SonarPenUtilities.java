// Stands in for the SonarPen SDK's SonarPenUtilities (com.brarorix.sonarpen, a device SDK reading a
// stylus over the audio jack; not served here). Only the members the app calls or sets. No pen is ever
// connected: getState() and F stay -1 (0 would be connected), key and touch events pass through
// unchanged, and manual calibration records nothing.
package com.brarorix.sonarpen;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.pen.IdUsageTable;
import app.settings.PenSettings;

import java.util.ArrayList;
import java.util.List;

public class SonarPenUtilities {
    /** Size of the audio read buffer. */
    public static int w0 = 4096;

    // Fields the app sets as defaults (app/delegate/MultiHandler.kt) and reads (F: state, u: callback).
    public Activity a;
    public byte[] b_4;
    public float c;
    public Object d;
    public boolean f;
    public int g;
    public float h;
    public float i;
    public int j;
    public boolean k, l, m, n, o;
    public float p, q, r;
    public boolean s;
    public int t;
    public SonarPenCallBack u;
    public int v = -1;
    public int w = -1;
    public float x, y;
    public boolean z;
    public long A;
    public boolean B, C, D;
    public Object E;
    public int F = -1;
    public int G;
    public boolean H;
    public float I, J, K;
    public boolean L;
    public double M;
    public boolean N;
    public float O, P, Q, R;
    public int S;
    public float T, U, V, W;
    public int X;
    public boolean Y, Z;
    public PenSettings a0;
    public boolean b0;
    public float c0;
    public boolean d0;
    public boolean e0;
    public Object f0;
    public long g0;
    public float[] h0;
    public float[] i0;
    public int j0;
    public boolean k0, l0;
    public Object m0;
    public String n0, o0, p0, q0, r0, s0, t0;
    public long u0;
    public IdUsageTable v0;

    private final List<SonarPenCallBack> callbacks = new ArrayList<>();
    private boolean byPassDefault;
    private boolean running;

    public SonarPenUtilities() {
    }

    public SonarPenUtilities(Context context) {
        if (context instanceof Activity) {
            a = (Activity) context;
        }
    }

    public void start() {
        running = true;
    }

    public void startWithByPass() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public void setByPassDetectionAsDefault(boolean byPass) {
        byPassDefault = byPass;
    }

    public void addSonarPenCallback(SonarPenCallBack callback) {
        callbacks.add(callback);
    }

    public void addSonarPenToView(View view) {
    }

    /** The SonarPen calibration app is not installed here. */
    public void startCalibrateScreen() {
    }

    public void clearManualSetting() {
        manualMin = 0f;
        manualMax = 0f;
    }

    /** Records the manual calibration; with no pen there is nothing to record. */
    public boolean markSettingValue() {
        return false;
    }

    private float manualMin;
    private float manualMax;

    public float getManualMinValue() {
        return manualMin;
    }

    public float getManualMaxValue() {
        return manualMax;
    }

    public boolean isSonicPenButton(KeyEvent event) {
        return false;
    }

    /** Pen state; 0 would be connected. */
    public int getState() {
        return F;
    }

    /** Key events: no pen button, nothing consumed. */
    public boolean i(KeyEvent event) {
        return false;
    }

    /** Touch events pass through with their own pressure. */
    public MotionEvent p(MotionEvent event) {
        return event;
    }

    /** Loads the pen profile. */
    public void h() {
    }

    /** Prepares the audio reader. */
    public void k() {
    }

    /** Reloads the profile after it changed on disk. */
    public void j() {
    }

    /** Starts listening (from the paint menu and the calibration screen). */
    public void n() {
        running = true;
    }

    /** Stops listening. */
    public void o() {
        running = false;
    }

    /** Starts listening with detection. */
    public void q() {
        running = true;
    }
}
