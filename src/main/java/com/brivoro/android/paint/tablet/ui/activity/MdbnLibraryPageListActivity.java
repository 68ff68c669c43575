/*
 * Lists the pages of one book, with an optional banner, from data passed in the intent. onCreate
 * converts each serialized page into a page item and gives the items, this context and a layout
 * inflater to a ContentListAdapter before attaching it to the list. It then loads the banner image
 * or hides the banner view. onResume notifies the adapter so that the list is redrawn when the
 * activity returns to the foreground.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryPageItem;
import app.adapter.ContentListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.Image;
import com.brivoro.android.paint.tablet.model.mdbnlibrary.MdbnLibraryPage;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Mdbn Library
 *
 * Activity showing the list of pages in a book
 *
 */
public class MdbnLibraryPageListActivity extends BaseActivity {
	public Unbinder unbinder;
	public int bookId;
	public Image banner;


	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.mdbn_library_page_list)
	ListView mPageList;
	public ContentListAdapter adapter;
	/**
	 * Page items built from the intent's pages, in the same order; both onDestroy and onResume
	 * iterate over this list.
	 */
	public ArrayList pageItems;
	@BindView(R.id.book_banner)
	ImageView mImageViewBanne;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mdbn_library_page_list);

		unbinder = ButterKnife.bind(this);

		Intent intent = getIntent();
		// Precondition: the intent carries a list under pages whose elements are MdbnLibraryPage,
		// because the loop below casts and converts every element.
		ArrayList pages = (ArrayList) intent.getSerializableExtra("pages");
		banner = (Image) intent.getSerializableExtra("banner");
		bookId = intent.getIntExtra("bookId", 0);
		String title = intent.getStringExtra("title");
		mToolbar.setTitle(title);
		mToolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 7));
		pageItems = new ArrayList();
		// An empty pages list gives an empty item list and therefore an empty but working adapter.
		for(int i=0; i< pages.size(); i++)
		{
			MdbnLibraryPage p = (MdbnLibraryPage) pages.get(i);
			pageItems.add(p.createPageItem());
		}
		adapter = new ContentListAdapter();
		adapter.inflater = null;
		adapter.items = null;
		adapter.context = this;
		// Requesting the layout_inflater system service returns the LayoutInflater that the
		// adapter uses to create its rows.
		adapter.inflater = (LayoutInflater) getSystemService("layout_inflater");
		adapter.items = pageItems;
		mPageList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// A banner whose url is empty is treated like no banner, and the view is hidden.
		if (banner != null && !banner.getUrl().isEmpty()) {
			mImageViewBanne.setVisibility(View.VISIBLE);
			String url = banner.getUrl();
			Picasso.get().load(url)
					.placeholder(R.drawable.ic_placeholder_white)
					.fit().centerInside()
					.into(mImageViewBanne);
		} else {
			mImageViewBanne.setVisibility(View.GONE);
		}
		mPageList.setOnItemClickListener(new ListItemClickListener(this, 2));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		unbinder.unbind();
		for(int i=0; i< pageItems.size(); i++)
		{
			MdbnLibraryPageItem p = (MdbnLibraryPageItem) pageItems.get(i);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Guards against a resume in which onCreate has not created the adapter.
		if (adapter != null) {
			for(int i=0; i< pageItems.size(); i++)
			{
				MdbnLibraryPageItem p = (MdbnLibraryPageItem) pageItems.get(i);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
