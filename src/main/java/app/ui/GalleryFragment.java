/*
 * Shows the app's drafts, the .mdp files in the internal files directory or its backup subfolder,
 * as a paged grid, and imports picked files into that folder as new drafts. onCreateView reads the
 * backup flag set by newInstance, configures DraftListAdapter, the empty view and a load-more
 * footer, then loads page 1. loadPage appends a page to the adapter and to pendingFiles, and page
 * 1 resets both. Picker results reach onActivityResult, which hands supported URIs to
 * SaveFileTask. Permission and account results start export or cloud sync, and importFile converts
 * a picked file into a timestamped .mdp.
 */
package app.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cloud2.DriveProvider;
import app.cloud2.SyncManager;
import app.databinding.DraftListBaseBinding;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.dialog.CreateCanvasDialogListener;
import com.brivoro.android.paint.tablet.ui.dialog.DraftExportDialog;
import com.brivoro.android.paint.tablet.ui.dialog.RequestCallback;
import com.brivoro.android.paint.tablet.ui.dialog.ToolOptionMarker;
import com.brivoro.android.paint.tablet.ui.widget.EmptyView;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.brivoro.android.paint.tablet.util.SortingComparator;
import com.brivoro.drive.api.json.resources.enums.Type;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class GalleryFragment extends Fragment implements CreateCanvasDialogListener, RequestCallback, ToolOptionMarker {
	/**
	 * File objects for the drafts loaded so far, in the same order as the adapter. Cleared on page
	 * 1 and in onStop.
	 */
	public ArrayList pendingFiles;
	/**
	 * list of local art files
	 */
	public GridViewWithHeaderAndFooter mGridView;
	public ProgressDialog progressDialog;

	public DraftListBaseBinding binding;

	public LinearLayout fileSelectErrorView;

	public EmptyView emptyView;
	public SyncManager syncHelper;
	/**
	 * Set by startSync when an upload in mode 1 does not start, and consumed by onResume to retry
	 * sync.
	 */
	public boolean reloadOnResume;
	public DraftListAdapter adapter;
	public View footerView;
	public SwipeRefreshLayout refreshLayout;
	public boolean isBackup;
	public String folderPath;

	/**
	 * Both results end with a slash, and backup drafts live in a backup subfolder of the files
	 * directory.
	 */
	public static String getFolderPath(Context context, boolean isBackup) {
		if (isBackup) {
			return context.getFilesDir() + "/backup/";
		} else {
			return context.getFilesDir() + "/";
		}
	}

	/**
	 * The picked content is first copied to a temporary file named "tmp" with an extension chosen
	 * by the request code: 576 gives .mdp, 368 gives .png, 352 gives .psd, and any other code
	 * gives none. That file is then turned into a new draft named by the current time to the
	 * millisecond.
	 */
	public static void importFile(GalleryFragment owner, Uri uri, int reqCode) throws IOException {
		String tmpExt = "";
		if (reqCode == 576) {
			tmpExt = ".mdp";
		} else if (reqCode == 368) {
			tmpExt = ".png";
		} else if (reqCode == 352) {
			tmpExt = ".psd";
		}

		// The temporary file is deleted only when the import succeeds; early returns and
		// exceptions leave it in place.
		File f = new File(owner.getActivity().getFilesDir(), "tmp" + tmpExt );

		try {
			// A missing source is passed to the caller. A failed conversion is caught later by the
			// existence check.
			FileUtil.copyStreamToFile(owner.getActivity().getContentResolver().openInputStream(uri), f);
		} catch (FileNotFoundException e) {
			throw e;
		}


		String srcPath = f.getParent();
		String srcFileName = f.getName();
		String destDirPath = owner.getActivity().getFilesDir().toString();
		String destFileName = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mdp";
		String ext = "";

		// The extension comes from the temporary name, so it follows the request code and not the
		// URI. With an unknown code the name is just "tmp", ext stays empty, and the final else
		// returns without creating a draft.
		int pos = srcFileName.lastIndexOf(".");
		if (pos != -1) {
			ext = srcFileName.substring(pos);
		}


		if (".mdp".equalsIgnoreCase(ext)) {
			// don't convert, just copy.
			if (StringUtils.isEmpty(FileUtil.copyFile(srcPath + "/", destDirPath + "/", srcFileName, destFileName))) {
				return;
			}
		} else if (".jpg".equalsIgnoreCase(ext) ||
				".jpeg".equalsIgnoreCase(ext)) {
			Bitmap decodedBitmap = (BitmapFactory.decodeFile(f.getPath()));
			// The native temp folder is set to the source directory while opening, then switched
			// to the destination before saving the .mdp.
			PaintActivity.nSetTmpFolder(srcPath);
			PaintActivity.nOpenBitmap(decodedBitmap);
			PaintActivity.nSetTmpFolder(destDirPath + "/");
			PaintActivity.nSaveMDP(destDirPath + "/" +destFileName);

		} else if (".png".equalsIgnoreCase(ext)) {
			Bitmap decodedBitmap = (BitmapFactory.decodeFile(f.getPath()));

			PaintActivity.nSetTmpFolder(srcPath);
			PaintActivity.nOpenBitmap(decodedBitmap);
			PaintActivity.nSetTmpFolder(destDirPath + "/");
			PaintActivity.nSaveMDP(destDirPath + "/" + destFileName);

		} else if (".psd".equalsIgnoreCase(ext)) {
			// A PSD is opened by the native code from its path, with no decoding in Java.
			PaintActivity.nOpenPSD(f.getPath()); // open
			PaintActivity.nSetTmpFolder(destDirPath + "/");
			PaintActivity.nSaveMDP(destDirPath + "/" + destFileName);
		} else {
			return;
		}

		// Every conversion branch reaches this check, so a missing output from any of them is
		// reported to the caller as an IOException.
		if (!FileUtil.fileExists(destDirPath + "/" + destFileName)) {
			// file operation failed.
			throw new IOException();
		}

		// get rid of our temporary file.
		f.delete();

	}

	/**
	 * onCreateView reads ARG_FOR_BACKUP from these arguments, so the fragment is meant to be
	 * created through this method.
	 */
	public static GalleryFragment newInstance(boolean isBackup) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("ARG_FOR_BACKUP", isBackup);
		GalleryFragment fragment = new GalleryFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * True only while the host is an ArtworkListActivity in file-select mode. Returns false when
	 * the fragment is detached.
	 */
	public final boolean isLaunchedFromList() {
		if(getActivity() == null) { return false; }

		if (getActivity() instanceof ArtworkListActivity) {
			ArtworkListActivity activity = (ArtworkListActivity) getActivity();
			return activity.modeFileSelect;
		}
		return false;
	}

	/**
	 * loads the given page of artwork files into the list
	 */
	public final void loadPage(int page) {
		String srcFolderPath = GalleryFragment.getFolderPath(getActivity(), isBackup);
		int itemsInPage = isBackup? 10 : 8;

		// get list of files in the folder.
		File srcFolder = new File(srcFolderPath);

		File[] files = srcFolder.listFiles();
		// listFiles returns null when the folder is missing or cannot be read, and that case is
		// treated as an empty folder.
		if (files == null) files = new File[0];

		ArrayList<String> list = new ArrayList<>();
		for (File file : files) {
			if (file == null) continue;
			// Only visible regular files whose names end in .mdp count as drafts.
			if (file.isFile() && !file.isHidden()) {
				String name = file.getName();
				if (name.endsWith(".mdp")) {
					list.add(name);
				}
			}
		}
		// The whole list is sorted before slicing, so each page is a fixed window into the same
		// sorted order.
		Collections.sort(list, new SortingComparator(srcFolderPath, 1));

		ArrayList<String> items = new ArrayList<>();
		// Example: with 8 per page, page 2 gives startId 8 and endId 15, taking sorted entries 8
		// through 15. A page past the end takes nothing.
		int startId = (page - 1) * itemsInPage;
		int endId = page * itemsInPage - 1;
		for (int i = startId; i < list.size(); i++) {
			if (i > endId) break;

			items.add(list.get(i));
		}

		// The empty view replaces the grid only for an empty first page; an empty later page
		// leaves the grid shown.
		if (items.size() == 0 && page == 1) {
			emptyView.setDisplayedChild(2);
			emptyView.setVisibility(View.VISIBLE);
			mGridView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			mGridView.setVisibility(View.VISIBLE);
		}

		// Page 1 clears both the adapter and pendingFiles, so a refresh replaces the list instead
		// of appending to it.
		if (page == 1) {
			adapter.clear();
			pendingFiles.clear();
		}
		adapter.addAll(items);

		// load info about pending files.
		ArrayList<File> pageFiles;
		ArrayList<File> pending = pendingFiles;
		String folder = GalleryFragment.getFolderPath(getActivity().getApplicationContext(), isBackup) + "/";
		pageFiles = new ArrayList();
		// If building the File objects throws, this page adds nothing to pendingFiles, while its
		// names stay in the adapter.
		try {
			String file;
			for (int i = 0; i < items.size(); i++) {

				if (!TextUtils.isEmpty(folder)) {
					file = folder + items.get(i);
				} else {
					file = items.get(i);
				}
				File f = new File(file);
				pageFiles.add(f);
			}

		} catch (Exception ex) {
			pageFiles = new ArrayList();
		}
		pending.addAll(pageFiles);

		// show the "Load more" button if needed.
		if (FileUtils.getFileCount(GalleryFragment.getFolderPath(getActivity().getApplicationContext(), isBackup)) > adapter.getCount()) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
		// Stops the pull-to-refresh spinner started by the swipe gesture, whose listener calls
		// loadPage(1).
		refreshLayout.setRefreshing(false);
	}


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		binding = DraftListBaseBinding.inflate(inflater, container, false);


		Bundle bundle = getArguments();
		isBackup = bundle.getBoolean("ARG_FOR_BACKUP");

		refreshLayout = binding.swipeLayout;
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				loadPage(1);
			}
		});

		pendingFiles = new ArrayList();

		emptyView = binding.emptyView;
		// In file-select mode or for backups, the empty view shows no button. Otherwise it offers
		// a new canvas.
		if (isLaunchedFromList() || isBackup) {
			emptyView.setNoItemMessage(R.string.message_no_artwork);
			emptyView.hideNoItemButton();
		} else {
			emptyView.setNoItemMessage(R.string.message_artwork_empty);
			emptyView.setNoItemButtonText(R.string.new_canvas);
			emptyView.setNoItemButtonIcon(R.drawable.ic_paint_small);
		}

		emptyView.setListener(new FileActionListener(this));

		adapter = new DraftListAdapter(getActivity(), R.layout.list_item_drafts, new ArrayList());
		// These adapter fields are filled before setAdapter so that getView finds them set.
		// Orientation is captured once here, not on each view.
		adapter.screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
		adapter.columnCount = getActivity().getResources().getInteger(R.integer.num_columns_page);
		adapter.orientation = getActivity().getResources().getConfiguration().orientation;
		adapter.inflater = LayoutInflater.from(getActivity());
		adapter.hideActions = isLaunchedFromList();
		adapter.isBackup = isBackup;

		adapter.listener = new FileActionListener(this);
		mGridView = binding.gridViewDraftList;

		// The footer is added to the grid but hidden until loadPage finds more files than are
		// shown.
		footerView = inflater.inflate(R.layout.list_footer_button, null);
		Button button = (Button) footerView.findViewById(R.id.buttonFooter);
		button.setOnClickListener(new LoadMoreClickListener(this));
		mGridView.addFooterView(footerView);
		footerView.setVisibility(View.GONE);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new ImageItemClickListener(this));

		fileSelectErrorView = binding.getRoot().findViewById(R.id.fileSelectErrorView);
		boolean warn = false;
		// When the list activity asks for selection type 1, an error view replaces both the grid
		// and the empty view, and no page is loaded.
		if (isLaunchedFromList() && getActivity() instanceof ArtworkListActivity) {
			ArtworkListActivity activity = (ArtworkListActivity) getActivity();
			if (activity.fileSelectType == 1) {
				warn = true;
			}
		}
		if (warn) {
			fileSelectErrorView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			mGridView.setVisibility(View.GONE);
		} else {
			fileSelectErrorView.setVisibility(View.GONE);
			if (FileUtil.checkStorageAvailable(getActivity().getApplicationContext(), R.string.message_externalstorage_not_found)) {
				FileUtils.getExternalStoragePath(getActivity());
			}

			// The native temp folder points at the draft folder and a tmp subdirectory exists
			// before the first page loads.
			PaintActivity.nSetTmpFolder(GalleryFragment.getFolderPath(getActivity().getApplicationContext(), isBackup) + "/");

			FileUtil.createDirectory(getActivity().getFilesDir().toString() + "/" + "tmp/");

			loadPage(1);
		}

		reloadOnResume = false;
		return binding.getRoot();
	}

	@Override
	public final void onDestroy() {
		// The null check covers a fragment whose sync helper was never set.
		if (syncHelper != null) syncHelper.enabled = false;
		super.onDestroy();
	}

	@Override
	public final void onSuccess(String message) {
	}

	@Override
	public final void onFailure() {
		Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.message_publish_error), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For 768 and 896, the action runs only if the first permission was granted. Other codes
		// are ignored.
		switch (requestCode) {
			case 768:
				// start exporter
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					DraftExportDialog exportdialog = new DraftExportDialog();
					exportdialog.show(getFragmentManager(), null);
				}
				break;
			case 896:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					startSync();
				}
				break;
			default:

		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Reloads page 1 when nothing is shown, as after onStop cleared the adapter, unless the
		// list activity requested selection type 1.
		if (adapter == null || adapter.getCount() == 0) {
			boolean launchedFromList = false;
			if (getActivity() != null) {
				if (getActivity() instanceof ArtworkListActivity) {
					ArtworkListActivity activity = (ArtworkListActivity) getActivity();
					launchedFromList = activity.fileSelectType == 1;
				}
			}
			if (!launchedFromList) {
				loadPage(1);
			}
		}

		// Retries a sync flagged by startSync, but only if the sync service has an account for
		// this activity.
		if (reloadOnResume) {
			if (syncHelper != null) {
				FragmentActivity activity = getActivity();
				if (syncHelper.service.hasAccount(activity))
					startSync();
			}
			reloadOnResume = false;
		}

	}

	public final void showProgress() {
		// Orientation is locked even when a dialog is already showing, and hideProgress unlocks
		// it.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);

		if (progressDialog != null && progressDialog.isShowing()) {
			// already showing.
			return;
		}

		progressDialog = ProgressDialog.show(getActivity(), null, getString(R.string.message_processing), false, false);
		progressDialog.show();
	}

	/**
	 * Any exception is swallowed, including the one thrown when no dialog was ever created.
	 */
	public final void hideProgress() {
		try {
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			progressDialog.dismiss();
		} catch (Exception e) {
		}
	}

	@Override
	public final void onStop() {
		super.onStop();

		// Emptying the adapter here makes onResume reload page 1.
		adapter.clear();
		adapter.notifyDataSetChanged();
		pendingFiles.clear();
	}

	public final void startSync() {
		showProgress();

		SyncManager syncHelper = this.syncHelper;

		// If upload does not start and the helper is in mode 1, the dialog is closed and the sync
		// is retried on the next resume. In other modes the dialog is left showing here.
		if (!syncHelper.upload(getActivity(), true, new FileActionListener(this))) {
			if (syncHelper.mode == 1) {
				hideProgress();
				reloadOnResume = true;
			}
		}
	}

	@Override
	public final void showCanvasSize(int width, int height, int dpi) {
		// Request code 400 makes onActivityResult offer the review prompt when the canvas activity
		// returns.
		startActivityForResult(PaintActivity.createIntent(getActivity(), null, true, null, null, Type.ILLUSTRATION, width, height, dpi),
				400);
	}

	@Override
	public final void showCanvasSettings(int width, int height, int dpi, String convertedWidth, String convertedHeight,
							   String convertedDpi, int unitType, boolean checkerBackground, int bgColor) {
		// The converted values, unit, background flag and color are not used; only width, height
		// and dpi reach the canvas.
		startActivityForResult(PaintActivity.createIntent(getActivity(), null, true, null, null, Type.ILLUSTRATION, width, height, dpi),
				400);
	}

	@Override
	public final void onMessage(String message) {
		// The message is treated as the file name of a draft to duplicate.
		duplicateToFiles(message);
	}

	public final void duplicateToFiles(String filename) {
		// The copy always goes from and to the non-backup files directory, whatever isBackup is,
		// and page 1 is reloaded afterwards.
		String destFileName = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + ".mdp";
		String srcFilePath = getActivity().getApplicationContext().getFilesDir().toString() + "/";
		String destDirPath = srcFilePath;
		FileUtil.copyFile(srcFilePath, destDirPath, filename, destFileName);
		// refresh list
		loadPage(1);
	}

	@Override
	public final void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);

		// Handled before the temp folder reset below, so these results leave the native temp
		// folder unchanged.
		if (reqCode == 1280 && resultCode == Activity.RESULT_OK) {
			startSync();
			return;
		}

		if (reqCode == 1056) {
			if (resultCode == Activity.RESULT_OK) {
				// The account name is saved only when present, but sync starts on any OK result.
				String accountName = data.getStringExtra("authAccount");
				if (null != accountName) {
					DriveProvider.saveAccountName(getActivity(), accountName);
				}

				startSync();
			}
			return;
		}

		// Reset for every result except 1056 and an OK 1280, and before the activity null check.
		PaintActivity.nSetTmpFolder(GalleryFragment.getFolderPath(getActivity().getApplicationContext(), isBackup) + "/");


		Activity activity = getActivity();
		if (activity == null) {
			return;
		}

		// Results for 400 and 640 never reach the import code below, whatever their result code.
		if (400 == reqCode ||
				640 == reqCode) {

			// rate-app dialog
			if (AppUtils.shouldShowReview(activity.getApplicationContext())) {
				AppUtils.requestReview(getActivity(), null);
			}

			return;
		}

		if (resultCode != Activity.RESULT_OK) return;

		// An OK result without a URI shows a toast and imports nothing.
		if (data == null || data.getData() == null) {
			Toast.makeText(getActivity().getApplicationContext(), R.string.message_cannot_get_data, Toast.LENGTH_SHORT).show();
			return; // exit immediately.
		}

		Uri uri = data.getData();

		// The request code is passed along, so whether a file is supported depends on which picker
		// was used.
		if (!FileUtil.isSupportedFile(getActivity(), uri, reqCode)) {
			Toast.makeText(getActivity(), R.string.message_unsupported_file, Toast.LENGTH_SHORT).show();
			return; // exit immediately.
		}

		// start async task.
		new SaveFileTask(this, getActivity(), reqCode, uri).execute();
	}

}
