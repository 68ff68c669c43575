/*
 * Shows a swipeable pager of content images passed in as a JSON list, with the author, title,
 * comment count, favorite state and avatar of the selected page around it. onCreate parses the
 * list and fills the adapter's image URLs in list order, so a page index is also a list index. It
 * then wires every control to shared listener classes and opens at the requested position.
 * showContent refreshes the surrounding views for one index, and histories are posted through
 * sendHistories only when canSendHistory allows it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.model.content.HistoryRequest;
import com.brivoro.android.paint.tablet.model.indevice.Content;
import com.brivoro.android.paint.tablet.ui.adapter.ContentImagePagerAdapter;
import com.brivoro.android.paint.tablet.ui.widget.HackyViewPager;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class UserContentPagerActivity extends BaseActivity {

    @BindView(R.id.hackyViewPager)
    HackyViewPager mHackyViewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.textViewName)
    TextView mTextViewName;
    @BindView(R.id.textViewComment)
    TextView mTextViewComment;
    @BindView(R.id.text_comment_count)
    TextView mTextCommentCount;
    @BindView(R.id.imageViewComment)
    ImageView mImageViewComment;
    @BindView(R.id.imageViewShare)
    ImageView mImageViewShare;
    @BindView(R.id.toggleButtonStar)
    ToggleButton mToggleButtonStar;
    @BindView(R.id.user_icon)
    CircleImageView mUserIcon;
    @BindView(R.id.imageViewMore)
    ImageView mImageViewMore;
    @BindView(R.id.imageViewBrowser)
    ImageView mImageViewBrowser;
    @BindView(R.id.area_footer)
    LinearLayout mAreaFooter;

    /**
     * Parsed Content objects in the order received; the page at index i shows the resized image of
     * element i, and showContent reads from the same index.
     */
    public List contentList;
    public ContentImagePagerAdapter pagerAdapter;
    public Animation slideUpAnimation;
    public Animation slideDownAnimation;
    public Animation slideUpFooterAnimation;
    public Animation slideDownFooterAnimation;

    /**
     * Last history request started; canSendHistory reads its status so that requests don't
     * overlap.
     */
    public ApiRequestTask2 historyTask;
    public Long lastSendTime = 0L;
    public ArrayList histories = new ArrayList();

    public int currentPosition = 0;

    /**
     * Builds the intent this screen reads in onCreate: the works as a JSON list and the index of
     * the tapped one.
     */
    public static Intent createIntent(Context context, int position, List contentList) {
        Intent intent = new Intent(context, UserContentPagerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("content_list", new Gson().toJson(contentList));
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_pager);

        ButterKnife.bind(this);

        // コンテントオブジェクトのリスト
        String json = getIntent().getStringExtra("content_list");
        Gson gson = new Gson();
        // The element type comes from ContentListTypeToken, and each element is later cast to
        // Content, so the token must describe a list of Content.
        Type itemsListType = new ContentListTypeToken().getType();
        contentList = gson.fromJson(json, itemsListType);

        // ページャーアダプタの作成
        pagerAdapter = new ContentImagePagerAdapter(getApplicationContext());
        mHackyViewPager.setAdapter(pagerAdapter);

        // アニメーションの定義
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpFooterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_footer);
        slideDownFooterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down_footer);

        // リスナー設定
        mToolbar.setNavigationOnClickListener(new UserContentClickListener(this, 5));
        mHackyViewPager.addOnPageChangeListener(new UserContentPageChangeListener(this));
        mToggleButtonStar.setOnClickListener(new UserContentClickListener(this, 0));
        mImageViewComment.setOnClickListener(new UserContentClickListener(this, 1));
        mTextCommentCount.setOnClickListener(new UserContentClickListener(this, 2));
        mImageViewShare.setOnClickListener(new UserContentClickListener(this, 3));
        mImageViewMore.setOnClickListener(new UserContentClickListener(this, 6));
        mImageViewBrowser.setOnClickListener(new UserContentClickListener(this, 4));
        pagerAdapter.listener = new UserContentPagerListener(this);
        slideUpAnimation.setAnimationListener(new ToolbarAnimationListener(this, 0));
        slideDownAnimation.setAnimationListener(new ToolbarAnimationListener(this, 1));
        slideUpFooterAnimation.setAnimationListener(new ToolbarAnimationListener(this, 2));
        slideDownFooterAnimation.setAnimationListener(new ToolbarAnimationListener(this, 3));

        // 画像リストとポジションの取得
        int position = getIntent().getIntExtra("position", 0);
        for (Object obj : contentList) {
            Content content = (Content) obj;
            String resizeImageUrl = content.getResizedImage().getUrl();
            pagerAdapter.imageUrls.add(resizeImageUrl);
        }
        // The adapter is told about the new URLs before the jump below, so the requested page
        // already exists when it is selected.
        pagerAdapter.notifyDataSetChanged();

        mHackyViewPager.setCurrentItem(position, false);
        // Fills name, title, count, star and avatar for the starting page directly.
        showContent(position);
    }

    @Override
    public final void onDestroy() {
        // Drops the adapter's reference to the HistoryCallback holding this activity, so the
        // adapter no longer calls back into a destroyed screen.
        pagerAdapter.listener = null;
        super.onDestroy();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Posts the collected histories on the way out, but only if the rate check allows it.
        if (this.canSendHistory()) {
            this.sendHistories(this.histories);
        }
    }

    /**
     * Returns false while the previous request is still RUNNING or when less than 1000 ms has
     * passed since lastSendTime; for example, lastSendTime 5000 and a current time of 5600 gives
     * 600, so the send is refused, while 6000 or later is allowed.
     */
    public final boolean canSendHistory() {
        if (this.historyTask != null && this.historyTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return false;
        }
        if (System.currentTimeMillis() - this.lastSendTime < 1000L) { // min 1000ms interval
            return false;
        }
        return true;

    }

    public final void sendHistories(ArrayList histories) {
        // The new task replaces historyTask, so canSendHistory treats it as running until it
        // finishes.
        this.historyTask = new ApiRequestTask2(new UserContentPagerListener(this));

        String url = ApiAuthHelper.getApiBaseUrl(this.getApplicationContext()) + "/pub-api/v1/histories/";
        HistoryRequest historyRequest = new HistoryRequest(histories);

        Gson gson = new Gson();
        // THREAD_POOL_EXECUTOR runs the request in parallel instead of queueing it behind other
        // AsyncTasks on the default serial executor; the parameters passed are the context, the
        // URL and the JSON body.
        this.historyTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                this.getApplicationContext(),
                url,
                gson.toJson(historyRequest));
    }

    public final void showContent(int position) {
        Content content = (Content) this.contentList.get(position);
        // When the author or its name is missing the name is cleared.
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

        // The count is wrapped as "( n )", so "12" becomes "( 12 )"; a missing statistics object
        // and an empty count both show "( 0 )".
        if (content.getStatistics() != null) {
            if (!StringUtils.isEmpty(content.getStatistics().getCommentCount())) {
                mTextCommentCount.setText("( " + content.getStatistics().getCommentCount() + " )");
            } else {
                mTextCommentCount.setText("( 0 )");
            }
        } else {
            mTextCommentCount.setText("( 0 )");
        }

        // Favorite means the private info carries a non-empty favorite date; without that info the
        // star is unchecked.
        boolean isFavorite = false;
        if (content.getPriv() != null) {
            isFavorite = !StringUtils.isEmpty(content.getPriv().getFavoriteDate());
        }
        mToggleButtonStar.setChecked(isFavorite);

        // Loads the avatar with Picasso, scaled to fill the circular view, with the default avatar
        // shown until it arrives; with no author, avatar or URL the default image is set directly.
        if ((content.getAuthor() != null && content.getAuthor().getAvatarImage() != null) && !StringUtils.isEmpty(content.getAuthor().getAvatarImage().getUrl())) {
            Picasso.get().load(content.getAuthor().getAvatarImage().getUrl()).fit().centerCrop().placeholder(R.drawable.ic_no_avatar).into(mUserIcon);
        } else {
            mUserIcon.setImageResource(R.drawable.ic_no_avatar);
        }
    }
}
