/*
 * Binds the page detail activity's nine view fields from a source view and releases them again.
 * The constructor resolves each field by id and expected type through the required-view lookup,
 * which throws when a view is missing or has the wrong type, so a bad layout fails during binding
 * rather than at first use. unbind nulls every field, and the activity's refreshViews then sees
 * its views as gone and returns early.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;

public class MdbnLibraryPageDetailActivity_ViewBinding implements Unbinder {
	public MdbnLibraryPageDetailActivity target;

	@UiThread
	public MdbnLibraryPageDetailActivity_ViewBinding(MdbnLibraryPageDetailActivity target, View source) {
		this.target = target;

		// The quoted field names appear in the lookup's error message, which identifies the field
		// when its view cannot be bound.
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mThumbnail = Utils.findRequiredViewAsType(source, R.id.page_thumbnail, "field 'mThumbnail'", ImageView.class);
		target.mDescription = Utils.findRequiredViewAsType(source, R.id.page_description, "field 'mDescription'", TextView.class);
		target.mOpenWebUrl = Utils.findRequiredViewAsType(source, R.id.open_web_url, "field 'mOpenWebUrl'", Button.class);
		target.mOpenVideoUrl = Utils.findRequiredViewAsType(source, R.id.open_video_url, "field 'mOpenVideoUrl'", Button.class);
		target.mDownload = Utils.findRequiredViewAsType(source, R.id.mdp_download, "field 'mDownload'", Button.class);
		target.mDownloadButtonNeedAdDescription = Utils.findRequiredViewAsType(source, R.id.mdp_download_description, "field 'mDownloadButtonNeedAdDescription'", TextView.class);
		target.mShare = Utils.findRequiredViewAsType(source, R.id.mdp_share, "field 'mShare'", Button.class);
		target.mRecent = Utils.findRequiredViewAsType(source, R.id.mdp_recent, "field 'mRecent'", Button.class);
	}

	@Override
	public final void unbind() {
		MdbnLibraryPageDetailActivity target = this.target;
		// The target reference is cleared before any field is nulled, so a second unbind call
		// fails here instead of repeating the clearing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mToolbar = null;
		target.mThumbnail = null;
		target.mDescription = null;
		target.mOpenWebUrl = null;
		target.mOpenVideoUrl = null;
		target.mDownload = null;
		target.mDownloadButtonNeedAdDescription = null;
		target.mShare = null;
		target.mRecent = null;
	}
}
