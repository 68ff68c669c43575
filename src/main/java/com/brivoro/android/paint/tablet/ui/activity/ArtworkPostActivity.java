/*
 * Runs the screen where the user picks a destination for an artwork, fills in title, description,
 * tags and rating, and posts it. Nearly all state lives in the PublishSession.INSTANCE singleton
 * rather than in the activity, so it outlives recreation, and its status field tracks which
 * ViewAnimator child is showing. onCreate optionally seeds the session from a contest JSON extra,
 * binds the tag list to the session's tags, wires every control to a shared listener class through
 * integer action codes, and starts an ad banner request. It then restores the page from the
 * session and finally applies a preset input type, which overrides the earlier choices.
 * showSelectedImage draws the chosen work for a gallery tab index and shows or hides form sections
 * according to the session's category. onBackPressed and onActivityResult move between pages.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.format.DateUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.AppAsyncTask;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;
import com.brivoro.android.paint.tablet.model.contest.Contest;
import com.brivoro.android.paint.tablet.model.publish.ContentTag;
import com.brivoro.android.paint.tablet.ui.dialog.ArtStreetPostSuggestionDialog;
import com.brivoro.android.paint.tablet.ui.dialog.ArtworkPostTarget;
import com.brivoro.android.paint.tablet.ui.widget.BannerRequest;
import com.brivoro.android.paint.tablet.ui.widget.ShueishaBannerView;
import com.brivoro.android.paint.tablet.util.AdsHelper;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.FileUtils;
import com.brivoro.android.paint.tablet.util.FileUtil;
import com.squareup.picasso.Picasso;

import annotation.PublishSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * イラストを投稿できる画面
 */
