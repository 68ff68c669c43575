/*
 * Reacts to profile changes by refreshing the wrapped fragment, using mode to choose how. Mode 0
 * treats it as a HomeFragment: it stores the profile id, loads the thumbnail into the user icon
 * and updates the user views. Any other mode treats it as a PaintFragment and refreshes its
 * palettes, comments and ad banner.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import androidx.lifecycle.Observer;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

import androidx.fragment.app.Fragment;

public final class FragmentChangeObserver
				implements
				Observer<com.brivoro.auth.api.json.profile.response.ProfileResponseBody> {
		public final int				mode;
		public final Fragment	fragment;

		public FragmentChangeObserver(Fragment fragment, int mode) {
			this.mode = mode;
			this.fragment = fragment;
		}

		@Override
		public final void onChanged(
						com.brivoro.auth.api.json.profile.response.ProfileResponseBody profile) {
			// Each cast relies on mode matching the fragment's real type; a mismatch throws
			// ClassCastException on the first change.
			switch (mode) {
			case 0: // HomeFragment
				HomeFragment fragment = (HomeFragment)this.fragment;

				Objects.toString(profile);

				// A null profile or a detached fragment skips the id and avatar, but
				// updateUserViews still runs.
				if (fragment.getActivity() != null && profile != null) {
					fragment.userId = (profile.getId()).toString();

					if (profile.getThumbnail() != null
									&& profile.getThumbnail().getUrl() != null
									&& !StringUtils.isEmpty(profile.getThumbnail().getUrl().toString())) {
						fragment.getActivity().getApplicationContext();
						// Picasso fits and center-crops the image to the icon view, and shows
						// ic_no_avatar if loading fails.
						Picasso.get()
										.load((profile.getThumbnail().getUrl()).toString())
										.fit()
										.centerCrop()
										.error(R.drawable.ic_no_avatar)
										.into(fragment.mImageUserIcon);
					}
				}

				fragment.updateUserViews();
				break;
			default: // PaintFragment
				PaintFragment paintFragment = (PaintFragment)this.fragment;
				paintFragment.mMaterialPalette.refresh();
				paintFragment.mLayerPalette.refreshLayers();
				paintFragment.mBreakingPanel.refreshComments();
				paintFragment.updateAdBanner();
				break;
			}
		}
	}
