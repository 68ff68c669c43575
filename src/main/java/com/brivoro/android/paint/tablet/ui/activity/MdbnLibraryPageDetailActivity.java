/*
 * Shows one library page with its thumbnail, description and optional video, web and recent-file
 * buttons, and starts the download of the page's model file behind a video-ad gate. onCreate reads
 * the page and book id from the intent and finishes at once without a page. Otherwise it loads the
 * thumbnail, calls refreshViews, attaches listeners and observes the ad view model's two event
 * streams. startDownload either sends the model-file request under the manager's lock or asks the
 * ad helper for an ad; needsAdToDownload chooses by comparing a per-page timestamp preference with
 * a ten-minute window.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.paint.AdFeature;
import app.paint.AdViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ResultDispatcher;
import com.brivoro.android.paint.tablet.model.Image;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryModelFileDetailResponse;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryPage;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.squareup.picasso.Picasso;

/**
 * Mdbn Library
 * <p>
 * Activity PageDetailActivity
 */
public class MdbnLibraryPageDetailActivity extends BaseAdActivity {
	public static final int NONE = 0;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.page_thumbnail)
	ImageView mThumbnail;
	@BindView(R.id.page_description)
	TextView mDescription;
	@BindView(R.id.open_web_url)
	Button mOpenWebUrl;
	@BindView(R.id.open_video_url)
	Button mOpenVideoUrl;

	@BindView(R.id.mdp_download)
	Button mDownload;
	@BindView(R.id.mdp_download_description)
	TextView mDownloadButtonNeedAdDescription;
	@BindView(R.id.mdp_share)
	Button mShare;
	@BindView(R.id.mdp_recent)
	Button mRecent;
	/**
	 * Path read from preferences under a key built from the model file id; refreshViews shows the
	 * recent button only when this path is set and the file exists.
	 */
	public String lastDownloadedFile;
	public ProgressDialog progressDialog;
	/**
	 * Page whose download is deferred until a result with request code 256; onCreate clears it and
	 * onActivityResult uses it and then clears it.
	 */
	public MdbnLibraryPage pendingPage;
	public Unbinder unbinder;
	public AdViewModel adHelper;
	public MdbnLibraryPage page;
	public int bookId;

	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mdbn_library_page_detail);

		unbinder = ButterKnife.bind(this);
		Intent intent = getIntent();
		
		pendingPage = null;
		// A missing extra leaves page null, and the check below finishes the activity before any
		// later line dereferences it.
		page = (MdbnLibraryPage)intent.getSerializableExtra("page");
		bookId = intent.getIntExtra("bookId", 0);
		if(page==null)
		{
			finish();
			return;
		}
		mToolbar.setTitle(page.getTitle());

		// The key joins a fixed prefix and the model file id; for example, id 42 gives
		// MdbnLibraryLastDownloadMdp_42.
		lastDownloadedFile = AppUtils.getStringPref(this,
				"MdbnLibraryLastDownloadMdp_" + page.getModelFileId(), "");

		Image thumbnailImage = page.getThumbnailImage();
		// A thumbnail whose url is empty falls back to the bundled placeholder, just like a
		// missing thumbnail.
		if (thumbnailImage != null && !thumbnailImage.getUrl().isEmpty()) {

			String url = thumbnailImage.getUrl();
			Picasso.get().load(url)
					.placeholder(R.drawable.ic_placeholder_white)
					.fit().centerInside()
					.into(mThumbnail);
		} else {
			Picasso.get().load(R.drawable.ic_placeholder)
					.placeholder(R.drawable.ic_placeholder)
					.into(mThumbnail);
		}

		// Called after the page is known, so the button visibility matches this page's urls and
		// the stored download.
		refreshViews();

		mToolbar.setNavigationOnClickListener(new LibraryPageClickListener(this, 0));
		mOpenVideoUrl.setOnClickListener(new LibraryPageClickListener(this, 1));
		mOpenWebUrl.setOnClickListener(new LibraryPageClickListener(this, 2));
		mDownload.setOnClickListener(new LibraryPageClickListener(this, 3));
		mShare.setOnClickListener(new LibraryPageClickListener(this, 4));
		mRecent.setOnClickListener(new LibraryPageClickListener(this, 5));
		// The provider is scoped to this activity, so the same AdViewModel outlives configuration
		// changes; each observer gets a distinct integer.
		adHelper = new ViewModelProvider(this).get(AdViewModel.class);
		adHelper.adEvents().observe(this, new PageDetailAdObserver(this, 0));
		adHelper.eraserEvents().observe(this, new PageDetailAdObserver(this, 1));

	}

	/**
	 * Returns true only after starting ExternalLoadingActivity with the uri. An
	 * IllegalStateException from the type checks is swallowed and yields false.
	 */
	public static boolean handleIncomingUri(MdbnLibraryPageDetailActivity activity, Uri uri) {
		// Open the file in ExternalLoadingActivity if it is of a supported type
		try {
			if (FileUtil.isSupportedFile(activity, uri, 576
			) || FileUtil.isSupportedFile(activity, uri, 368
			)) {
				Intent intent = new Intent(activity, ExternalLoadingActivity.class);
				intent.putExtra("key_content_uri", uri);
				activity.startActivity(intent);
				return true;
			}
		} catch (IllegalStateException ignored) {
		}
		return false;
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();

		unbinder.unbind();
		// Dismissing the dialog while the activity is destroyed keeps its window from outliving
		// the activity; nulling it prevents a second dismiss.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Requests the page's model file, or shows a video ad first when one is required.
	 */
	public final void startDownload() {
		if (!needsAdToDownload()) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.message_processing));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.show();

			ApiRequestManager apiRequestManager = new ApiRequestManager(14);
			int pageId = page.getId();
			int modelFileId = page.getModelFileId();
			ActivityRef callback = new ActivityRef(this, 19);
			// The callback and task are attached to the manager under its lock, and a manager that
			// already holds a task rejects another with an exception.
			synchronized (apiRequestManager) {
				if (apiRequestManager.task != null) {
					throw new IllegalStateException("This task can't run concurrently.");
				}
				apiRequestManager.callback = callback;
				AsyncTask task = new ApiRequestTask2(MdbnLibraryModelFileDetailResponse.class,
						1, new ResultDispatcher(apiRequestManager, 14));
				// The path embeds both ids; for example, page 5 with model file 9 gives
				// /pub-api/v1/paint_libraries/pages/5/model_files/9/.
				Object[] params = {this, "/pub-api/v1/paint_libraries/pages/" + pageId + "/model_files/" + modelFileId + "/",
						""};
				// The shared thread pool runs the request without queueing behind other AsyncTasks
				// on the default serial executor.
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
				apiRequestManager.task = task;
			}
		} else {
			// When tryShowAd returns false, no ad was shown and the user gets a short toast
			// instead of a download.
			if (!adHelper.tryShowAd(this, AdFeature.LIBRARY_DOWNLOAD)) {
				Toast.makeText(this, R.string.Unable_to_retrieve_the_advertisement, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Check if user needs to watch a Vide ad in order to download.
	 * <p>
	 * The lock expires after 10 min.
	 *
	 * @return TRUE if user needs to watch a video ad in order to download.
	 */
	public final boolean needsAdToDownload() {
		// An ad is required only when ads apply and at least 600000 ms have passed since the
		// stored per-page watch time; for example, after a watch at 1,000,000 ms no ad is needed
		// until 1,600,000 ms.
		return AdsHelper.shouldShowAd(getApplicationContext(), true)
				&& AppUtils.getLongPref(this, "MdbnLibraryWatchVideoAdAt_" + page.getId()) + 10 * 60 * 1000 <= System.currentTimeMillis();
	}

	public final void refreshViews() {

		// Returns early when the page or any checked view is null, for example after unbind has
		// nulled the fields.
		if (page == null || mDescription == null || mOpenVideoUrl == null || mOpenWebUrl == null || mRecent == null) {
			return;
		}

		if (page.getDescription() != null && !page.getDescription().isEmpty()) {
			mDescription.setText(page.getDescription());
			mDescription.setVisibility(View.VISIBLE);
		} else {
			mDescription.setVisibility(View.GONE);
		}

		if (page.getVideoPublicUrl() != null && !page.getVideoPublicUrl().isEmpty()) {
			mOpenVideoUrl.setVisibility(View.VISIBLE);
		} else {
			mOpenVideoUrl.setVisibility(View.GONE);
		}

		if (page.getDocumentPublicUrl() != null && !page.getDocumentPublicUrl().isEmpty()) {
			mOpenWebUrl.setVisibility(View.VISIBLE);
		} else {
			mOpenWebUrl.setVisibility(View.GONE);
		}

		if (!lastDownloadedFile.isEmpty() && FileUtil.fileExists(lastDownloadedFile)) {
			mRecent.setVisibility(View.VISIBLE);
		} else {
			mRecent.setVisibility(View.GONE);
		}

		// The plain label and hidden hint are restored first, so an earlier ad-required state does
		// not remain after the lock is lifted.
		mDownload.setText(R.string.download);
		mDownloadButtonNeedAdDescription.setVisibility(View.GONE);
		if (needsAdToDownload()) {
			mDownload.setText(R.string.watch_video_ad_to_download);
			mDownloadButtonNeedAdDescription.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Resumes only for request 256, a logged-in user and a deferred page: the page becomes
		// current, the download starts, and only then is the deferral cleared.
		if (requestCode == 256 && ApiRequestFactory.isLoggedIn(this) && pendingPage != null) {
			pendingPage.getTitle();
			page = pendingPage;
			startDownload();
			pendingPage = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		adHelper.recordAdShown(this, AdFeature.LIBRARY_DOWNLOAD);
	}
}
