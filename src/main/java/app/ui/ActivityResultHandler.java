/*
 * Reacts to two callbacks for one paint fragment. A premium dialog's fragment result can open the
 * billing screen through the fragment's launcher. An activity result posts a null event to the
 * fragment's canvas view model.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;

import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

public final class ActivityResultHandler implements ActivityResultCallback, FragmentResultListener {

	public final PaintFragment fragment;

	public ActivityResultHandler(PaintFragment fr) {
		fragment = fr;
	}

	@Override
	public void onActivityResult(Object object) {
		ActivityResult activityResult = (ActivityResult) object;
		PaintFragment fm = this.fragment;
		// A result can arrive after the fragment is detached; returning here keeps its view model
		// from being touched then.
		if(!fm.isAdded()) return;
		// The result code is read but not used. Every result tells the brush lists that the premium
		// state may have changed, so they redraw their rows.
		activityResult.getResultCode();
		fm.canvasViewModel.eraserEvent.setValue(null);
	}

	@Override
	public void onFragmentResult(String fragmentRequestKey, Bundle result) {
		Fragment fragmentLocal = this.fragment;
		// getInt gives 0 for a missing key, so such a bundle matches no case; only code 3 acts.
		switch(result.getInt("PremiumInducementDialogFragmentResultCode")) {
			case 3:
				AnalyticsTracker.trackOpenBillingScreen("BrushReward", null);
				Context context = fragmentLocal.requireContext();

				Intent intent = BillingActivity2.createIntent(context);
				ActivityResultLauncher launcher
						= ((PaintFragment) fragmentLocal).activityResultLauncher;
				launcher.launch(intent);
				break;
		}
	}
}
