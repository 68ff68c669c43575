/*
 * Builds each grid cell for a list of draft file names. It sizes the thumbnail frame from the
 * screen width and column count, loads the draft's thumbnail, shows the draft file's last-modified
 * time and size, and wires the more and delete buttons. The creating fragment sets screenWidth,
 * columnCount, orientation, inflater, hideActions and isBackup after construction, and getView
 * reads all of them, so they must be set before the grid first asks for a view.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.util.MaterialUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class DraftListAdapter extends ArrayAdapter {
	public FileActionListener listener;
	public boolean hideActions;
	public LayoutInflater inflater;
	public float screenWidth;
	public int columnCount;
	public int orientation;
	/**
	 * Recomputed on every getView call from the current width, column count and orientation.
	 */
	public int thumbnailHeight;
	public boolean isBackup;

	public DraftListAdapter(Context context, int textViewResourceId, List objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public final View getView(final int position, View cellView, ViewGroup parent) {
		// 1.414 is the aspect ratio of A-series paper
		int columnWidth = (int) screenWidth / columnCount;
		// Example: 1200 px wide with 3 columns gives columnWidth 400. In portrait the height is
		// (int)(400 * 1.414) = 565. In landscape it is 400 / 3 = 133 by integer division, then
		// (int)(133 * 1.414) = 188.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			thumbnailHeight = (int) (columnWidth / columnCount * 1.414);
		} else {
			thumbnailHeight = (int) (columnWidth * 1.414);
		}
		// The height is applied only when a cell is first inflated, so a recycled cell keeps the
		// height it was given then.
		if (cellView == null) {
			cellView = inflater.inflate(R.layout.list_item_drafts, null);
			FrameLayout layout = (FrameLayout) cellView.findViewById(R.id.layout_thumbnail_frame);
			layout.getLayoutParams().height = thumbnailHeight;
		}

		Context context = getContext();
		String folderPath = GalleryFragment.getFolderPath(context, isBackup);

		// Ensures a separator before the file name is appended to build the draft's path.
		if (!folderPath.endsWith("/")) {
			folderPath += "/";
		}
		String mdpFilePath =  folderPath + getItem(position);

		PaintActivity.nSetTmpFolder(folderPath + "/");

		// The thumbnail is loaded from disk on each getView call, including for recycled cells.
		Bitmap bitmap = MaterialUtils.loadThumbnail(folderPath, (String) getItem(position));

		// When no thumbnail loads, the image, date and size are cleared.
		if (null != bitmap) {
			ImageView imageView = (ImageView) cellView.findViewById(R.id.image_preview);
			imageView.setImageBitmap(bitmap);

			TextView textDraftName = (TextView) cellView.findViewById(R.id.text_draft_name);
			TextView textFileSize = (TextView) cellView.findViewById(R.id.text_file_size);

			SimpleDateFormat simpleDateFormat =
					new SimpleDateFormat("yyyy/MM/dd HH:mm");

			// The date and size describe the draft file itself, not its thumbnail.
			File mdpFile = new File(mdpFilePath);
			long lastModifiedValue = mdpFile.lastModified();
			String lastModifiedDate = simpleDateFormat.format(new Date(lastModifiedValue));
			String size = FileUtils.getSizeStr(getContext(), mdpFile.length());

			textDraftName.setText(lastModifiedDate);
			textFileSize.setText(size);
		} else {
			((ImageView) cellView.findViewById(R.id.image_preview)).setImageDrawable(null);
			((TextView) cellView.findViewById(R.id.text_draft_name)).setText("");
			((TextView) cellView.findViewById(R.id.text_file_size)).setText("");
		}

		ImageView btnMore = (ImageView) cellView.findViewById(R.id.button_more);
		// The third argument tells the two buttons apart: 0 is passed for more and 1 for delete.
		btnMore.setOnClickListener(new FileListItemClickListener(this, position, 0));
		ImageView btnDelete = (ImageView) cellView.findViewById(R.id.button_delete);
		btnDelete.setOnClickListener(new FileListItemClickListener(this, position, 1));

		// hide action buttons displayed at the bottom of each item.
		if (hideActions) {
			btnMore.setVisibility(View.GONE);
			btnDelete.setVisibility(View.GONE);
		}

		// for backup
		if (isBackup) {
			btnMore.setVisibility(View.GONE);
		}

		return cellView;
	}

}