public class ArtworkPostActivity extends BaseActivity implements ArtworkPostTarget {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.viewAnimator) ViewAnimator mViewAnimator;
    @BindView(R.id.button_post_brivoro) Button mButtonPostBrivoro;
    @BindView(R.id.button_post_brivoro_comic) Button mButtonPostBrivoroComic;
    @BindView(R.id.button_post_twitter) Button mButtonPostTwitter;
    @BindView(R.id.button_post_line) Button mButtonPostLine;
    @BindView(R.id.button_post_facebook) Button mButtonPostFacebook;
    @BindView(R.id.button_post_shueisha) Button mButtonPostShueisha;
    @BindView(R.id.button_post_other) Button mButtonPostOther;
    @BindView(R.id.image_brivoro_logo) ImageView mImageBrivoroLogo;
    @BindView(R.id.text_guideline_post) TextView mTextGuidelinePost;
    @BindView(R.id.text_title) EditText mTextTitle;
    @BindView(R.id.text_description) EditText mTextDescription;
    @BindView(R.id.text_add_tag) EditText mTextAddTag;
    @BindView(R.id.button_add_tag) ImageButton mButtonAddTag;
    @BindView(R.id.list_tag) RecyclerView mListTag;
    @BindView(R.id.button_post) Button mButtonPost;
    @BindView(R.id.complete_animation_view) LottieAnimationView mCompleteAnimationView;
    @BindView(R.id.image_artwork) ImageView mImageArtwork;
    @BindView(R.id.button_image_preview) ImageButton mButtonImagePreview;
    @BindView(R.id.button_image_delete) ImageButton mButtonImageDelete;
    @BindView(R.id.spinner_file_type) Spinner mSpinnerFileType;
    @BindView(R.id.message_note) TextView mMessageNote;
    @BindView(R.id.text_massage_chose_content) TextView mTextMassageChoseContent;
    @BindView(R.id.frame_image) FrameLayout mFrameImage;
    @BindView(R.id.button_close) Button mButtonClose;
    @BindView(R.id.message_finish) TextView mMessageFinish;
    @BindView(R.id.message_launch_app) TextView mMessageLaunchApp;
    @BindView(R.id.area_export_type) LinearLayout mAreaExportType;
    @BindView(R.id.border_detail) View mBorderDetail;
    @BindView(R.id.message_detail) TextView mMessageDetail;
    @BindView(R.id.button_detail) Button mButtonDetail;
    @BindView(R.id.area_content_detail) LinearLayout mAreaContentDetail;
    @BindView(R.id.area_complete_message) LinearLayout mAreaCompleteMessage;
    @BindView(R.id.shueishaBanner) ShueishaBannerView mShueishaBanner;
    @BindView(R.id.radio_non_adult) RadioButton mRadioNonAdult;
    @BindView(R.id.radio_semi_adult) RadioButton mRadioSemiAdult;
    @BindView(R.id.radio_adult) RadioButton mRadioAdult;
    @BindView(R.id.radio_group_rating) RadioGroup mRadioGroupRating;
    @BindView(R.id.imageContestBanner) ImageView mImageContestBanner;
    @BindView(R.id.textContestTitle) TextView mTextContestTitle;
    /**
     * Last tab index given to showSelectedImage, where -1 means nothing is selected.
     * showArtworkInput reuses it to redraw, and onRestart passes it to the suggestion dialog.
     */
    public int galleryTabIndex;
    public String tempString;
    /**
     * Built in onCreate. showSelectedImage and the restore path later replace its tags list, so it
     * does not always hold the same list object as the session.
     */
    public TagListAdapter tagAdapter;

    /**
     * Request code checked in onRequestPermissionsResult. A grant for this code leads to
     * setExportType(5).
     */
    public final int permissionRequestCode = 1000;

    public Unbinder unbinder;
    /**
     * True when the intent carries a non-negative ARG_PRESET_INPUT_TYPE. In that mode back
     * finishes from the input page instead of returning to the chooser, and the delete-image
     * button stays hidden.
     */
    public boolean presetInputMode = false;
    /**
     * Non-null only when the ART_CONTEST extra was present. It turns the screen into contest
     * entry: it adds the contest tag, locks that tag, shows the banner and opens the input page
     * directly.
     */
    public Contest contest = null;
    
    /**
     * Steps run in a fixed order. The contest is parsed before the session is seeded, the adapter
     * is bound to the session tags before the restore code replaces them, and the preset input
     * block runs last, so its page choice wins over both contest mode and restored state.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_artwork_post);
        unbinder = ButterKnife.bind(this);

        // The extra is Gson JSON for Contest. Malformed JSON makes fromJson throw, which aborts
        // onCreate.
        String jsonString = getIntent().getStringExtra("ART_CONTEST");
        if(jsonString != null) {
            contest = new Gson().fromJson(jsonString, Contest.class);
        }
        // The session is seeded only on first creation. On recreation savedInstanceState is
        // non-null, so the singleton keeps the user's edits instead of being reset. Status 1
        // matches the input page, child 1.
        if(jsonString != null && savedInstanceState == null) {
            PublishSession publishSession = PublishSession.INSTANCE;
            publishSession.reset();
            publishSession.categoryId = 0;

            String tagValue = contest.getTag().getLabel();
            String tagUuid = contest.getTag().getId().toString();

            // Guards against a null list so the contest tag can be appended. The tag's lock flag
            // is set to the contest tag id, the same id added to lockedTagList below.
            if (publishSession.tags == null) {
                publishSession.tags = new ArrayList<>();
            }
            ContentTag contentTag = new ContentTag();
            contentTag.setTag(tagValue);
            contentTag.setTagLockFlag(tagUuid);
            publishSession.tags.add(contentTag);
            publishSession.status = 1;
        }

        mToolbar.setTitle(getString(R.string.post_artwork));
        mViewAnimator.setDisplayedChild(0);
        mButtonImageDelete.setVisibility(View.GONE);
        mButtonImagePreview.setVisibility(View.GONE);
        mButtonPost.setEnabled(false);
        mButtonPostShueisha.setVisibility(AppUtils.isPostToShueishaAvailable() ? View.VISIBLE : View.GONE);
        mBorderDetail.setVisibility(View.GONE);
        mMessageDetail.setVisibility(View.GONE);
        mButtonDetail.setVisibility(View.GONE);
        mAreaContentDetail.setVisibility(View.GONE);

        // Tag ids the adapter treats as locked. "1" is always present, and the contest tag id is
        // added when a contest is set.
        HashSet<String> lockedTagList = new HashSet<>();
        lockedTagList.add("1");
        if(contest != null) {
            lockedTagList.add(contest.getTag().getId().toString());
        }
        PublishSession publishSession = PublishSession.INSTANCE;
        ArtworkPostCallback tagListener = new ArtworkPostCallback(ArtworkPostActivity.this, 2);
        TagListAdapter adapter = new TagListAdapter();
        // This assigns the list reference, so while it is not reassigned, edits made through the
        // adapter and through the session affect the same list.
        adapter.tags = publishSession.tags;
        adapter.lockedTagIds = lockedTagList;
        adapter.listener = tagListener;
        tagAdapter = adapter;

        // Underlines the whole guideline text from index 0 to its length. getSpanFlags is asked
        // about a span that is not yet attached, so it returns 0 and the span is set with flags 0.
        UnderlineSpan underlineSpan = new UnderlineSpan();
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(mTextGuidelinePost.getText());
        spannable.setSpan(underlineSpan, 0, mTextGuidelinePost.getText().length(), spannable.getSpanFlags(underlineSpan));
        mTextGuidelinePost.setText(spannable, TextView.BufferType.SPANNABLE);

        mListTag.setAdapter(tagAdapter);

        // A row-direction Flexbox manager lays tag items out horizontally instead of in a vertical
        // list.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        mListTag.setLayoutManager(layoutManager);

        // Contest mode skips the chooser. It jumps to child 1 and relabels the post button and
        // toolbar. Picasso loads the banner URL asynchronously into the image view.
        if (contest!= null){
            Picasso.get().load(contest.getBannerImage().getUrl()).into(mImageContestBanner);
            mImageContestBanner.setVisibility(View.VISIBLE);
            mTextContestTitle.setText(contest.getTitleWithCategory(this));
            mTextContestTitle.setVisibility(View.VISIBLE);
            mButtonPost.setText(R.string.subscribe);
            mViewAnimator.setDisplayedChild(1);
            mToolbar.setTitle(getString(R.string.subscribe_to_contest));
        }

        //
        // Set up listeners
        //
        mToolbar.setNavigationOnClickListener(
                new ArtworkPostClickListener(this, 4));
        // Every control shares ArtworkPostClickListener. The integer argument selects the action
        // it runs, so renumbering here changes what each control does.
        mImageBrivoroLogo.setOnClickListener(
                new ArtworkPostClickListener(this, 10));
        mButtonPostBrivoro.setOnClickListener(
                new ArtworkPostClickListener(this, 11));
        mButtonPostBrivoroComic.setOnClickListener(
                new ArtworkPostClickListener(this, 12));
        mButtonPostTwitter.setOnClickListener(
                new ArtworkPostClickListener(this, 13));
        mButtonPostLine.setOnClickListener(
                new ArtworkPostClickListener(this, 14));
        mButtonPostFacebook.setOnClickListener(
                new ArtworkPostClickListener(this, 15));
        mButtonPostOther.setOnClickListener(
                new ArtworkPostClickListener(this, 16));
        mButtonPostShueisha.setOnClickListener(
                new ArtworkPostClickListener(this, 5));
        mImageArtwork.setOnClickListener(
                new ArtworkPostClickListener(this, 6));
        mButtonImagePreview.setOnClickListener(
                new ArtworkPostClickListener(this, 7));
        mButtonImageDelete.setOnClickListener(
                new ArtworkPostClickListener(this, 0));
        mButtonDetail.setOnClickListener(
                new ArtworkPostClickListener(this, 1));
        mButtonAddTag.setOnClickListener(
                new ArtworkPostClickListener(this, 2));
        mButtonPost.setOnClickListener(
                new ArtworkPostClickListener(this, 3));
        mTextGuidelinePost.setOnClickListener(
                new ArtworkPostClickListener(this, 8));
        mButtonClose.setOnClickListener(
                new ArtworkPostClickListener(this, 9));
        mCompleteAnimationView.addAnimatorListener(
                new ArtworkSaveAnimationListener(this));

        // The singleton holds this callback, which refers to the activity. onDestroy clears it so
        // the session does not keep a destroyed activity alive.
        publishSession.listener =
                new ArtworkPostCallback(ArtworkPostActivity.this, 0);

        // Banner
        if (AdsHelper.shouldShowAd(getApplicationContext(), true)) {
            // Builds the locale sent with the banner request. The language code is used as is,
            // except "zh", which becomes "zh_CN" when the country is CN and "zh_TW" for any other
            // country, such as HK. For example, ja-JP gives "ja".
            String locale = Locale.getDefault().getLanguage();
            if (locale.equals("zh")) {
                if (Locale.getDefault().getCountry().equals("CN")) {
                    locale += "_CN";
                } else {
                    locale += "_TW";
                }
            }
            ShueishaBannerView bannerView = mShueishaBanner;
            GoogleAnalytics analytics = BrivoroPaintApp.googleAnalytics;

            // Cancel a banner request that is still running
            ApiRequestManager cancelManager = bannerView.client;
            // Cancels a banner request that is still running. The callback is cleared first so a
            // late result from the old task is not delivered. cancel(false) does not interrupt the
            // running thread. Setting task to null is required, because the load block below
            // throws IllegalStateException while a task is still registered.
            synchronized (cancelManager) {
                cancelManager.callback = null;
                AsyncTask runningTask = (AppAsyncTask) cancelManager.task;
                if (runningTask != null) {
                    runningTask.cancel(false);
                }
                cancelManager.task = null;
            }

            ApiRequestManager loadManager = bannerView.client;
            Context context = bannerView.getContext();
            BannerRequest bannerRequest = new BannerRequest(7, bannerView, false, locale);
            // Both checks run under the manager's lock, before any state changes, so a failed
            // check leaves the manager untouched.
            synchronized (loadManager) {
                if ((AppAsyncTask) loadManager.task != null) {
                    throw new IllegalStateException("This task can't run concurrently.");
                }
                if (context == null) {
                    throw new IllegalArgumentException("context must not be null.");
                }
                loadManager.callback = bannerRequest;
                // Reads back the callback just stored and hands it to the new task, so the task
                // reports to the same BannerRequest held by the manager.
                BannerRequest requestCallback = (BannerRequest) loadManager.callback;
                AppAsyncTask bannerTask = new AppAsyncTask(0);
                bannerTask.callback = requestCallback;
                // Repeats the zh_CN or zh_TW rule for the locale query parameter of the request
                // URL.
                String taskLocale = Locale.getDefault().getLanguage();
                if (taskLocale.equals("zh")) {
                    if (Locale.getDefault().getCountry().equals("CN")) {
                        taskLocale += "_CN";
                    } else {
                        taskLocale += "_TW";
                    }
                }
                Object[] params = {context,
                        "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec?type=android&locale="
                        + taskLocale, ""};
                // Runs on the thread pool executor so the request does not wait behind other
                // AsyncTasks on the default serial executor. The task is stored afterwards so the
                // next cancel step can find it.
                bannerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                loadManager.task = bannerTask;
            }
        } else {
            mShueishaBanner.setVisibility(View.GONE);
        }

        // 画面開放時の処理
        if (savedInstanceState != null) {
            int status = publishSession.status;
            if (status != 0) {
                if (status == 1) {
                    showSelectedImage(publishSession.subCategoryId);
                    mTextTitle.setText(publishSession.title);
                    mTextDescription.setText(publishSession.description);
                    tagAdapter.tags = publishSession.tags;
                    tagAdapter.notifyDataSetChanged();
                    mViewAnimator.setDisplayedChild(publishSession.status);
                } else if (status != 3) {
                    if (status == 2) {
                        finish();
                    }
                    mViewAnimator.setDisplayedChild(publishSession.status);
                }
            }
        }

        // A non-negative preset type is stored as subCategoryId and also used as the tab index. It
        // forces the input page regardless of what the restore step chose.
        int presetInputType = getIntent().getIntExtra("ARG_PRESET_INPUT_TYPE", -1);
        if(presetInputType < 0){
            presetInputMode = false;
        }else{
            presetInputMode = true;
            publishSession.subCategoryId = presetInputType;
            showSelectedImage(presetInputType);
            publishSession.status = 1;
            mViewAnimator.setDisplayedChild(1);
            return;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared before unbinding so callbacks from the singleton cannot reach views that are no
        // longer bound.
        PublishSession.INSTANCE.listener = null;

        unbinder.unbind();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // The suggestion is shown only if the last post is more than 14 days old and the last
        // suggestion more than a week old. For example, a post 20 days ago and a suggestion 8 days
        // ago pass both checks. The new timestamp is saved before the dialog opens, so later
        // restarts within the week do nothing.
        long now = System.currentTimeMillis();
        if (now - AppUtils.getLongPref(this, "pref_last_post_brivoro_date") <= DateUtils.DAY_IN_MILLIS*14 ||
                now - AppUtils.getLongPref(this, "pref_art_street_post_suggestion_date") <= DateUtils.WEEK_IN_MILLIS) {
            return;
        }
        AppUtils.setLongPref(System.currentTimeMillis(),
                "pref_art_street_post_suggestion_date",
                this);

        ArtStreetPostSuggestionDialog dialog = new ArtStreetPostSuggestionDialog(0);
        Bundle args = new Bundle();
        args.putInt("arg_gallery_tab_index", this.galleryTabIndex);
        dialog.setArguments(args);
        dialog.show(getFragmentManager(), "art_street_post_suggestion");
    }

    @Override
    public final void onBackPressed() {
        // Children 0 and 2 finish the activity. Child 3, shown while a comic is being published,
        // matches no case, so back does nothing there.
        switch (mViewAnimator.getDisplayedChild()) {
            case 2:
                finish();
                break;

            case 1:
                // In preset or contest mode there is no chooser to return to, so the activity
                // finishes. Otherwise the session's file and work are cleared, the input page
                // resets to the placeholder image with the non-adult rating, and the chooser is
                // shown. categoryId is left unchanged.
                if (presetInputMode || contest != null) {
                    finish();
                    break;
                }
                PublishSession publishSession = PublishSession.INSTANCE;
                publishSession.status = 0;
                mViewAnimator.setDisplayedChild(0);
                publishSession.filePath = null;
                publishSession.workId = null;
                mImageArtwork.setImageResource(R.drawable.ic_placeholder);
                mTextMassageChoseContent.setVisibility(View.VISIBLE);
                mButtonImageDelete.setVisibility(View.GONE);
                mButtonImagePreview.setVisibility(View.GONE);
                mRadioNonAdult.setChecked(true);
                break;

            case 0:
                finish();
                break;

            default:
                break;

        }
    }

    /**
     * With a workId, the preview opens by id, passing 1 for category 0 and 2 for any other
     * category. Without one, it previews the single file at filePath. Any exception is swallowed,
     * including the NullPointerException that new File(null) throws when both workId and filePath
     * are null, so a failed preview does nothing.
     */
    public static void openPreview(ArtworkPostActivity activity) {
        try {
            PublishSession publishSession = PublishSession.INSTANCE;
            if (publishSession.workId != null) {
                if (publishSession.categoryId == 0) {
                    activity.startActivity(ContentPreviewPagerActivity.createIntent(activity,
                            publishSession.workId,
                            1));
                }
                else {
                    activity.startActivity(ContentPreviewPagerActivity.createIntent(activity,
                            publishSession.workId,
                            2));
                }
            } else {
                ArrayList<File> fileList = new ArrayList<>();
                fileList.add(new File(publishSession.filePath));
                activity.startActivity(ContentPreviewPagerActivity.createIntent(
                        activity,
                        0,
                        fileList));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a grant for request code 1000 continues to setExportType(5). A denial, an empty
        // result or any other request code shows the permission-required toast.
        if (requestCode == permissionRequestCode
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setExportType(5);
            return;
        }
        FileUtils.showToast(R.string.message_permission_reqired);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // The returned tab index defaults to -1 when the extra is missing. showSelectedImage
            // then only disables the post button.
            case 1104:
                if (RESULT_OK == resultCode) {
                    int index = data.getIntExtra("result_gallery_tab_index", -1);
                    showSelectedImage(index);
                }
                break;

            case 1168:
                if (RESULT_OK == resultCode) {
                    PublishSession publishSession = PublishSession.INSTANCE;
                    // The workId is read before reset() so it is still available for publishing.
                    // Child 3 is displayed while publishComic runs, with callback action 1.
                    Long workId = publishSession.workId;
                    publishSession.reset();

                    if (workId != null) {
                        mViewAnimator.setDisplayedChild(3);
                        ApiRequestManager client = new ApiRequestManager(16);
                        client.publishComic(this,
                                workId,
                                new ArtworkPostCallback(ArtworkPostActivity.this, 1));
                    }
                }
                break;

            default:
                break;

        }
    }

    /**
     * Selects category 0 and the input page, then redraws using the last tab index. Because the
     * category is set first, the category switch in showSelectedImage uses category 0.
     */
    public final void showArtworkInput() {

        PublishSession publishSession = PublishSession.INSTANCE;
        publishSession.categoryId = 0;
        publishSession.status = 1;

        mRadioGroupRating.setVisibility(View.VISIBLE);
        mTextGuidelinePost.setVisibility(View.VISIBLE);
        mViewAnimator.setDisplayedChild(1);
        showSelectedImage(this.galleryTabIndex);
    }

    /**
     * Sets the category and the input page, but does not redraw the image. Type 0 shows the rating
     * and guideline, type 1 shows only the guideline, and any other value, such as the 5 from a
     * permission grant, hides both.
     */
    public final void setExportType(int type) {
        PublishSession publishSession = PublishSession.INSTANCE;
        publishSession.categoryId = type;
        publishSession.status = 1;
        switch (type) {
            case 0:
                mRadioGroupRating.setVisibility(View.VISIBLE);
                mTextGuidelinePost.setVisibility(View.VISIBLE);
                break;

            case 1:
                mRadioGroupRating.setVisibility(View.GONE);
                mTextGuidelinePost.setVisibility(View.VISIBLE);
                break;

            default:
                mRadioGroupRating.setVisibility(View.GONE);
                mTextGuidelinePost.setVisibility(View.GONE);
                break;

        }
        mViewAnimator.setDisplayedChild(1);
    }

    /**
     * Works in two passes. The first switch draws the work for the tab index and enables posting.
     * The second switch shows or hides form sections by session category. An empty path or
     * subtitle returns early and skips the second pass, leaving the post button and sections as
     * they were. Index -1 only disables posting.
     */
    public final void showSelectedImage(int tabIndex) {
        this.galleryTabIndex = tabIndex;

        if (tabIndex == -1) {
            mButtonPost.setEnabled(false);

        } else {
            Bitmap artworkBmp = null;

            PublishSession publishSession = PublishSession.INSTANCE;
            switch (tabIndex) {
                case 0:
                    String filePath = publishSession.filePath;
                    if (StringUtils.isEmpty(filePath)) {
                        return;
                    }
                    File file = new File(filePath);
                    // The native layer is pointed at the file's folder before the thumbnail is
                    // loaded by bare file name.
                    PaintActivity.nSetTmpFolder(file.getParent());
                    file.getParent();
                    artworkBmp = FileUtil.loadThumbnail(this, file.getName());
                    mImageArtwork.setImageBitmap(artworkBmp);
                    mButtonPost.setEnabled(true);
                    break;

                case 3:
                    filePath = publishSession.filePath;
                    if (StringUtils.isEmpty(filePath)) {
                        return;
                    }
                    file = new File(filePath);
                    PaintActivity.nSetTmpFolder(file.getParent());
                    // The native call returns the thumbnail size as {width, height}, and a bitmap
                    // of that size is then filled natively. createBitmap throws
                    // IllegalArgumentException if either size is zero or negative.
                    int arr[] = PaintActivity.nGetThumbSizeMDP(file.getPath());
                    int width = arr[0];
                    int height = arr[1];
                    artworkBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    PaintActivity.nGetThumbMDP(artworkBmp);
                    if(artworkBmp != null){
                        mImageArtwork.setImageBitmap(artworkBmp);
                    }
                    mButtonPost.setEnabled(true);
                    break;

                case 2:
                    // For tabs 2 and 1 the session subtitle is used as the image location for
                    // Picasso. The sample drawable shows until the asynchronous load completes.
                    String subtitle = publishSession.subtitle;
                    if (StringUtils.isEmpty(subtitle)) {
                        return;
                    }
                    Picasso.get()
                            .load(subtitle)
                            .placeholder(R.drawable.artwork_post_sample)
                            .into(mImageArtwork);
                    mButtonPost.setEnabled(true);
                    break;

                case 1:
                    subtitle = publishSession.subtitle;
                    if (StringUtils.isEmpty(subtitle)) {
                        return;
                    }
                    Picasso.get()
                            .load(subtitle)
                            .placeholder(R.drawable.artwork_post_sample)
                            .into(mImageArtwork);
                    mButtonPost.setEnabled(true);
                    break;

                default:
                    // Unknown tab indexes show the sample image and keep posting disabled, but the
                    // category pass below still runs.
                    mImageArtwork.setImageResource(R.drawable.artwork_post_sample);
                    mButtonPost.setEnabled(false);
                    break;
            }

            switch (publishSession.categoryId) {
                case 0:
                    // In category 0, tabs 0, 1 and 3 show the detail section and refill the form
                    // from the session. Any other tab, for example 2, blanks the fields and gives
                    // the adapter a fresh empty list, detaching it from session.tags.
                    if (tabIndex != 0 &&
                            tabIndex != 1 &&
                            tabIndex != 3) {
                        mBorderDetail.setVisibility(View.GONE);
                        mMessageDetail.setVisibility(View.GONE);
                        mButtonDetail.setVisibility(View.GONE);
                        mAreaContentDetail.setVisibility(View.GONE);
                        mTextTitle.setText("");
                        mTextDescription.setText("");
                        tagAdapter.tags = new ArrayList<>();
                        tagAdapter.notifyDataSetChanged();
                    } else {
                        mBorderDetail.setVisibility(View.VISIBLE);
                        mMessageDetail.setVisibility(View.VISIBLE);
                        mButtonDetail.setVisibility(View.VISIBLE);
                        mTextTitle.setText(publishSession.title);
                        mTextDescription.setText(publishSession.description);
                        tagAdapter.tags = publishSession.tags;
                        tagAdapter.notifyDataSetChanged();
                    }
                    mAreaExportType.setVisibility(View.GONE);
                    mRadioGroupRating.setVisibility(View.VISIBLE);
                    mTextGuidelinePost.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    mBorderDetail.setVisibility(View.GONE);
                    mMessageDetail.setVisibility(View.GONE);
                    mButtonDetail.setVisibility(View.GONE);
                    mAreaContentDetail.setVisibility(View.GONE);
                    mAreaExportType.setVisibility(View.GONE);
                    mRadioGroupRating.setVisibility(View.GONE);
                    mTextGuidelinePost.setVisibility(View.VISIBLE);
                    break;

                // Categories 2 to 5 show the export-type area and hide the rating group and
                // guideline. Categories outside 0 to 5 leave every section unchanged.
                case 2:
                case 3:
                case 4:
                case 5:
                    mBorderDetail.setVisibility(View.VISIBLE);
                    mMessageDetail.setVisibility(View.GONE);
                    mButtonDetail.setVisibility(View.GONE);
                    mAreaContentDetail.setVisibility(View.GONE);
                    mAreaExportType.setVisibility(View.VISIBLE);
                    mRadioGroupRating.setVisibility(View.GONE);
                    mTextGuidelinePost.setVisibility(View.GONE);
                    break;

                default:
                    break;

            }
            // Once a work is drawn, the choose-content hint is hidden. In preset mode the delete
            // button stays hidden, so the preset selection cannot be removed from this page.
            mTextMassageChoseContent.setVisibility(View.GONE);
            if (presetInputMode){
                mButtonImageDelete.setVisibility(View.GONE);
            }else{
                mButtonImageDelete.setVisibility(View.VISIBLE);
            }
            mButtonImagePreview.setVisibility(View.VISIBLE);

        }
    }

}
