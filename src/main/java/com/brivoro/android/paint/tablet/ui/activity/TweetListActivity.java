/*
 * Shows the tweets held by a shared search object as a grid of images. From there the user can
 * open a tweet, start an export of a local work, or retry after a network error. onCreate binds
 * the views, installs the adapter and click handlers, and registers a listener with the shared
 * search under TAG. It then asks the search to notify at once. Each update replaces the adapter's
 * whole contents and switches the view animator between its children, and the listener is removed
 * when the window detaches.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.TweetSearch;
import com.brivoro.android.paint.tablet.ui.dialog.TwitterExportDialog;
import com.brivoro.android.paint.tablet.ui.widget.GridViewWithHeaderAndFooter;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import twitter4j.MediaEntity;
import twitter4j.Status;

/**
 * Grid of tweeted works
 */
public class TweetListActivity extends BaseActivity {
  private static final String TAG = "TweetListActivity";

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.viewAnimator)
  ViewAnimator mViewAnimator;
  @BindView(R.id.gridViewWorks)
  GridViewWithHeaderAndFooter mGridViewWorks;
  @BindView(R.id.button_network_error)
  Button mButtonNetworkError;
  @BindView(R.id.imageButtonFloating)
  ImageButton mImageButtonFloating;

  /**
   * Progress footer, added hidden and non-selectable, and hidden again whenever tweets arrive.
   */
  View footerView;
  TweetListAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_twitter_works);
    // Binding must follow setContentView, because the bound views are looked up in the layout it
    // inflates.
    ButterKnife.bind(this);

    mToolbar.setTitle(R.string.twitter_works);
    mToolbar.setSubtitle(R.string.hashtag_medibangpaint);

    // Inflated with the grid as parent so it gets matching layout params, but left unattached,
    // because addFooterView does the attaching.
    footerView = getLayoutInflater().inflate(R.layout.list_footer_progress, mGridViewWorks, false);
    footerView.setVisibility(View.GONE);
    mGridViewWorks.addFooterView(footerView, false);

    adapter = new TweetListAdapter(this);
    mGridViewWorks.setAdapter(adapter);

    mImageButtonFloating.setVisibility(View.VISIBLE);

    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mGridViewWorks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Intent intent = TweetPagerActivity.createIntent(
            TweetListActivity.this,
            position
        );
        startActivity(intent);
      }
    });

    mGridViewWorks.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // nop
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // nop
      }
    });

    mImageButtonFloating.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Export needs at least one local work file. With none, a message is shown and no dialog
        // opens.
        if (FileUtil.listMdpFiles(getApplicationContext()).isEmpty()) {
          Toast.makeText(getApplicationContext(), R.string.message_no_works_in_gallery, Toast.LENGTH_LONG).show();
          return;
        }
        TwitterExportDialog dialog = new TwitterExportDialog();
        dialog.show(getFragmentManager(), null);
      }
    });

    mButtonNetworkError.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Resets the shared search to a fresh start. Any running task is cancelled, the held
        // tweets and max tweet id are cleared, and the exhausted flag is reset. A new search then
        // begins and the animator returns to its first child.
        TweetSearch tweetSearch = TweetSearch.getInstance2();
        if (tweetSearch.isSearching()) {
          tweetSearch.searchTask.cancel(true);
        }
        tweetSearch.tweets.clear();
        tweetSearch.maxTweetId = 0;
        tweetSearch.exhausted = false;
        tweetSearch.search();
        mViewAnimator.setDisplayedChild(0);
      }
    });

    // Registered under TAG so that removeListener with the same key drops it in
    // onDetachedFromWindow.
    TweetSearch.getInstance2().addListener(TAG, new TweetSearch.TweetListener() {
      @Override
      public void onTweets(List<Status> tweets) {
        // Clearing and then adding all replaces the grid contents with the full list passed in,
        // rather than appending to it.
        adapter.clear();
        adapter.addAll(tweets);
        footerView.setVisibility(View.GONE);
        mViewAnimator.setDisplayedChild(1);
      }

      @Override
      public void onEmpty() {
        mViewAnimator.setDisplayedChild(2);
      }
    });
    // Pushes the search's current state to listeners straight away, so results it already holds
    // can show immediately.
    TweetSearch.getInstance2().notifyListeners();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    TweetSearch.getInstance2().removeListener(TAG);
  }


  /**
   * Adapter for the gridView.
   */
  static final class TweetListAdapter extends ArrayAdapter<twitter4j.Status> {
    /**
     * Height in pixels given to each image view, computed once in the constructor.
     */
    private int imageSize;
    private LayoutInflater inflater;

    public TweetListAdapter(Context context) {
      super(context, R.layout.list_item_brivoro_work, new ArrayList<Status>());
      inflater = LayoutInflater.from(context);
      Resources resources = context.getResources();
      int numColumns = resources.getInteger(R.integer.num_columns_brivoro_works);
      int widthPixels = resources.getDisplayMetrics().widthPixels;
      // Screen width minus a 4dp gap between each pair of columns, divided by the column count and
      // truncated. For example, 1200px wide, 3 columns and density 2 give (1200 - 2*4*2) / 3 =
      // 1184 / 3 = 394.
      imageSize = (int) ((widthPixels
          - (numColumns - 1)
          * 4
          * context.getResources().getDisplayMetrics().density
      ) / numColumns);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
      // Rows are recycled. A null view means a new one is inflated; otherwise the passed view is
      // reused and reset below.
      if (view == null) {
        view = inflater.inflate(R.layout.list_item_brivoro_work, viewGroup, false);
      }

      Status status = getItem(position);

      ImageView imageViewBrivoroWork = view.findViewById(R.id.imageViewBrivoroWork);
      // The height is written only when it differs, so recycled views that already match are left
      // untouched.
      if (imageViewBrivoroWork.getLayoutParams().height != imageSize) {
        imageViewBrivoroWork.getLayoutParams().height = imageSize;
      }

      // A recycled view may still have a load in flight for an earlier tweet. Cancelling it and
      // resetting the placeholder keeps an old image from appearing on this row.
      Picasso.get().cancelRequest(imageViewBrivoroWork);
      imageViewBrivoroWork.setImageResource(R.drawable.ic_placeholder_white_large);
      // Only the first photo entity is loaded, and other media types are skipped. A tweet with no
      // photo keeps the placeholder.
      for (MediaEntity e : status.getMediaEntities()) {
        if (!"photo".equals(e.getType())) {
          continue;
        }

        // Tweets flagged as possibly sensitive show the placeholder drawable instead of their
        // photo.
        if (!status.isPossiblySensitive()) {
          Picasso.get().load(e.getMediaURL()).fit().centerCrop()
              .placeholder(R.drawable.ic_placeholder_white_large)
              .into(imageViewBrivoroWork);
        } else {
          Picasso.get().load(R.drawable.ic_placeholder_white_large).fit().centerCrop()
              .placeholder(R.drawable.ic_placeholder_white_large)
              .into(imageViewBrivoroWork);
        }
        break;
      }

      return view;
    }
  }

}
