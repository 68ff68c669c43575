/*
 * Runs one of several click actions, chosen by the integer kind fixed at construction, and casts
 * the stored target to the type that kind needs. A target of the wrong type fails with
 * ClassCastException only when the view is clicked. Kind 0 does nothing, kinds 1 to 5 act on a
 * fragment or its activity, and any other kind closes the paint menu's opacity popup. Kind 5 ends
 * by handing an exported image to an asynchronous library request.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.indevice.Tag;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.MainActivity;
import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;
import com.brivoro.android.paint.tablet.ui.fragment.NavigationDrawerFragment;
import com.brivoro.android.paint.tablet.ui.fragment.NavigationDrawerCallbacks;
import com.brivoro.android.paint.tablet.ui.fragment.PaintMenuListener;
import com.brivoro.android.paint.tablet.ui.fragment.PaintFragment;
import com.brivoro.android.paint.tablet.ui.popup.OpaqueRateSettingPopup;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;

import annotation.PaintDocumentController;
import app.brush.popup.OpaqueRateListener;
import app.ui.HomeFragment2;
import app.ui.MaterialDownloadFragment2;

public final class ActionClickListener implements View.OnClickListener {
	public final int kind;
	public final Object target;

	/**
	 * Used by tag buttons: kind is fixed at 0, so the click is ignored, and the tag argument is
	 * not stored.
	 */
	public ActionClickListener(TagButtonViewHolder holder, Tag tag) {
		this.kind = 0;
		this.target = holder;
	}
	/**
	 * The caller must pass a target whose type matches the case for that kind, for example a
	 * PaintFragment for 5.
	 */
	public ActionClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
		case 0: {
			// タグボタンのクリックでは何もしません．
			break;
		}
		case 1: {
			((ComicItemListFragment)target).getActivity().finish();
			return;
		}
		case 2: {
			// Analytics errors are caught and dropped, so the gallery still opens when tracking
			// fails.
			try {
				BrivoroPaintApp.tracker.send(new HitBuilders.EventBuilder()
						.setCategory("HomeActivity")
						.setAction("Click MyGallery")
						.build());
				AnalyticsTracker.logViewItem("HomeActivity", "Click MyGallery", "");
			} catch (Exception e ) {
			}
			Fragment fragment = (HomeFragment2) target;
			FragmentActivity activity = fragment.getActivity();
			Intent intent = new Intent(activity, ArtworkListActivity.class);
			// The extras ask for no name filter, no file-select mode (type -1) and the first tab;
			// the result returns to the fragment's onActivityResult with request code 640.
			intent.putExtra("name", (String) null);
			intent.putExtra("mode_file_select", false);
			intent.putExtra("mode_file_select_type", -1);
			intent.putExtra("default_active_tab_index", 0);
			fragment.startActivityForResult(intent, 640);
			return;
		}
		case 3: {
			MaterialDownloadFragment2 fragment = (MaterialDownloadFragment2)target;
			// Shows the animator's first child before reloading the page with the application
			// context.
			fragment.viewAnimator.setDisplayedChild(0);
			fragment.loader.loadPage(fragment.getActivity().getApplicationContext());
			return;
		}
		case 4: {
			NavigationDrawerCallbacks host = ((NavigationDrawerFragment)target).host;
			// The click is counted only when the drawer has a host, and that host must be a
			// MainActivity.
			if (host != null) {
				MainActivity mainActivity = (MainActivity)host;
				mainActivity.settingsClickCount++;
			}
			return;
		}
		case 5: {
			Fragment fragment = (PaintFragment)target;
			// A null URI means the export failed, so only a warning toast is shown and no share
			// request is sent.
			Uri uri = PaintDocumentController.INSTANCE.exportImage(fragment.getActivity().getApplicationContext(), 0);
			if (uri == null) {
				Toast.makeText(fragment.getActivity().getApplicationContext(), R.string.message_warning_cannot_save_in_device, Toast.LENGTH_SHORT).show();
			} else {
				String name = PaintDocumentController.INSTANCE.info.fileName;
				// The page id is the second underscore part of a name that starts with "lib_" and
				// has at least three parts: "lib_42_a" gives 42, while "lib_42" or "lib_x_a" keep
				// -1.
				String[] array = name.split("_");
				int pageId = -1;
				if (name.startsWith("lib_") && array.length >= 3) {
					try {
						pageId =  Integer.parseInt(array[1]);
					} catch (NumberFormatException e) {
					}
				}
				AnalyticsTracker.logScreenEvent("メディバンライブラリ", "Share", "PageId:" + pageId, "PaintFragment");
				Context context = fragment.getContext();
				// The share continues in LibraryShareCallback, which receives the exported URI,
				// the context and the page id.
				new ApiRequestManager(13).fetchPaintLibrary(context, 1, new LibraryShareCallback(uri, context, pageId));
			}
			return;
		}
		// Every kind above 5 or below 0 lands here. The listener must be the paint menu
		// listener that opened the popup. The reference is cleared after dismiss.
		default: {
			OpaqueRateSettingPopup self = (OpaqueRateSettingPopup)target;
			OpaqueRateListener listener = self.listener;
			if (listener != null) {
				PaintMenuListener callback = (PaintMenuListener) listener;
				// Dismissing the popup and then clearing the field leaves the fragment with no
				// popup reference.
				callback.fragment.popupWindow.dismiss();
				callback.fragment.popupWindow = null;
			}
			return;
		}
		}
	}
}
