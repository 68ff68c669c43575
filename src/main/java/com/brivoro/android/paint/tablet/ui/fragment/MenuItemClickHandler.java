/*
 * Handles toolbar clicks for MyGalleryFragment by dispatching on the type of the page its pager
 * currently shows. Depending on the page type and item id, it opens an add popup, checks storage
 * access before importing, confirms a deletion, forces a list reload or refreshes the current tab.
 * Every path returns false, so no click is reported as consumed. Clicks are ignored in select mode
 * or when the adapter has no fragment for the current position.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import annotation.ArtworkListController;
import annotation.DriveListLoader;
import app.adapter.MenuDismissListener;
import app.ui.DeleteConfirmListener;
import app.ui.GalleryFragment;
import app.ui.MyGalleryFragment;
import app.ui.PopupMenuClickListener;

public final class MenuItemClickHandler implements Toolbar.OnMenuItemClickListener {

	public final MyGalleryFragment host; public MenuItemClickHandler(MyGalleryFragment host) {this.host = host;}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		// Select mode suppresses every toolbar action.
		if (host.isSelectMode()) {
			return false;
		}
		// A null lookup result ends handling below.
		Fragment currentFragment = host.pagerAdapter.getFragment(host.pager.getCurrentItem());

		if (currentFragment == null) {
			return false;
		}

		if (currentFragment instanceof GalleryFragment) {
			GalleryFragment fragment = ((GalleryFragment)currentFragment);
			// Non-backup galleries handle add and share. Backup galleries handle only delete, so
			// add is ignored there.
			if (!fragment.isBackup) {
					if (menuItem.getItemId() == R.id.action_add) {
						// The popup is anchored to the toolbar view that carries the clicked
						// item's id.
						View anchor = host.getView().findViewById(menuItem.getItemId());
						PopupMenu popupMenu = new PopupMenu(host.getActivity(), anchor);
						MenuInflater inflater = popupMenu.getMenuInflater();

						inflater.inflate(R.menu.popup_add_local_file_menu, popupMenu.getMenu());
						popupMenu.show();
						// The integers given to the click and dismiss listeners differ by page
						// type: 1 and 8 here, 2 and 9 for illustrations, 0 and 7 for SD storage.
						popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(host, 1));
						popupMenu.setOnDismissListener(new MenuDismissListener(8));
						return false; // don't consume event
					} else if (menuItem.getItemId() == R.id.action_share) {
						Context appContext = host.getActivity().getApplicationContext();
						// Starts from the storage check. Below Android R, a missing storage
						// permission also requests WRITE_EXTERNAL_STORAGE with request code 768
						// and blocks the import on this click.
						boolean isPermitted = MaterialUtils.checkStorageOrToast(appContext,
									R.string.message_externalstorage_not_found_cannot_use);

						// Check Android version
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
							// Check permission
							if (!MaterialUtils.hasStoragePermission(appContext)) {
								host.requestPermissions(new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								                  768);
								isPermitted = false;
							}
						}

						if (isPermitted) {
							host.showImportDialog();
							return false; // don't consume event
						}
					}
			} else if (menuItem.getItemId() == R.id.action_delete) {
					// Only asks for confirmation. The deletion runs in DeleteConfirmListener when
					// the positive button is pressed, and cancel just dismisses the dialog.
					AlertDialog alertDialog = new AlertDialog.Builder(host.getActivity())
									.setTitle(R.string.delete)
									.setMessage(host.getString(R.string.message_agree_delete))
									.setPositiveButton(
													host.getActivity().getResources().getString(R.string.delete),
													new DeleteConfirmListener(host, 0))
									.setNegativeButton(
													host.getActivity().getResources().getString(R.string.cancel),
													null)
									.setCancelable(true)
									.create();
					alertDialog.show();
					return false; // don't consume event
			}
		} else if (currentFragment instanceof IllustrationListFragment) {
			IllustrationListFragment fragment = (IllustrationListFragment)currentFragment;
			if (menuItem.getItemId() == R.id.action_add) {
				View anchor = host.getView().findViewById(menuItem.getItemId());
				PopupMenu popupMenu = new PopupMenu(host.getActivity(), anchor);
				MenuInflater inflater = popupMenu.getMenuInflater();
								 inflater.inflate(R.menu.popup_add_illustration, popupMenu.getMenu());
					 			 popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(host, 2));
								 popupMenu.setOnDismissListener(new MenuDismissListener(9));
								 popupMenu.show();
				return false; // don't consume event
			} else if (menuItem.getItemId() == R.id.action_refresh) {
				// The refresh is skipped while the shared artwork loader is busy, so loads never
				// overlap. Otherwise child 0 of the view animator is shown before reloading.
				if (!ArtworkListController.INSTANCE.isLoading()) {
					// ForceRefresh
					fragment.mViewAnimator.setDisplayedChild(0);
					fragment.refreshList();
				}
				return false; // don't consume event
			}
		} else if (currentFragment instanceof ComicListFragment) {
			ComicListFragment fragment = (ComicListFragment)currentFragment;
			if (menuItem.getItemId() == R.id.action_add) {
				fragment.addComic();
				return false; // don't consume event
			} else if (menuItem.getItemId() == R.id.action_refresh) {
				// Same guard as for illustrations, but checked against the drive list loader.
				if (!DriveListLoader.INSTANCE.isLoading()) {
					// ForceRefresh
					fragment.mViewAnimator.setDisplayedChild(0);
					fragment.refreshList();
				}
				return false; // don't consume event
			}
		} else if (currentFragment instanceof SdStorageFragment) {
			if (menuItem.getItemId() == R.id.action_add) {
				View anchor = host.getView().findViewById(menuItem.getItemId());
				PopupMenu popupMenu = new PopupMenu(host.getActivity(), anchor);
				MenuInflater inflater = popupMenu.getMenuInflater();
				inflater.inflate(R.menu.popup_add_external_storage_file_menu, popupMenu.getMenu());
				popupMenu.show();
				popupMenu.setOnMenuItemClickListener(new PopupMenuClickListener(host, 0));
				popupMenu.setOnDismissListener(new MenuDismissListener(7));
				return false; // don't consume event
			} if(menuItem.getItemId() == R.id.action_help){
				host.refreshCurrentTab();
				return false;
			}
		} else if (currentFragment instanceof CloudStorageFragment) {
			if(menuItem.getItemId() == R.id.action_help){
				host.refreshCurrentTab();
			}
		}

		// Items no branch handled end here, also unconsumed.
		return false;
	}
}
