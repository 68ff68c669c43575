/*
 * Shows a swipeable full-screen preview in one of three modes, chosen by the intent's "type": 0 is
 * a list of local files, 1 is one artwork id, and 2 is the pages of an artwork fetched through
 * ArtworkPageLoader. The two static factories build the intents for these modes. onCreate creates
 * every adapter and the loader but attaches only the adapter for the chosen mode, then fills it.
 * All adapters and the loader report to a PreviewItemListener. updatePageInfo refreshes the name,
 * date and page-counter text for a pager position, reading the title and updatedAt fields in modes
 * 1 and 2.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.adapter.ImagePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.HackyViewPager;
import com.brivoro.drive.api.json.resources.enums.PageProgressionDirection;

import annotation.ComicLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * コンテンツプレビュー画面
 */
public class ContentPreviewPagerActivity extends BaseActivity {

	public final static int defaultType = 0;

	// View
	@BindView(R.id.hackyViewPager)
	HackyViewPager mHackyViewPager;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.textViewName)
	TextView mTextViewName;

	@BindView(R.id.textViewUpdateAt)
	TextView mTextViewUpdateAt;

	@BindView(R.id.textViewPage)
	TextView mTextViewPage;

	// state
	public int type;

	public ImagePagerAdapter artworkAdapter;
	public ArtworkIdPagerAdapter fileAdapter;
	public PhotoPagerAdapter pagerAdapter;
	public ComicLoader pageLoader;

	/**
	 * Used for the name text in modes 1 and 2; in mode 2 it also controls whether the page counter
	 * is shown.
	 */
	public String title;
	public Long artworkId;

	/**
	 * Filled only for mode 0 and read by position in updatePageInfo.
	 */
	public ArrayList fileList;

	// 更新日時
	public Date updatedAt;

	public Animation hideAnimation;
	public Animation showAnimation;

	public int currentPosition = 0;

	// fileListにあるファイル表示用
	public static Intent createIntent(FragmentActivity activity, int position, ArrayList fileList) {
		Intent intent = new Intent(activity, ContentPreviewPagerActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("file_list", new ArrayList<>(fileList));
		intent.putExtra("type", 0);
		return intent;
	}

	// 作品ID指定での表示用
	public static Intent createIntent(FragmentActivity activity, Long artworkId, int type) {
		Intent intent = new Intent(activity, ContentPreviewPagerActivity.class);
		intent.putExtra("position", 0);
		intent.putExtra("artwork_id", artworkId);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_preview_pager);
		ButterKnife.bind(this);

		type = getIntent().getIntExtra("type", 0);

		// This is null when the intent came from the artwork-id createIntent.
		fileList = (ArrayList) getIntent().getSerializableExtra("file_list");

		// initialize the adapter of ViewPager
		Context appContext = getApplicationContext();
		artworkAdapter = new ImagePagerAdapter();
		artworkAdapter.items = new ArrayList<>();
		artworkAdapter.context = appContext;

		fileAdapter = new ArtworkIdPagerAdapter(this, appContext);
		pagerAdapter = new PhotoPagerAdapter(this, appContext);
		pageLoader = new ComicLoader();

		// initialize viewpager
		switch (type) {
			case 2:
				mHackyViewPager.setAdapter(pagerAdapter);
				break;
			case 1:
				mHackyViewPager.setAdapter(fileAdapter);
				break;
			case 0:
				mHackyViewPager.setAdapter(artworkAdapter);
				break;
			default:
				break;
		}

		hideAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_up);
		showAnimation = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slide_down);

		// バック
		mToolbar.setNavigationOnClickListener(new BaseActivityClickListener(this,3));

		// 表示されるページの監視
		mHackyViewPager.addOnPageChangeListener(new ContentPreviewPageChangeListener(this));

		artworkAdapter.extra = new ContentPreviewLoadCallback(this);
		fileAdapter.pendingTask = new ContentPreviewLoadCallback(this);
		pagerAdapter.pendingTask = new ContentPreviewLoadCallback(this);
		pageLoader.listener = new ContentPreviewLoadCallback(this);

		hideAnimation.setAnimationListener(new ContentPreviewAnimationListener(this,0));
		showAnimation.setAnimationListener(new ContentPreviewAnimationListener(this,1));

		int position;
		position = getIntent().getIntExtra("position", 0);

		switch (type) {
			case 2:
				// A missing extra gives the id 0L.
				artworkId = getIntent().getLongExtra("artwork_id", 0L);
				pageLoader.comicId = artworkId;
				pageLoader.load(getApplicationContext());
				break;
			case 1: {
				artworkId = getIntent().getLongExtra("artwork_id", 0L);
				fileAdapter.artworkIds.add(artworkId);
				fileAdapter.notifyDataSetChanged();
				// The position is applied without animation, after the adapter has been told its
				// data changed.
				mHackyViewPager.setCurrentItem(position, false);
				break;
			}
			case 0:
				for (Object item : fileList) {
					artworkAdapter.items.add((File) item);
				}
				artworkAdapter.notifyDataSetChanged();
				mHackyViewPager.setCurrentItem(position, false);
				break;
			default:
				break;
		}
		// Shows the text for the starting position; in mode 0 the position must be within
		// fileList.
		updatePageInfo(position);
	}

	@Override
	public final void onDestroy() {
		// The listeners of the adapters and the loader are cleared before teardown.
		artworkAdapter.extra = null;
		fileAdapter.pendingTask = null;
		pagerAdapter.pendingTask = null;
		pageLoader.listener = null;
		super.onDestroy();
	}

	/**
	 * ページ番号や名前、更新日時のテキストを更新する
	 *
	 * @param position ViewPager内の位置
	 */
	public final void updatePageInfo(int position) {
		if (type == 0) {
			// get throws if the position is past the end of fileList.
			File item = ((File) fileList.get(position));
			// An empty name leaves the previous text in place rather than clearing it.
			if (item.getName() != null && !StringUtils.isEmpty(item.getName())) {
				mTextViewName.setText(item.getName());
			}

			SimpleDateFormat simpleDateFormat =
					new SimpleDateFormat("yyyy/MM/dd HH:mm");
			// lastModified is in milliseconds; SimpleDateFormat.format accepts the boxed Long as a
			// Number and uses the default time zone.
			Long updatedAt = item.lastModified();
			mTextViewUpdateAt.setText(simpleDateFormat.format(updatedAt));

		} else if (type == 1) {
			if (!StringUtils.isEmpty(title)) {
				mTextViewName.setText(title);
			} else {
				mTextViewName.setText("");
			}
			if (updatedAt != null) {
				SimpleDateFormat simpleDateFormat =
						new SimpleDateFormat("yyyy/MM/dd HH:mm");
				mTextViewUpdateAt.setText(simpleDateFormat.format(updatedAt));
			} else {
				mTextViewUpdateAt.setText("");
			}
		} else if (type == 2) {
			if (!StringUtils.isEmpty(title)) {
				mTextViewName.setText(title);
				// The counter appears only when there is a title and the pages have been loaded.
				if (pageLoader != null && pageLoader.items != null) {
					String text;
					// For right-to-left works the counter runs backward: with 5 pages, position 0
					// shows "5/5" and position 4 shows "1/5". Left-to-right shows "1/5" at
					// position 0.
					if (PageProgressionDirection.RTL.equals(pageLoader.comic.getPageProgressionDirection())) {
						text = (pageLoader.items.size() - position)
								+ "/" + pageLoader.items.size();
					} else {
						text = (position+1) + "/" + pageLoader.items.size();
					}
					mTextViewPage.setText(text);
					mTextViewPage.setVisibility(View.VISIBLE);
				}
			} else {
				mTextViewName.setText("");
			}

			if (updatedAt != null) {
				SimpleDateFormat simpleDateFormat =
						new SimpleDateFormat("yyyy/MM/dd HH:mm");
				mTextViewUpdateAt.setText(simpleDateFormat.format(updatedAt));
			} else {
				mTextViewUpdateAt.setText("");
			}
		}
	}
}
