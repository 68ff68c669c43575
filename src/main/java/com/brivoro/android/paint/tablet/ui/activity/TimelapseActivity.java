/*
 * Plays back the saved frames of a timelapse and exports them as a video. onCreate lists the image
 * files in the timelapse directory for the intent's UUID and records the largest width and height,
 * rounding each up to an even number. It then sorts the files and shows the first frame, after
 * which the seek bar, run, pause and make-video listeners drive showFrame and the export. Every
 * frame is drawn centred on a canvas of that common size, with a watermark unless one of three
 * preference checks passes. Export goes through showExportDialog, the dialog's listener and
 * exportVideo, which share the tempVideoFile field.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ExportOrUploadTask;
import com.brivoro.android.paint.tablet.api.MediaScanListener;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.MaterialUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import org.apache.commons.lang.StringUtils;

public class TimelapseActivity extends BaseActivity {

	public Unbinder unbinder;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.timelapseSeekBar)
	SeekBar mSeekBar;

	@BindView(R.id.timelapseMakeVideo)
	Button mButtonMakeVideo;

	@BindView(R.id.timelapsePos)
	TextView mTextPos;

	@BindView(R.id.timelapseImage)
	ImageView mImageView;

	@BindView(R.id.timelapseNumOfImages)
	TextView mTextNumOfImages;

	@BindView(R.id.timelapseRun)
	ImageButton mButtonRun;

	@BindView(R.id.timelapsePause)
	ImageButton mButtonPause;

	@BindView(R.id.timelapsePauseLayout)
	ConstraintLayout mPauseLayout;

	public String uuid;
	public File dataDir;

	/**
	 * Frame files in playback order after the sort in onCreate. Seek bar positions index into this
	 * list starting from 0.
	 */
	public ArrayList<File> imageFiles;
	public TimelapseSeekBarTask playbackTask;
	public Timer playbackTimer;

	public static final int INITIAL_INDEX = 0;

	public ProgressDialog progressDialog = null;

	/**
	 * Largest frame width and height, each rounded up to an even number. Every displayed frame is
	 * padded to this size.
	 */
	public int maxWidth = 0;
	public int maxHeight = 0;

	public Uri exportUri = null;

	/**
	 * Source file for the copy in exportVideo. It is reset to null each time the export dialog
	 * opens, and exportVideo deletes it.
	 */
	public File tempVideoFile = null;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timelapse);
		unbinder = ButterKnife.bind(this);

		// Set before any of the early returns below, so the toolbar's navigation still works when
		// loading the frames fails.
		mToolbar.setNavigationOnClickListener(new TimelapseButtonListener(this, 2));

		uuid = getIntent().getStringExtra("UUID");
		String title = getIntent().getStringExtra("title");
		// The launching intent must carry extras, since getExtras() is used directly and dataDir
		// is read from them as a File.
		dataDir = (File) getIntent().getExtras().get("dataDir");
		mToolbar.setTitle(title);

		mSeekBar.setEnabled(false);

		imageFiles = new ArrayList<>();

		// A missing directory returns here with the seek bar disabled and no playback listeners
		// attached.
		File imageTempDir = new File(AppUtils.getTimelapseDir(this, uuid));
		if (imageTempDir.exists()) {
			for (String fileName : imageTempDir.list()) {
				File imageFile = new File(imageTempDir.getAbsolutePath() + File.separator + fileName);
				imageFiles.add(imageFile);
				// Width and height come from indices 0 and 1 of the returned array. A zero in
				// either shows an error dialog and stops loading, leaving the listeners unset.
				int[] sizeArray = PaintActivity.nGetImageSizeFromPNG(imageFile.getAbsolutePath());
				int width = sizeArray[0];
				int height = sizeArray[1];
				if (0 == width || 0 == height) {
					new AlertDialog.Builder(TimelapseActivity.this)
							.setMessage(R.string.system_error)
							.setPositiveButton(getApplicationContext().getResources().getString(R.string.ok),
									new ErrorDialogListener(this, 0))
							.setCancelable(false)
							.show();
						return;
				}
				if (maxWidth < width) maxWidth = width;
				if (maxHeight < height) maxHeight = height;
			}
		} else {
			return;
		}

		// Odd sizes are rounded up to the next even value, so 1001 x 700 becomes 1002 x 700. Each
		// frame is later centred within this size.
		if (maxWidth % 2 == 1) {
			maxWidth++;
		}

		if (maxHeight % 2 == 1) {
			maxHeight++;
		}

		// A directory that exists but is empty ends here, again with the seek bar disabled.
		if (0 == imageFiles.size()) {
			return;
		}

		imageFiles.sort(new SortComparator(0));

		// The label is 1-based while the seek bar is 0-based: five files give a maximum of 4 and
		// the text "1 / 5" at progress 0.
		mTextPos.setText(1 + " / " + imageFiles.size());
		mTextNumOfImages.setText(imageFiles.size()+"");
		mSeekBar.setEnabled(true);
		mSeekBar.setMax((imageFiles.size() - 1));
		mSeekBar.setProgress(0);
		showFrame(0);

		mSeekBar.setOnSeekBarChangeListener(new TimelapseSeekListener(this));
		mButtonRun.setOnClickListener(new TimelapseButtonListener(this, 0));
		mButtonPause.setOnClickListener(new TimelapseButtonListener(this, 1));
		mButtonMakeVideo.setOnClickListener(new TimelapseButtonListener(this, 3));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		unbinder.unbind();

		// Cancels the playback task and timer and dismisses any progress dialog, so none of them
		// outlives the activity.
		if (null != playbackTask) {
			playbackTask.cancel();
			playbackTask = null;
		}

		if (null != playbackTimer) {
			playbackTimer.cancel();
			playbackTimer = null;
		}

		if (null != progressDialog) {
			progressDialog.dismiss();
			progressDialog = null;
		}

	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// Only the first result is checked. A grant opens the export dialog; anything else
			// shows a toast.
			case 768:
				// If request is cancelled, the result arrays are empty.
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					showExportDialog();
				} else {
					Toast.makeText(this, R.string.message_permission_reqired, Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	/**
	 * Creates a new ARGB_8888 bitmap of the given size on every call and draws the original onto
	 * it.
	 */
	public final Bitmap createFrameBitmap(Bitmap original, int maxWidth, int maxHeight) {
		Bitmap bmp = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bmp);

		// Centres the frame. For example, a 900 x 800 frame on a 1002 x 800 canvas gets x = 51 and
		// y = 0.
		int x = (maxWidth - original.getWidth()) / 2;
		int y = (maxHeight - original.getHeight()) / 2;
		canvas.drawBitmap(original, x, y, null);
		// The watermark is drawn only when all three checks are false; if any one is true, the
		// frame is left unmarked.
		boolean allowAd = AppUtils.getBooleanPref(this, "pref_buy_no_ad_item", false)
				|| AppUtils.getBooleanPref(this, "pref_buy_subscription1", false)
				|| MaterialUtils.isAdsAllowed(this);

		// 広告が出るときには透かしをいれる
		if (!allowAd) {
			Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.ic_timelapse_watermark);
			// Places the watermark 4 pixels in from the top and right edges of the canvas.
			canvas.drawBitmap(watermark, maxWidth-watermark.getWidth()-4, 4, null);
		}

		return bmp;
	}

	/**
	 * Copies tempVideoFile into the public Movies directory, scans the copy as video/mp4 and
	 * returns a FileProvider content URI for it, or null on failure. tempVideoFile must be set
	 * before the call, and every path after the copy deletes it.
	 */
	public final Uri exportVideo() {
		String fileName = "export" + ExportOrUploadTask.createTimestamp();

		File exportPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
		File exportDirectory =  new File(exportPath, "BrivoRoPaintTimelapse");
		// Falls back to the Movies directory itself when the subfolder neither exists nor can be
		// created.
		if (exportDirectory.exists() || exportDirectory.mkdirs()) {
			exportPath = exportDirectory;
		}

		String exportFileName = MaterialUtils.copyFile(
				tempVideoFile.getParent() + "/",
				exportPath.getAbsolutePath() + "/",
				tempVideoFile.getName(),
				fileName + ".mp4"
		);

		// An empty name from copyFile is treated as a failed copy. Otherwise the returned name is
		// joined to the export directory.
		if (StringUtils.isEmpty(exportFileName)) {
			Toast.makeText(this, R.string.system_error, Toast.LENGTH_SHORT).show();
			tempVideoFile.delete();
			return null;
		}

		File exportFile = new File(exportPath.getAbsolutePath() + "/" + exportFileName);

		try {
			// The finally block deletes the temporary file whether the scan call succeeds or
			// throws; a throw returns null.
			MediaScannerConnection.scanFile(
					this,
					new String[]{exportFile.getAbsolutePath()},
					new String[]{"video/mp4"},
					new MediaScanListener(2)
			);
		} catch (Exception e) {
			return null;
		} finally {
			tempVideoFile.delete();
		}

		Uri exportUri = null;
		try {
			// FileProvider throws IllegalArgumentException for a file outside its configured
			// roots, and in that case null is returned.
			exportUri = FileProvider.getUriForFile(this, "com.brivoro.android.paint.tablet.fileprovider", exportFile);
		} catch (IllegalArgumentException e) {
			exportFile.toString();
		}

		return exportUri;
	}

	public final void showExportDialog() {
		// The output path is the external cache directory plus the UUID with an .mp4 suffix, so
		// exports of the same timelapse reuse one file name.
		String outFileName = uuid + ".mp4";
		File outputFile = new File(this.getExternalCacheDir(), outFileName);

		LayoutInflater layoutInflater = LayoutInflater.from(this);
		View secSettingsView = layoutInflater.inflate(R.layout.dialog_timelapse_export_settings, null);
		EditText editVideoSecTextField = (EditText) secSettingsView.findViewById(R.id.editTextVideoSec);
		tempVideoFile = null;

		editVideoSecTextField.setInputType(InputType.TYPE_CLASS_NUMBER);
		editVideoSecTextField.setHint(R.string.message_export_timelapse1);

		// Only a positive button is set. Its listener receives the target file and the seconds
		// field.
		new AlertDialog.Builder(this)
				.setTitle(R.string.message_export_timelapse2)
				.setMessage(R.string.message_export_timelapse3)
				.setView(secSettingsView)
				.setPositiveButton(R.string.ok, new ExportDialogListener(1, this, outputFile, editVideoSecTextField))
				.show();
	}

	public final void showFrame(int index) {
		// An index at or past the end returns without changing the display.
		if (index >= imageFiles.size()) return;

		mTextPos.setText(String.valueOf(index + 1) + " / " + imageFiles.size());
		// Every call decodes the file again and builds a new padded bitmap through
		// createFrameBitmap.
		Bitmap original = BitmapFactory.decodeFile(imageFiles.get(index).getAbsolutePath());
		Bitmap bmp = createFrameBitmap(original, maxWidth, maxHeight);
		mImageView.setImageBitmap(bmp);
	}
}
