/*
 * Runs a native Gaussian filter or a material paste rotation in the background behind a blocking
 * progress task, chosen by kind. Kind 0 applies the filter, 1 rotates the pasted material, and any
 * other kind previews the filter. onPostExecute calls onFinished and then refreshes the canvas
 * through the target panel's listener; kind 0 also ends filter mode and resets the menu.
 */
package app.paint.listeners;

import android.app.Activity;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.BlockingProgressTask;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.BillingPurchaseCallback;
import com.brivoro.android.paint.tablet.ui.widget.BreakingPanel;

/**
 * ガウシアンフィルター等の処理を非同期で実行するタスク
 */
public final class GaussFilterTask extends BlockingProgressTask {

	public final int kind;
	/**
	 * target must be a BreakingPanel, or onPostExecute
	 * throws ClassCastException.
	 */
	public final Object target;
	public final int value;

	public GaussFilterTask(Object target, Activity activity, int value, int mode) {
		super(activity, R.string.message_processing);
		this.kind = mode;
		this.target = target;
		this.value = value;
	}

	@Override
	public final Void doInBackground(Void... voids) {
		switch (kind) {
			case 0:
				// The native call gets value plus one, so a slider value of 0 is sent as 1.
				PaintActivity.nFilterGauss(value + 1);
				break;
			case 1:
				// value is in degrees, so 90 is passed as about 1.5708 radians.
				PaintActivity.nMaterialPasteRotTo(Math.toRadians(value), false);
				break;
			default:
				PaintActivity.nFilterGaussPreview(value + 1);
				break;
		}
		return null;
	}

	@Override
	public final void onPostExecute(Void result) {
		switch (kind) {
			case 0:
				super.onFinished(result);
				PaintActivity.nEndFilterMode();
				((BillingPurchaseCallback) ((BreakingPanel)target).listener).resetCanvasAndMenu();
				break;
			case 1:
				super.onFinished(result);
				if (((BreakingPanel)target).listener != null) {
					((BillingPurchaseCallback) ((BreakingPanel)target).listener).refreshCanvas();
				}
				break;
			default:
				super.onFinished(result);
				((BillingPurchaseCallback) ((BreakingPanel)target).listener).refreshCanvas();
				break;
		}
	}

}
