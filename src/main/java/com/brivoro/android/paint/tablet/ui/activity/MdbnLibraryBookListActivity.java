/*
 * Shows a pull-to-refresh list of library books and loads them one page at a time through an API
 * request. onCreate binds the views, resets the paging state and wires up the toolbar,
 * request-button, list-scroll and refresh listeners. onRefresh sets the page number to 1 and calls
 * loadBooks with clearing, unless a load is already running. loadBooks shows a spinner dialog,
 * raises the loading flag, optionally empties the books list and sends the current pageNumber; the
 * callback handler it creates receives both this activity and the dialog.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivoro.android.paint.tablet.ui.adapter.mdbnlibrary.BookListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;

import java.util.ArrayList;

/**
 *
 * Activity showing the list of books in the Mdbn library
 *
 */
public class MdbnLibraryBookListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.swiperefresh)
	SwipeRefreshLayout mSwipeRefresh;

	@BindView(R.id.mdbn_library_book_list)
	ListView mBookList;
	@BindView(R.id.mdbn_library_request_button)
	Button mButtonRequest;
	public boolean initialized;
	public String pendingQuery;

	/**
	 * Page number sent with the next request; onCreate starts it at 0 and onRefresh resets it to
	 * 1.
	 */
	public int pageNumber;
	/**
	 * Raised by loadBooks before each request; while it is true, onRefresh declines to start
	 * another load.
	 */
	public boolean loading;
	/**
	 * Raw list of loaded books, shared with the request callback; loadBooks empties it only when
	 * clearExisting is true.
	 */
	public ArrayList books;
	public boolean adapterReady;
	public BookListAdapter adapter;
	public Unbinder unbinder;


	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mdbn_library_book_list);

		unbinder = ButterKnife.bind(this);

		pageNumber = 0;
		loading = false;
		initialized = true;
		books = new ArrayList();

		// The adapter takes its layout inflater from this activity.
		adapter = new BookListAdapter(this);
		adapterReady = true;
		mToolbar.setNavigationOnClickListener(new MdbnLibraryBookListClickListener(this, 0));
		mButtonRequest.setOnClickListener(new MdbnLibraryBookListClickListener(this, 1));
		mBookList.setOnScrollListener(new ListScrollListener(this, 2));
		mSwipeRefresh.setOnRefreshListener(this);

		mBookList.setAdapter(adapter);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound view fields, so views are not touched
        // once the activity is gone.
        unbinder.unbind();
	}

	@Override
	public final void onRefresh() {
		// A pull during a running load only stops the refresh spinner, so the gesture does not
		// start a second, overlapping request.
		if (loading) {
			mSwipeRefresh.setRefreshing(false);
			return;
		}

		// Reload from the first page, clearing the loaded books
		this.pageNumber = 1;
		loadBooks(true);
	}

	/**
	 * Load a page based on current pageNumber.
	 */
	public final void loadBooks(final boolean clearExisting) {
		// The dialog is passed to the callback handler below, which receives it together with this
		// activity.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.message_processing));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
		loading = true;
		if (clearExisting) {
			books.clear();
		}

		// The manager is created anew for each load, so no request state carries over from a
		// previous page.
		ApiRequestManager apiRequestManager = new ApiRequestManager(13);
		apiRequestManager.fetchPaintLibrary(this, pageNumber,
				new ActivityCallbackHandler(0, this, progressDialog));
	}

}
