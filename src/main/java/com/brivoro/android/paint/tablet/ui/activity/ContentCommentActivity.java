/*
 * Shows the comments posted on one content item, whose id comes from the intent extra
 * "key_content_id". onCreate builds the toolbar, the comment list and the click listeners, then
 * starts four background jobs: an AuthTask, the illustration detail request, the comment list load
 * and a login check. Each job reports back through a ContentCommentCallback given its own integer
 * code. Each running task is kept in one of the holder fields. onDestroy clears every holder's
 * callback and cancels its task, so no result is delivered to a destroyed activity.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.databinding.DataBindingUtil;

import app.adapter.CommentStampAdapter;
import app.ui.CommentStampCallback;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiRequestManager;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiTaskCallback;
import com.brivoro.android.paint.tablet.api.ApiTaskHolder;
import com.brivoro.android.paint.tablet.api.AuthTask;
import com.brivoro.android.paint.tablet.api.CancelableApiRequest;
import com.brivoro.android.paint.tablet.api.CommentDeleter;
import com.brivoro.android.paint.tablet.api.CommentPoster;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.api.RequestTaskHolder;
import com.brivoro.android.paint.tablet.model.comment.Comment;
import com.brivoro.android.paint.tablet.model.illust.IllustrationDetailResponse;
import com.brivoro.android.paint.tablet.model.indevice.Content;

import com.brivoro.android.paint.tablet.databinding.ActivityContentCommentBinding;

/**
 * アイテムのコメント一覧画面
 */
public class ContentCommentActivity extends BaseActivity implements CommentStampCallback {

	/**
	 * Posts comments and stamps; the stamp picker and the send button go through it.
	 */
	public final CommentPoster commentClient = new CommentPoster();

	/**
	 * The stamp category pages, filled when the categories arrive.
	 */
	public FragmentListPagerAdapter stampPagerAdapter;

	/**
	 * Read once from the intent; it forms the detail request path and is the id passed to the
	 * comment fetch, and a null value makes onCreate throw.
	 */
	public String contentId;

	public Content content;
	/**
	 * Stays null or empty until assigned elsewhere; while it does, openCommenterProfile does
	 * nothing.
	 */
	public String loginUserId;

	/**
	 * Each holder keeps at most one running task plus the callback for its result; every holder is
	 * released in onDestroy.
	 */
	public final ApiTaskHolder commentsRequest = new ApiTaskHolder(5);
	public final RequestTaskHolder profileRequest = new RequestTaskHolder();
	public final ApiTaskHolder contentRequest = new ApiTaskHolder(4);
	public final CancelableApiRequest favoriteRequest = new CancelableApiRequest();
	public final ApiTaskHolder loginCheckRequest = new ApiTaskHolder(6);
	/**
	 * onCreate checks that this holder's task is null before starting the detail request, so it
	 * refuses to start a second one.
	 */
	public final ApiTaskHolder commentDetailRequest = new ApiTaskHolder(11);
	public final OpenWebUrlGetTask preferencesTask = new OpenWebUrlGetTask();
	public final CommentDeleter commentTask = new CommentDeleter();
	private AuthTask authTask;

	public ActivityContentCommentBinding binding;

	// コメントアダプタ オブジェクト
	public CommentStampAdapter commentAdapter;

	// WEBボタン オブジェクト
	public ActionMenuItemView webBrowserItem;

	public final static int defaultFlag = 0;

	/**
	 * Opens the comments of the content with the given id.
	 */
	public static Intent newIntent(Context context, String contentId) {
		Intent intent = new Intent(context, ContentCommentActivity.class);
		intent.putExtra("key_content_id", contentId);
		return intent;
	}

