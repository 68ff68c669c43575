/*
 * Handles two buttons on the layer palette, chosen by kind. Kind 0 opens the layer effect dialog
 * with layer_add set to false. Any other kind opens the paid function detail screen. Both paths
 * need the palette's listener, cast to PaintPopupActions, whose fragment hosts the dialog or
 * starts the activity.
 */
package app.paint.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.ui.activity.PaidFunctionDetailActivity;
import com.brivoro.android.paint.tablet.ui.dialog.LayerEffectDialogFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintPopupActions;
import com.brivoro.android.paint.tablet.ui.widget.LayerPalette;
import com.brivoro.android.paint.tablet.util.AppUtils;

public final class LayerPaletteClickListener implements View.OnClickListener {

	public final int kind;
	public final LayerPalette palette;

	public LayerPaletteClickListener(LayerPalette palette, int mode) {
		this.kind = mode;
		this.palette = palette;
	}
	
	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				if (palette.listener != null) {
					PaintPopupActions actions = (PaintPopupActions) palette.listener;
					new LayerEffectDialogFragment();
					LayerEffectDialogFragment dialog = new LayerEffectDialogFragment();
					Bundle args = new Bundle();
					args.putBoolean("layer_add", false);
					dialog.setArguments(args);
					Fragment fragment = actions.fragment;
					dialog.setTargetFragment(fragment, 0);
					dialog.show(fragment.getFragmentManager(), null);
				}
				break;
			default:
				// The detail screen opens only when the premium reward check passes, a listener is
				// set and the fragment is still attached to an activity; otherwise the tap does
				// nothing.
				if (AppUtils.isPremiumRewardAvailable(palette.getContext())) {
					if (palette.listener != null) {
						PaintPopupActions actions = (PaintPopupActions) palette.listener;
						Fragment fragment = actions.fragment;
						if (fragment.getActivity() != null) {
							fragment.startActivity(PaidFunctionDetailActivity.createIntent(fragment.getActivity().getApplicationContext(), 4));
						}
					}
				}
				break;
		}
	}

}
