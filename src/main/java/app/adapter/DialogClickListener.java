/*
 * Handles dialog button presses by kind and ignores which button was pressed. Kinds 0, 1, 5 and 6
 * log an analytics event with a screen label, then open the billing screen for result with request
 * code 1136 from a fragment reached through the target. Kinds 0 and 1 reach that fragment through
 * the adapter's popupOwner and do nothing while it is null. Every other kind treats the target as
 * a FloatingMenu and switches timelapse off on the paint fragment that shows it.
 */
package app.adapter;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListCallback;
import com.brivoro.android.paint.tablet.ui.fragment.ComicListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.widget.FloatingMenu;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;

import app.ui.IllustrationTeamDialogCallback;
import app.ui.ItemClickRouter;
import app.ui.VersionClickListener;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final Object target;
	public final int kind;
	public DialogClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch(kind) {
			case 0: {
				ItemClickListener listener = (ItemClickListener) target;
				ArtworkListAdapter onwer = (ArtworkListAdapter) listener.owner;
				// With no popup owner there is no fragment to start billing from, so the press is
				// ignored and nothing is logged.
				if (onwer.popupOwner != null) {
					ComicListCallback callback = (ComicListCallback) onwer.popupOwner;
					AnalyticsTracker.trackOpenBillingScreen("マンガポップアップメニュー", "所属チーム数オーバー");
					Fragment fragment = callback.fragment;
					fragment.startActivityForResult(BillingActivity2.createIntent(fragment.getActivity()), 1136);
				}
				break;
			}
			case 1: {
				ItemClickListener listener = (ItemClickListener) target;
				ArtworkListAdapter onwer = (ArtworkListAdapter) listener.owner;
				if (onwer.popupOwner != null) {
					IllustrationTeamDialogCallback callback = (IllustrationTeamDialogCallback) onwer.popupOwner;
					AnalyticsTracker.trackOpenBillingScreen("イラストポップアップメニュー", "所属チーム数オーバー");
					Fragment fragment = callback.fragment;
					fragment.startActivityForResult(BillingActivity2.createIntent(fragment.getActivity()), 1136);
				}
				break;
			}
			case 5: {
				ItemClickRouter self = (ItemClickRouter) target;
				AnalyticsTracker.trackOpenBillingScreen("作品を開く", "所属チーム数オーバー");
				// The router's target must be a ComicListFragment, which receives the billing
				// result.
				Fragment fragment = (ComicListFragment) self.target;
				fragment.startActivityForResult(BillingActivity2.createIntent(fragment.getActivity()), 1136);
				break;
			}
			case 6: {
				VersionClickListener listener = (VersionClickListener) target;
				AnalyticsTracker.trackOpenBillingScreen("バージョンを採用", "過去3バージョン以前");
				Fragment fragment = listener.versionFragment;
				fragment.startActivityForResult(BillingActivity2.createIntent(fragment.getActivity()), 1136);
				break;
			}
			default: {
				FloatingMenu floatingMenu = (FloatingMenu) target;
				// The menu's listener is private to it; the paint fragment is the one showing the menu.
				PaintFragment fragment = FragmentManager.findFragment(floatingMenu);
				// The activity check skips a fragment that is not attached, and timelapse is
				// turned off only while the native side reports it enabled.
				if (fragment.getActivity() != null && PaintActivity.nIsTimelapseEnabled()) {
					fragment.setTimelapse(false);
				}
				break;
			}
		}
	}
}