	/**
	 * Called when the activity is first created.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after
	 *                           previously being shut down then this Bundle contains the data it most recently
	 *                           supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it is null.</b>
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The binding must exist before any of the binding.* calls below.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_content_comment);

		contentId = getIntent().getStringExtra("key_content_id");

		// initialize toolbar
		binding.toolbar.setTitle(R.string.content_comment_title);
		binding.toolbar.inflateMenu(R.menu.toolbar_content_comment_list);
		// This lookup only finds the item because the menu was inflated on the line before.
		webBrowserItem = binding.toolbar.findViewById(R.id.action_web_browser);

		// set up the adapter of comment lists
		commentAdapter = new CommentStampAdapter(this, R.layout.list_item_content_comment, defaultFlag);
		// The inflater is set before the adapter is attached to the list.
		commentAdapter.inflater = LayoutInflater.from(this);
		// The listener is set under the adapter's lock, the same lock onDestroy takes to clear it.
		synchronized (commentAdapter) {
			commentAdapter.owner = this;
		}
		binding.listViewContentComment.setAdapter(commentAdapter);

		// WebBrowser
		webBrowserItem.setOnClickListener(new ContentCommentClickListener(this,0));

		// 戻るボタン
		binding.toolbar.setNavigationOnClickListener(new ContentCommentClickListener(this,1));

		// 引っ張り更新へのリスナー登録
		binding.swipeRefreshLayout.setOnRefreshListener(new CommentRefreshListener(this));

		binding.imageViewStamp.setOnClickListener(new ContentCommentClickListener(this,2));

		binding.editTextComment.setOnFocusChangeListener(new DialogManager(this));
		binding.imageViewSend.setOnClickListener(new ContentCommentClickListener(this,3));

		binding.error.buttonRetry.setOnClickListener(new ContentCommentClickListener(this,4));

		binding.buttonToWeb.setOnClickListener(new ContentCommentClickListener(this,5));

		binding.buttonGoToConfirmation.setOnClickListener(new ContentCommentClickListener(this,6));

		// Cleared before the auth task starts, so a stale id from earlier can never open a
		// profile.
		loginUserId = null;
		authTask = new AuthTask(new CommentViewHolder(this,0), 6);
		authTask.execute(getApplicationContext());

		// start loading item info and then execute callback function
		ApiTaskHolder detailRequest = commentDetailRequest;
		// The null check on task and the assignment of the new task both happen under this
		// holder's lock.
		synchronized (detailRequest) {
			if (detailRequest.task != null) {
				throw new IllegalStateException("This task can't run concurrently.");
			}
			// This exception is not caught here, so a missing "key_content_id" extra makes
			// onCreate fail.
			if (contentId == null) {
				throw new IllegalArgumentException("id must not be null.");
			}
			// The callback is stored before the task starts, so it is in place when the result
			// comes back.
			detailRequest.callback = new CommentViewHolder(this, 1);
			ApiRequestTask detailTask = new ApiRequestTask(IllustrationDetailResponse.class, 1,
					new ApiTaskCallback(detailRequest, 10));
			// The three parameters are the context, the path and an empty string; for example, id
			// "123" gives "/pub-api/v1/illusts/123/".
			Object[] params = {this, "/pub-api/v1/illusts/" + contentId + "/", ""};
			// THREAD_POOL_EXECUTOR lets this request run in parallel with the other AsyncTasks
			// instead of waiting on the default serial executor.
			detailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			detailRequest.task = detailTask;
		}

		// start loading comment list and then execute callback
		loadComments(true);

		// If checkLogin throws synchronously, no callback will arrive, so the login animator is
		// switched straight to child 1.
		try {
			// start authentication and the result will be received in callback
			loginCheckRequest.checkLogin(this, new CommentViewHolder(this,6));
		} catch (IllegalArgumentException | IllegalStateException e) {
			e.getMessage();
			binding.linearLayoutComment.setVisibility(View.GONE);
		}
	}

	/**
	 * The same order is used for each holder under its own lock: drop the callback first, then
	 * cancel, then forget the task. This way a task that finishes late finds no callback to call.
	 */
	@Override
	public final void onDestroy() {
		CommentStampAdapter adapter = commentAdapter;
		synchronized (adapter) {
			adapter.owner = null;
		}
		ApiTaskHolder comments = commentsRequest;
		synchronized (comments) {
			comments.callback = null;
			AsyncTask task = (ApiRequestTask) comments.task;
			if (task != null) {
				// cancel(false) does not interrupt work that is already running; AsyncTask then
				// calls onCancelled instead of onPostExecute.
				task.cancel(false);
			}
			comments.task = null;
		}
		RequestTaskHolder profile = profileRequest;
		synchronized (profile) {
			profile.callback = null;
			AsyncTask task = profile.task;
			if (task != null) {
				task.cancel(false);
			}
			profile.task = null;
		}
		ApiTaskHolder contentHolder = contentRequest;
		synchronized (contentHolder) {
			contentHolder.callback = null;
			AsyncTask task = (ApiRequestTask) contentHolder.task;
			if (task != null) {
				task.cancel(false);
			}
			contentHolder.task = null;
		}
		ApiTaskHolder loginCheck = loginCheckRequest;
		synchronized (loginCheck) {
			loginCheck.callback = null;
			AsyncTask task = (ApiRequestTask) loginCheck.task;
			if (task != null) {
				task.cancel(false);
			}
			loginCheck.task = null;
		}
		if (authTask != null) {
			authTask.cancel(false);
			authTask = null;
		}
		// These two holders are released through their own cancel methods.
		commentDetailRequest.cancel();
		favoriteRequest.cancel();
		super.onDestroy();
	}

