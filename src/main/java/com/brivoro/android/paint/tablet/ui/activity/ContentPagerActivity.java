/*
 * Shows a swipeable, full-screen pager of content images built from a list passed in by JSON, with
 * a footer that describes the current item and actions on it. createIntent trims the list and
 * serializes it, and onCreate reads it back, fills the adapter with ids and binds the footer for
 * the start page. Each page change goes through bindContent, which fills the footer from the list
 * entry and then asks IllustrationDetailLoader for the favorite state and tags. Visited ids gather
 * in pendingIds and are posted as history, at most one request at a time and no sooner than one
 * second after the last one finished.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiPostTask;
import com.brivoro.android.paint.tablet.api.ApiRequestFactory;
import com.brivoro.android.paint.tablet.api.FavoriteTask;
import com.brivoro.android.paint.tablet.api.IllustrationDetailLoader;
import com.brivoro.android.paint.tablet.enums.ContentFilterMode;
import com.brivoro.android.paint.tablet.model.ErrorResponse;
import com.brivoro.android.paint.tablet.model.IllustrationParameter;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.model.indevice.Tag;
import com.brivoro.android.paint.tablet.ui.adapter.ImagePagerAdapter;
import com.brivoro.android.paint.tablet.ui.dialog.TagCollectionDialog;
import com.brivoro.android.paint.tablet.ui.widget.HackyViewPager;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AnalyticsEvents;
import com.brivoro.android.paint.tablet.util.PreferenceUtils;
import com.brivoro.android.paint.tablet.util.SocialShareHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class ContentPagerActivity extends BaseActivity implements TagCollectionDialog.OnTagSelectedListener {
    private static final String TAG = ContentPagerActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by createIntent and onCreate; both sides must use the same names.
     */
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_ILLUST_LIST = "content_list";

    @BindView(R.id.hackyViewPager)
    HackyViewPager mHackyViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Holds the ids of contentList in the same order, so pager positions and list indices match
     * one to one.
     */
    ImagePagerAdapter pagerAdapter;
    List<Content> contentList;

    @BindView(R.id.area_footer)
    LinearLayout mAreaFooter;
    @BindView(R.id.textViewName)
    TextView mTextViewName;
    @BindView(R.id.textViewComment)
    TextView mTextViewComment;
    @BindView(R.id.imageViewTag)
    ImageView mImageViewTag;
    @BindView(R.id.toggleButtonStar)
    ToggleButton mToggleButtonStar;
    @BindView(R.id.text_comment_count)
    TextView mTextCommentCount;
    @BindView(R.id.imageViewComment)
    ImageView mImageViewComment;
    @BindView(R.id.imageViewShare)
    ImageView mImageViewShare;
    @BindView(R.id.imageViewMore)
    ImageView mImageViewMore;
    @BindView(R.id.imageViewBrowser)
    ImageView mImageViewBrowser;
    @BindView(R.id.viewLeftEdge)
    View mLeftEdge;
    @BindView(R.id.viewRightEdge)
    View mRightEdge;
    @BindView(R.id.user_icon)
    CircleImageView mUserIcon;

    /**
     * Toolbar and footer show/hide animations; their listeners set visibility, so the tap handler
     * only has to pick which one to start.
     */
    Animation slideUpAnimation;
    Animation slideDownAnimation;
    Animation slideUpFooterAnimation;
    Animation slideDownFooterAnimation;
    @BindView(R.id.adViewBottom)
    AdView mAdViewBottom;
    /**
     * Kept so canSendHistory can tell whether a history post is still running.
     */
    private ApiPostTask historyTask;
    /**
     * Time the last history post finished, success or error; starts at 0 so the first post is
     * never held back by the one-second gap.
     */
    private Long lastHistoryTime = 0L;
    private IllustrationDetailLoader contentLoader = new IllustrationDetailLoader();
    /**
     * Ids visited since the last history post; trackContentVisit fills it and sendHistory
     * serializes it.
     */
    List<String> pendingIds = new ArrayList<>();
    /**
     * Page the pager last settled on; updated only when scrolling goes idle, and used by
     * onPageSelected to skip rebinding the same page.
     */
    int currentPosition = 0;

    /**
     * Sends at most 100 items around the chosen one and rebases the position into that window. For
     * example, position 120 in a 300-item list gives from 70, to 170, a 100-item sublist and a
     * stored position of 50; position 10 gives from 0 and stored position 10.
     */
    public static Intent createIntent(Context context, int position, List<Content> contentList) {
        int from = Math.max(0, position - 50);
        int to = Math.min(contentList.size(), position + 50);
        contentList = contentList.subList(from, to);
        Intent intent = new Intent(context, ContentPagerActivity.class);
        intent.putExtra(EXTRA_POSITION, position - from);
        String json = new Gson().toJson(contentList);
        intent.putExtra(EXTRA_ILLUST_LIST, json);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_pager);
        ButterKnife.bind(this);
        // Rebuilds the list from the JSON written by createIntent; the TypeToken keeps the generic
        // element type so Gson creates Content objects.
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        String json = getIntent().getStringExtra(EXTRA_ILLUST_LIST);
        Type listType = new TypeToken<List<Content>>() {
        }.getType();
        this.contentList = new Gson().fromJson(json, listType);

        pagerAdapter = new ImagePagerAdapter(getApplicationContext());
        mHackyViewPager.setAdapter(pagerAdapter);

        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpFooterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_footer);
        slideDownFooterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_footer);

        // Only ids go into the adapter, in list order, which keeps adapter position equal to
        // contentList index.
        for (Content content : contentList) {
            String id = content.getId();
            pagerAdapter.imageUrls.add(id);
        }
        pagerAdapter.notifyDataSetChanged();

        // Set before the page listener is added, so this jump fires no onPageSelected; the footer
        // for the start page is bound directly instead.
        mHackyViewPager.setCurrentItem(position, false);
        bindContent(position);

        if (AdsHelper.shouldShowAd(getApplicationContext(), false)) {
            // Request for banner ad.
            AdRequest adRequestBottom = new AdRequest.Builder()
                    .build();
            mAdViewBottom.loadAd(adRequestBottom);
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // A swipe to a different page counts the visit and rebinds the footer; the detail-view
            // event is sent on every selection, even when the page is unchanged.
            @Override
            public final void onPageSelected(int position) {
                Content content = contentList.get(position);
                if (currentPosition != position) {
                    AnalyticsEvents.sendContentsDetailSwipe(Locale.getDefault().toString());
                    trackContentVisit(content.getId());

                    bindContent(position);
                }
                AnalyticsEvents.sendContentsDetailView(Locale.getDefault().toString());
            }

            @Override
            public final void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // ViewPager has stopped scrolling
                    currentPosition = mHackyViewPager.getCurrentItem();
                }
            }
        });

        // By the time this runs the toggle has already flipped, so isChecked is the new wanted
        // favorite state. Without a login token the check is undone and the welcome screen opens
        // for a result.
        mToggleButtonStar.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (ApiRequestFactory.hasToken(getApplicationContext())) {
                    int position = mHackyViewPager.getCurrentItem();
                    // Guards against a current item outside the list before reading from it.
                    if (position < contentList.size()) {
                        AnalyticsEvents.sendContentsFavoriteClick();
                        Content content = contentList.get(position);
                        FavoriteTask task = new FavoriteTask();
                        task.setFavorite(getApplicationContext(), content.getId(), mToggleButtonStar.isChecked());
                    }
                } else {
                    Toast.makeText(getApplicationContext(), R.string.message_you_need_to_login, Toast.LENGTH_LONG).show();
                    mToggleButtonStar.setChecked(false);
                    AnalyticsEvents.sendLoginSource(14);

                    Intent intent = new Intent(ContentPagerActivity.this, WelcomeActivity.class);
                    startActivityForResult(intent, 256);
                }
            }
        });
        mImageViewComment.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (ApiRequestFactory.hasToken(getApplicationContext())) {
                    int position = mHackyViewPager.getCurrentItem();
                    Content content = contentList.get(position);
                    Intent intent = ContentCommentActivity.newIntent(ContentPagerActivity.this, content.getId());
                    startActivity(intent);
                } else {
                    AnalyticsEvents.sendLoginSource(17);
                    Intent intent = new Intent(ContentPagerActivity.this, WelcomeActivity.class);
                    startActivityForResult(intent, 256);
                }
            }
        });
        // Placeholder listener; bindContent installs the real one once tags for the page have
        // loaded.
        mImageViewTag.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {

            }
        });
        mTextCommentCount.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (ApiRequestFactory.hasToken(getApplicationContext())) {
                    int position = mHackyViewPager.getCurrentItem();
                    Content content = contentList.get(position);
                    Intent intent = ContentCommentActivity.newIntent(ContentPagerActivity.this, content.getId());
                    startActivity(intent);
                } else {
                    AnalyticsEvents.sendLoginSource(17);
                    Intent intent = new Intent(ContentPagerActivity.this, WelcomeActivity.class);
                    startActivityForResult(intent, 256);
                }
            }
        });
        mImageViewShare.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AnalyticsEvents.sendContentsShareClick();
                int position = mHackyViewPager.getCurrentItem();
                Content content = contentList.get(position);
                // Shares the item URL with a hashtag string appended from resources.
                SocialShareHelper.shareText(ContentPagerActivity.this, content.getUrl() + getString(R.string.hashtag__brivoro_contents));
            }
        });
        // Passes the id of the tapped view so the popup can anchor itself to it.
        mImageViewMore.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                int viewId = view.getId();
                showMoreMenu(viewId);
            }
        });
        mUserIcon.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                int position = mHackyViewPager.getCurrentItem();
                Content content = contentList.get(position);
                // Items with no author have no creator page, so the tap does nothing.
                if (content.getAuthor() == null) {
                    return;
                }

                Intent intent = CreatorInfoActivity.createIntent(ContentPagerActivity.this, content.getAuthor().getId(), false);
                startActivity(intent);
            }
        });
        mImageViewBrowser.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AnalyticsEvents.sendContentsWebClick();
                AnalyticsEvents.sendWebPageOpenDefault(3);
                int position = mHackyViewPager.getCurrentItem();
                Content content = contentList.get(position);
                // Uses the item's URL when present, otherwise a picture page address built from
                // the id.
                String url = content.getUrl() == null ? "https://artshare.example/picture/" + content.getId() : content.getUrl();
                SocialShareHelper.openUrl(ContentPagerActivity.this, url);
            }
        });
        // A photo tap toggles both bars by current visibility: a visible toolbar slides up and is
        // hidden when the animation ends, a hidden one is made visible as it slides down. The
        // footer works the other way round, sliding down to hide and up to show.
        pagerAdapter.listener = new ImagePagerAdapter.PhotoTapListener() {
            @Override
            public final void onPhotoTap2() {
                if (mToolbar.getVisibility() == View.VISIBLE) {
                    mToolbar.startAnimation(slideUpAnimation);
                } else {
                    mToolbar.startAnimation(slideDownAnimation);
                }

                if (mAreaFooter.getVisibility() == View.VISIBLE) {
                    mAreaFooter.startAnimation(slideDownFooterAnimation);
                } else {
                    mAreaFooter.startAnimation(slideUpFooterAnimation);
                }
            }
        };

        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mToolbar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideUpFooterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAreaFooter.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        slideDownFooterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAreaFooter.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Tapping the left edge steps back one page with animation; nothing happens on the first
        // page.
        mLeftEdge.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                int current = mHackyViewPager.getCurrentItem();
                if (current > 0) {
                    mHackyViewPager.setCurrentItem(current - 1, true);
                }
            }
        });
        mRightEdge.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                int current = mHackyViewPager.getCurrentItem();
                if (current < pagerAdapter.getCount()) {
                    mHackyViewPager.setCurrentItem(current + 1, true);
                }
            }
        });
    }

    /**
     * Shows the navigation tip only while the stored value is below 18. The value is then written
     * as 80, so the tip appears on the first start and not on later ones.
     */
    @Override
    public void onStart() {
        super.onStart();
        // see if we need to show new feature tips dialog
        int sequenceCode = PreferenceUtils.getInt(getApplicationContext(),
                "pref_view_brivoro_contents_detail_ver", 0);
        if (sequenceCode < 18) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.message_navigation_brivoro_contents_detail)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
        PreferenceUtils.putInt(getApplicationContext(),
                "pref_view_brivoro_contents_detail_ver", 80);
    }

    /**
     * Fills the footer from the list entry right away, then resets the star and tag controls to
     * disabled until the detail load answers. A missing author name, title or comment count falls
     * back to an empty name, the no-title string and "( 0 )"; a count of 12 shows as "( 12 )".
     */
    private void bindContent(int position) {
        Content content = contentList.get(position);

        // When the author name is missing, the name is cleared.
        if (content.getAuthor() != null && !StringUtils.isEmpty(content.getAuthor().getName())) {
            mTextViewName.setText(content.getAuthor().getName());
        } else {
            mTextViewName.setText("");
        }

        if (!StringUtils.isEmpty(content.getTitle())) {
            mTextViewComment.setText(content.getTitle());
        } else {
            mTextViewComment.setText(R.string.no_title);
        }

        if (content.getStatistics() != null && !StringUtils.isEmpty(content.getStatistics().getCommentCount())) {
            mTextCommentCount.setText("( " + content.getStatistics().getCommentCount() + " )");
        } else {
            mTextCommentCount.setText("( 0 )");
        }

        // Loads the avatar only when author, avatar image and URL are all present; otherwise the
        // default avatar is set, so an icon from the previous page never stays.
        if (content.getAuthor() != null && content.getAuthor().getAvatarImage() != null
                && !StringUtils.isEmpty(content.getAuthor().getAvatarImage().getUrl())) {
            Picasso.get()
                    .load(content.getAuthor().getAvatarImage().getUrl())
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_no_avatar)
                    .into(mUserIcon);
        } else {
            mUserIcon.setImageResource(R.drawable.ic_no_avatar);
        }

        // The star stays unchecked and disabled until the real favorite state arrives, so it can't
        // be toggled against unknown state.
        mToggleButtonStar.setChecked(false);
        mToggleButtonStar.setEnabled(false);
        mImageViewTag.setEnabled(false);
        mImageViewTag.setColorFilter(getResources().getColor(android.R.color.white));

        // Drops any load still pending for an earlier page before requesting the one for this
        // page.
        contentLoader.cancel();
        contentLoader.loadIllustration(this, content.getId(), new IllustrationDetailLoader.IllustrationDetailCallback() {
            @Override
            public final void onLoaded(final Content loaded) {
                mToggleButtonStar.setEnabled(true);
                // A favorite date in the private data marks the item as favorited; without it the
                // star is unchecked.
                if (loaded.getPriv() != null && !StringUtils.isEmpty(loaded.getPriv().getFavoriteDate())) {
                    mToggleButtonStar.setChecked(true);
                } else {
                    mToggleButtonStar.setChecked(false);
                }
                // With tags, the tag icon is enabled, tinted with the accent color and opens a
                // dialog listing those tags. Otherwise it goes back to disabled and white, and a
                // disabled view ignores clicks, so a listener left over from an earlier page is
                // not triggered.
                if (!loaded.getTags().isEmpty()) {
                    mImageViewTag.setEnabled(true);
                    mImageViewTag.setColorFilter(getResources().getColor(R.color.accent));
                    mImageViewTag.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View view) {
                            TagCollectionDialog dialog = (TagCollectionDialog) TagCollectionDialog.newInstance(loaded.getTags());
                            dialog.show(getFragmentManager(), "tag_collection");
                        }
                    });
                } else {
                    mImageViewTag.setEnabled(false);
                    mImageViewTag.setColorFilter(getResources().getColor(android.R.color.white));
                }
            }

            @Override
            public final void onError() {
            }
        });
        // Bumps the app-wide counter once per bind, including the first bind in onCreate.
        BrivoroPaintApp.setToolSetting(BrivoroPaintApp.getToolSetting() + 1);
    }

    /**
     * Posts the id list as JSON to the histories endpoint on the thread pool. The payload string
     * is built here, before the call returns, so callers may clear the list afterwards. Both
     * outcomes stamp lastHistoryTime, which starts the one-second gap used by canSendHistory.
     */
    private void sendHistory(List<String> ids) {
        historyTask = new ApiPostTask<>(ErrorResponse.class, new ApiPostTask.ResultCallback<ErrorResponse>() {
            @Override
            public final void onSuccess() {
                lastHistoryTime = System.currentTimeMillis();
            }

            @Override
            public final void onError(String errorMessage) {
                lastHistoryTime = System.currentTimeMillis();
            }
        });
        final String url = ApiRequestFactory.getApiUrl(getApplicationContext()) + "/pub-api/v1/histories/";
        final String payload = ApiRequestFactory.stringListToJson(ids);
        historyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), url, payload);
    }

    /**
     * Allows a post only when no history task is running and at least 1000 ms have passed since
     * the last one finished. For example, a post finishing at t=5000 blocks sends until t=6000.
     */
    final boolean canSendHistory() {
        if (historyTask != null && historyTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return false;
        }
        long nowTime = System.currentTimeMillis();
        return (nowTime - lastHistoryTime >= 1000L);
    }

    /**
     * Called back by the tag dialog; opens a content list filtered by the chosen tag with an empty
     * keyword.
     */
    @Override
    public final void onTagSelected(Tag tag) {
        IllustrationParameter parameter = new IllustrationParameter();
        parameter.setKeyword("");
        parameter.setFilterMode(ContentFilterMode.TAG);
        parameter.setTag(tag);
        startActivity(ContentListActivity.createIntent(this, parameter));
    }

    /**
     * Flushes the pending visits when the window goes away, provided the throttle allows it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (canSendHistory()) {
            sendHistory(pendingIds);
        }
    }

    /**
     * Detaches the tap listener from the adapter so it no longer holds this activity's anonymous
     * listener.
     */
    @Override
    public void onDestroy() {
        pagerAdapter.listener = null;
        super.onDestroy();
    }

    /**
     * Adds each new id to the pending list. Returning to an id already in the list posts the whole
     * list, then restarts it with just that id. For example, visits A, B, then A again post [A, B]
     * and leave [A]. If the throttle blocks the post, the list stays as it is and the repeat adds
     * nothing.
     */
    private void trackContentVisit(String id) {
        if (pendingIds == null || pendingIds.size() == 0) {
            pendingIds = new ArrayList<>();
            pendingIds.add(id);
        } else if (pendingIds.indexOf(id) >= 0) {
            // send history
            if (canSendHistory()) {
                sendHistory(pendingIds);

                // reset pending list
                pendingIds.clear();
                pendingIds.add(id);
            }
        } else {
            // merge pending list with new item
            pendingIds.add(id);
        }
    }

    /**
     * Anchors a popup to the given view; only the report entry acts. It opens a web view on a
     * report page formatted from the locale and the current item id. The click handler always
     * returns true, marking every item click as handled.
     */
    private void showMoreMenu(int viewId) {
        View anchorView = findViewById(viewId);
        PopupMenu popup = new PopupMenu(this, anchorView);
        popup.getMenuInflater().inflate(R.menu.popup_content_more_menu, popup.getMenu());
        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.popup_report) {
                    String locale = Locale.getDefault().toString();
                    int currentPosition = mHackyViewPager.getCurrentItem();
                    Content content = contentList.get(currentPosition);
                    String reportUrl = getString(R.string.web_report, locale, content.getId());
                    startActivity(WebViewActivity.createIntent(ContentPagerActivity.this, reportUrl, getString(R.string.report)));
                }

                return true;
            }
        });

        popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
            }
        });
    }
}
