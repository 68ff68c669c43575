/*
 * Shows a creator's profile page, either for another user or for the signed-in user when the
 * is_mypage extra is true; the own-page case also reveals the publish-settings button. onCreate
 * binds views, hides three toolbar menu items, sets up a grid of works and wires click handlers
 * that share one listener class told apart by an index. It then starts three loads: user info
 * through ApiTaskHolder, a profile load, and the first page of the works list. Results come back
 * through callback objects that hold this activity, and onDestroy detaches them and cancels the
 * running requests.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiRequestTask2;
import com.brivoro.android.paint.tablet.api.ApiTaskHolder;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.model.indevice.PublicIllustrationListResponse;
import com.brivoro.android.paint.tablet.model.user.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

/**
 * 絵師（作者）情報を表示する画面です。（他人および自分共用）
 *
 */
public class CreatorInfoActivity extends BaseAdActivity {

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.appBarLayout)
	AppBarLayout mAppBarLayout;

	@BindView(R.id.collapsingToolbarLayout)
	CollapsingToolbarLayout mCollapsingToolbarLayout;

	@BindView(R.id.toolbar_user_name)
	TextView mToolbarUserName;

	@BindView(R.id.toolbar_user_icon)
	CircleImageView mToolbarUserIcon;

	@BindView(R.id.image_user_icon)
	CircleImageView mImageUserIcon;

	@BindView(R.id.image_header)
	ImageView mImageHeader;

	@BindView(R.id.text_user_name)
	TextView mTextUserName;

	@BindView(R.id.text_user_id)
	TextView mTextUserId;

	@BindView(R.id.text_profile)
	TextView mTextProfile;

	@BindView(R.id.button_add_follow)
	Button mButtonAddFollow;

	@BindView(R.id.button_remove_follow)
	Button mButtonRemoveFollow;

	@BindView(R.id.text_follow)
	TextView mTextFollow;

	@BindView(R.id.text_follower)
	TextView mTextFollower;

	@BindView(R.id.button_publish_setting)
	Button mButtonPublishSetting;

	@BindView(R.id.layout_follow)
	FrameLayout mLayoutFollow;

	@BindView(R.id.layout_follower)
	FrameLayout mLayoutFollower;

	@BindView(R.id.text_current_plan_name)
	TextView mTextCurPlanName;

	@BindView(R.id.text_current_plan_will_soon_expire)
	TextView mTextCurPlanWillSoonExpire;

	@BindView(R.id.gridViewWorks)
	RecyclerView mGridViewWorks;

	public static final int DEFAULT_CODE = 0;
	public boolean isFollowing;
	public boolean isMyPage;
	public UserInfo userInfo;

	public ContentGridAdapter worksAdapter;
	public ApiTaskHolder userInfoApi;
	public ApiRequestTask illustListTask;
	public ApiRequestTask2 followTask;
	public ApiRequestTask2 unfollowTask;
	public String userId;

	/**
	 * Works fetched so far; its size decides which page loadIllustrations asks for next.
	 */
	public final ArrayList illustList = new ArrayList<>();
	/**
	 * Set once the last page (or 500 works) has arrived; the scroll listener then stops asking for more.
	 */
	public boolean isLoadFinished;
	public final OpenWebUrlGetTask loginHelper = new OpenWebUrlGetTask();
	public ActionMenuItemView editAccountItem;
	public ActionMenuItemView webBrowserItem;
	public ActionMenuItemView subscPlanItem;

	public final ApiTaskHolder followingList = new ApiTaskHolder(10);
	public final ApiTaskHolder followerList = new ApiTaskHolder(10);

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_creator_info);
		ButterKnife.bind(this);

		isMyPage = getIntent().getBooleanExtra("is_mypage", false);

		mToolbar.inflateMenu(R.menu.toolbar_creator_info);
		// Menu item views are looked up only after inflateMenu has created them, and all three
		// start hidden.
		editAccountItem = (ActionMenuItemView) mToolbar.findViewById(R.id.action_edit_account);
		webBrowserItem = (ActionMenuItemView) mToolbar.findViewById(R.id.action_web_browser);
		subscPlanItem = (ActionMenuItemView) mToolbar.findViewById(R.id.action_show_subsc_plan);
		editAccountItem.setVisibility(View.GONE);
		webBrowserItem.setVisibility(View.GONE);
		subscPlanItem.setVisibility(View.GONE);

		mGridViewWorks.setHasFixedSize(true);
		Context context;
		int numColumns;
		context = getApplicationContext();
		// The column count comes from an integer resource, so it can vary by screen configuration.
		numColumns = getApplicationContext().getResources().getInteger(R.integer.num_columns_brivoro_works);
		mGridViewWorks.setLayoutManager(new GridLayoutManager(context, numColumns));

		initWorksAdapter();

		// 自分のページのときだけ公開設定ボタンを表示する
		if (isMyPage) {
			mButtonPublishSetting.setEnabled(true);
			mButtonPublishSetting.setVisibility(View.VISIBLE);
		}

		mToolbar.setNavigationOnClickListener(new ActivityFinishClickListener(this, 0));
		mToolbar.setOnMenuItemClickListener(new CreatorPlanStatusConsumer(this, 2));

		mAppBarLayout.addOnOffsetChangedListener(new CreatorInfoAppBarListener(this));

		mGridViewWorks.addOnScrollListener(new CreatorInfoScrollListener(this));
		mButtonAddFollow.setOnClickListener(new CreatorInfoClickListener(this, 0));
		mButtonRemoveFollow.setOnClickListener(new CreatorInfoClickListener(this, 1));
		mLayoutFollow.setOnClickListener(new CreatorInfoClickListener(this, 2));
		mLayoutFollower.setOnClickListener(new CreatorInfoClickListener(this, 3));
		webBrowserItem.setOnClickListener(new CreatorInfoClickListener(this, 4));
		subscPlanItem.setOnClickListener(new CreatorInfoClickListener(this, 5));

		mButtonPublishSetting.setOnClickListener(new CreatorInfoClickListener(this, 6));

		userId = getIntent().getStringExtra("user_id");
		// Either exception from setting up or starting the user info request is ignored, so the
		// rest of the screen still loads.
		try {
			userInfoApi = new ApiTaskHolder(17);
			userInfoApi.load(getApplicationContext(), userId, new CreatorInfoCallback(this, 0));
		} catch (IllegalStateException ignored) {

        } catch (IllegalArgumentException ignored) {

        }
		BaseActivityInsetsListener profileLoader = new BaseActivityInsetsListener(this, 1);
		Single<Object> profile = Single.create(profileLoader).observeOn(AndroidSchedulers.mainThread());
		profile.subscribe(new CreatorPlanStatusConsumer(this, 0), new CreatorPlanStatusConsumer(this, 1));

		loadIllustrations(getApplicationContext());
	}

	/**
	 * Starts the adapter with an empty list and a callback into this activity, using an inflater
	 * from the application context.
	 */
	private void initWorksAdapter() {
		CreatorInfoCallback callback = new CreatorInfoCallback(this, 3);
		ContentGridAdapter adapter = new ContentGridAdapter();
		adapter.contents = new ArrayList<>();
		adapter.inflater = LayoutInflater.from(getApplicationContext());
		adapter.itemClickListener = callback;
		worksAdapter = adapter;
        mGridViewWorks.setAdapter(worksAdapter);
	}

	public final void loadIllustrations(Context context) {
		// Only one page request runs at a time. A call made while the previous task is still
		// RUNNING returns early, so scrolling cannot fetch the same page twice.
		if (illustListTask != null && illustListTask.getStatus() == AsyncTask.Status.RUNNING) {
			return;
		}
		// Pages hold 48 items, so the next page index is the count loaded so far divided by 48: 0
		// items ask for page 0, 50 for page 1, and 96 for page 2.
		int page = illustList.size() / 48;
		String apiCall = "/pub-api/v1/illusts/?" + "page=" + page + "&per_page=48&f=us&id=" + userId;
		illustListTask = new ApiRequestTask(PublicIllustrationListResponse.class,
				1,
				new CreatorInfoCallback(this, 3)
		);
		// Runs on the thread pool executor, so this request does not queue behind other AsyncTasks
		// on the serial executor.
		illustListTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, apiCall, "");
	}

	@Override
	public final void onDestroy() {

        // Clearing the adapter callback keeps item events from reaching this activity after it is
        // gone.
        worksAdapter.itemClickListener = null;
		ApiTaskHolder holder = userInfoApi;
		// Callback and task are cleared under the holder's lock, so other code that locks the same
		// holder sees both cleared together. cancel(false) lets a running request finish in the
		// background, but onCancelled then runs instead of onPostExecute.
		synchronized (holder) {
			holder.callback = null;
			AsyncTask task = (ApiRequestTask) holder.task;
			if (task != null) {
				task.cancel(false);
			}
			holder.task = null;
		}
		illustListTask.cancel(false);
		super.onDestroy();
	}

	/**
	 * Builds the intent this screen reads in onCreate: user_id names the creator and is_mypage
	 * switches on own-page behaviour.
	 */
	public static Intent createIntent(FragmentActivity activity,
									  String userId,
									  boolean isMypage) {
		Intent intent = new Intent(activity, CreatorInfoActivity.class);
		intent.putExtra("user_id", userId);
		intent.putExtra("is_mypage", isMypage);
		return intent;
	}
}