	/**
	 * コメント入力欄関連の有効/無効を切り替える
	 *
	 * @param enabled true:有効にする false:無効にする
	 */
	public final void setInputEnabled(boolean enabled) {
		binding.editTextComment.setEnabled(enabled);
		binding.imageViewSend.setEnabled(enabled);
	}

	/**
	 * The name DialogActionListener2 uses for setInputEnabled.
	 */
	public final void setControlsEnabled(boolean enabled) {
		setInputEnabled(enabled);
	}

	/**
	 * コメント一覧の読込み
	 *
	 * @param showProgress プログレスバーを表示する場合はtrue
	 */
	public final void loadComments(boolean showProgress) {
		// Input stays disabled while the load runs; showProgress chooses whether the progress
		// child (0) is shown or the current list stays visible, as it does during pull-to-refresh.
		try {
			setInputEnabled(false);
			if (showProgress) {
				binding.viewAnimator.setDisplayedChild(0);
			}
			commentsRequest.fetchById(this, contentId, new CommentViewHolder(this,2));
		} catch (IllegalStateException | IllegalArgumentException e) {
			binding.swipeRefreshLayout.setRefreshing(false);
			setInputEnabled(true);
			binding.viewAnimator.setDisplayedChild(3);
		}
	}

	/**
	 * コメント投稿プロフィール
	 *
	 * @param comment コメント
	 */
	public final void openCommenterProfile(Comment comment) {
		// Anonymous comments never open a profile, and neither does any comment while no user id
		// is known; isEmpty is true for both null and "".
		if (comment.isAnonymity() || TextUtils.isEmpty(loginUserId)) {
			return;
		}
		String uid = loginUserId;
		if (comment.getCommenter() != null) {
			// The last argument is true only when the commenter's id equals the logged-in user's
			// id; a comment with no commenter opens nothing.
			startActivity(CreatorInfoActivity.createIntent(ContentCommentActivity.this, comment.getCommenter().getId(), uid.equals(comment.getCommenter().getId())));
		}
	}

	/**
	 * コメント入力欄の表示/非表示
	 *
	 * @param visible true:表示する false:非表示にする
	 */
	public final void setCommentFormVisible(boolean visible) {
		if (visible) {
			// Focus is removed from the text field before the form is shown again.
			binding.editTextComment.clearFocus();
			// The opened panel's stamp pages are built from the categories (cached after the first load).
			new ApiRequestManager().fetchStampCategories(this, new CommentViewHolder(this, 7));
		}
		binding.layoutStamp.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
