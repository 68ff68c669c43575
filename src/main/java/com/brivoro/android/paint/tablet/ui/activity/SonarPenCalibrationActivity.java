/*
 * Runs a SonarPen pressure-calibration screen. onCreate wires a MultiHandler to the calibration
 * view, then starts calibration either at once or after the permission result arrives.
 * startCalibration locks the orientation, shows a connecting dialog, switches the ViewAnimator to
 * its second child, starts the handler and launches an AppAsyncTask with a connection callback.
 * The handler is stopped in onPause and started again in onResume. onSeek receives state codes and
 * posts the status text to the UI thread. Once the calibration view has positive minimum and
 * maximum pressure, it also posts a connect runnable.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import media.session.MediaControl;
import com.brarorix.sonarpen.SonarPenUtilities;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.ui.widget.CalibrateView;
import app.delegate.MultiHandler;

/**
 * SonarPenのペン圧補正画面
 */
public class SonarPenCalibrationActivity extends BaseActivity implements MediaControl {

	public Unbinder unbinder;

	@BindView(R.id.viewanimator)
	ViewAnimator mViewAnimator;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.view_calibration)
	CalibrateView mCalibrationView;

	@BindView(R.id.button_finish_calibration)
	Button mButtonFinishCalibration;

	@BindView(R.id.status_text)
	TextView mStatusText;

	public MultiHandler multiHandler;

	public ProgressDialog progressDialog;

	public static final int DEFAULT_STATE = 0;
	/**
	 * Set to true by onSeek on state 2 or 3; nothing in this class sets it back to false.
	 */
	public boolean connected = false;

	public int connectionState = 0;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sonar_pen_calibration);
		unbinder = ButterKnife.bind(this);

		// The handler must be created and given the calibration view here, before either
		// startCalibration or onResume calls multiHandler.start().
		multiHandler = new MultiHandler(this);
		multiHandler.registerView(mCalibrationView);
		((SonarPenUtilities) multiHandler.target).u = this;

		// パーミッションを確認し開始
		// Below Android 11 (R), both microphone and storage permissions must be granted before
		// calibration starts. If either is missing, both are requested and calibration does not
		// start here. From R on, it starts without a check.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// Request code 0x600 is the value onRequestPermissionsResult checks before it
				// starts calibration, so the two must stay equal.
				requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0x600);
			} else {
				startCalibration();
			}
		} else {
			startCalibration();
		}

		mToolbar.setNavigationOnClickListener(new SonarPenCalibrationClickListener(this, 0));
		mButtonFinishCalibration.setOnClickListener(new SonarPenCalibrationClickListener(this, 1));
	}

	/**
	 * ペン圧補正開始
	 */
	public final void startCalibration() {
		mButtonFinishCalibration.setEnabled(false);

		// 画面の向きを固定
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

		// Both boolean flags are false, so the dialog is neither indeterminate nor cancelable by
		// the user. This class itself never dismisses it.
		progressDialog = ProgressDialog.show(this,
				null,
				getString(R.string.sonar_pen_connecting),
				false, false);
		progressDialog.show();
		mViewAnimator.setDisplayedChild(1);

		multiHandler.start();

		AppAsyncTask connectionTask = new AppAsyncTask(new SonarPenConnectionCallback(this, 0), 3);
		connectionTask.execute(3000L);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Other request codes, and an empty result array (a cancelled request), leave the screen
		// idle. Calibration starts only if every permission in the result was granted.
		if (requestCode != 0x600 || grantResults.length == 0) {
			return;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return;
			}
		}
		startCalibration();
	}

	@Override
	public final void onDestroy() {
		// Nulling unbinder keeps a later pass from calling unbind again, which the binding rejects
		// with IllegalStateException.
		if (null != unbinder) {
			unbinder.unbind();
			unbinder = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		multiHandler.stop();
		super.onPause();
	}

	@Override
	public final void onResume() {
		// On first launch, this start follows the one in startCalibration whenever calibration
		// began directly in onCreate.
		multiHandler.start();
		super.onResume();
	}

	@Override
	public final void onSeek(int state) {
		// States 2 and 3 both show the connected label. Any other state shows the unconnected
		// label but leaves connected unchanged.
		String status = "未接続";

		switch (state) {
			case 2:
				status = "接続済み";
				connected = true;
				break;
			case 3:
				status = "接続済み";
				connected = true;
				break;
			default:
		}
		// runOnUiThread lets onSeek be called from any thread while the TextView update still
		// happens on the UI thread.
		runOnUiThread(new StatusTextUpdater(this, status));

		// mCalibrationView is null after unbind, so this check avoids touching a released view.
		// The connect runnable is posted on every call while both pressures are positive.
		if (null != mCalibrationView) {
			if ((0 < mCalibrationView.maxPressure) && (0 < mCalibrationView.minPressure)) {
				runOnUiThread(new SonarPenConnectRunnable(this, 0));
			}
		}
	}

	@Override
	public final void onToggle() {
	}
}
