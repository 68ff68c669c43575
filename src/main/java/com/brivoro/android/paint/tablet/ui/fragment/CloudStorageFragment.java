/*
 * Shows files from an external cloud storage account picked in a spinner, and gates that view
 * behind paid membership or a time-limited reward. onCreateView binds the views, fills the spinner
 * with ids 0 to 2, picks the starting ViewAnimator child and wires the listener classes.
 * applyStorageType swaps in a new CloudStorageSession, resets currentDirectory and calls
 * loadFiles, which lists files through the session's account. Sign-in, permission and unlock flows
 * come back through onActivityResult, onRequestPermissionsResult and onResume, which either reload
 * or reset the spinner to position 0. The pendingReload flag carries a reload request from
 * loadFiles across a sign-in round trip to onResume.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.SpinnerItem;
import com.brivoro.android.paint.tablet.ui.activity.ArtworkListActivity;
import com.brivoro.android.paint.tablet.ui.activity.PaidFunctionDetailActivity;
import com.brivoro.android.paint.tablet.ui.activity.WalkthroughActivity;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;

import app.adapter.MixedListAdapter;
import app.cloud.TaggedHandler;
import app.cloud2.DriveProvider;
import app.cloud2.FileEntry;
import app.cloud2.SyncManager;
import app.paint.AdFeature;
import app.paint.AdViewModel;
import app.paint.listeners.SpinnerItemListener;
import app.ui.CloudStorageCallback;
import app.ui.CloudStorageClickListener;
import app.ui.ItemClickRouter;
import app.ui.ViewModelObserver;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * 外部クラウドストレージ内のファイルを表示するためのフラグメントクラス
 */
public class CloudStorageFragment extends BaseCloudFragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;

    /**
     * Holds SpinnerItem entries with ids 0, 1 and 2 in that order, so a spinner position equals
     * its item's id.
     */
    public ArrayAdapter spinnerAdapter;

    /**
     * 指定されたフォルダーのファイルをすべて表示します。
     */
    public final void loadFiles() {

        // Gate that onResume turns back on.
        if (!refreshEnabled) {
            return;
        }

        // During a pull-to-refresh the refresh indicator stays up, and the animator is not
        // switched to child 0.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mViewAnimator.setDisplayedChild(0);
        }

        final SyncManager session = storageSession;
        final Context context = getActivity().getApplicationContext();
        String directory = currentDirectory;
        FragmentCallback listener = new FragmentCallback(this, 0);
        // ensureSignedIn is only called when the session is ready, so a session marked not ready
        // by onDestroyView ends here without touching the account.
        if (!session.enabled || !session.checkPermissions(context, listener)) {
            // 未認証のときは認証画面からの復帰後に再読み込みする
            if (!storageSession.service.hasAccount(getActivity())) {
                dismissProgressDialog();
                pendingReload = true;
            }
            return;
        }
        // The directory was read before this call, so a later setCurrentDirectory does not change
        // which folder this request lists.
        TaggedHandler request = new TaggedHandler(17, session, false, listener);
        session.service.authenticate(context, directory, request);
    }

    /**
     * 指定されたタイプのオンラインストレージに切り替えます。
     *
     * @param storageType オンラインストレージのタイプ（選択しない場合は0）
     */
    public static void applyStorageType(CloudStorageFragment parent, int storageType) {
        // Ids 1 and 2 become session types 0 and 1 by subtracting one, and both reset to the root
        // path before loading. Id 0 clears the list and hides the directory bar but keeps the
        // previous storageSession. Any other id is ignored.
        switch (storageType) {
            case 0:
                parent.mViewAnimator.setDisplayedChild(2);
                parent.fileAdapter.clear();
                parent.fileAdapter.notifyDataSetChanged();
                parent.mDirectoryBar.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                parent.fileAdapter.clear();
                parent.fileAdapter.notifyDataSetChanged();
                parent.storageSession = new SyncManager(storageType - 1);
                parent.mDirectoryBar.setVisibility(View.VISIBLE);
                parent.setCurrentDirectory("");
                parent.loadFiles();
                break;
            default:
                break;
        }
    }

    /**
     * ダウンロードリクエストを処理します。
     *
     * @param item ダウンロードするファイル
     */
    public static void downloadToInternalStorage(CloudStorageFragment fragment, final FileEntry item) {
        // A null path means the item's name resolves outside the files directory, and the download
        // is dropped before any progress dialog is shown.
        String localPath = resolveLocalPath(
                fragment.getActivity().getApplicationContext().getFilesDir().toString(), item.name);
        if (localPath == null) {
            return;
        }
        fragment.storageSession.localPath = localPath;
        fragment.storageSession.remotePath = item.path;
        // Internal copies always record encrypted as false; the external variant below copies the
        // item's own flag instead.
        fragment.storageSession.recursive = false;
        fragment.storageSession.overwrite = false;
        fragment.showProgressDialog(R.string.message_downloading);
        fragment.storageSession.upload(fragment.getActivity(), false, new CloudStorageCallback(fragment));
    }

    /**
     * ダウンロードリクエストを処理します。
     *
     * @param item ダウンロードするファイル
     */
    public static void downloadToExternalStorage(CloudStorageFragment fragment, final FileEntry item) {
        String localPath = resolveLocalPath(
                AppUtils.getExternalDirectoryPath(fragment.getActivity()), item.name);
        if (localPath == null) {
            return;
        }
        fragment.storageSession.localPath = localPath;
        fragment.storageSession.remotePath = item.path;
        fragment.storageSession.recursive = item.folder;
        fragment.storageSession.overwrite = true;
        fragment.showProgressDialog(R.string.message_downloading);
        fragment.storageSession.upload(fragment.getActivity(), false, new CloudStorageCallback(fragment));
    }

    /**
     * 保存先フォルダー内のローカルパスを返します。フォルダーの外を指す場合はnullを返します。
     */
    private static String resolveLocalPath(String baseDir, String name) {
        // Both paths are canonicalized so that ".." segments are resolved before comparison.
        // Example: base /data/files with name ../x resolves to /data/x, which lacks the prefix
        // /data/files/, so null is returned. An empty name resolves to /data/files itself and is
        // rejected too. Appending the separator stops a sibling such as /data/files2 from passing.
        String localPath = baseDir + "/" + name;
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            String targetPath = new File(localPath).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (!targetPath.startsWith(prefix)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        // On success the joined, uncanonicalized path is returned.
        return localPath;
    }

    public final void showUnlockScreen(int key) {
        // Key 0 opens the walkthrough screen and any other key opens the paid function detail
        // screen; both are started with argument 2.
        if (key == 0) {
            startActivity(WalkthroughActivity.createIntent(
                    getActivity().getApplicationContext(), 2));
        } else {
            startActivity(PaidFunctionDetailActivity.createIntent(
                    getActivity().getApplicationContext(), 2));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-enables loadFiles before the pending reload below runs.
        refreshEnabled = true;

        // Reloads if the user came back signed in. If not, and the animator still shows child 0 as
        // set by loadFiles, the spinner is reset to position 0. The flag is cleared either way,
        // even when no session exists.
        if (pendingReload) {
            if (storageSession != null && storageSession.service.hasAccount(getActivity())) {
                loadFiles();
            } else if (storageSession != null && !storageSession.service.hasAccount(getActivity())
                    && mViewAnimator.getDisplayedChild() == 0) {
                mSpinner.setSelection(0);
            }
            pendingReload = false;
        }
        analyticsTracker.loadAd(requireContext(), AdFeature.EXTERNAL_CLOUD_STORAGE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (AppUtils.isPaidMember(getActivity().getApplicationContext())) {
            // A paid member still on child 4 is moved to child 2 with the spinner and directory
            // bar shown, matching onCreateView's paid branch.
            if (mViewAnimator.getDisplayedChild() == 4) {
                mViewAnimator.setDisplayedChild(2);
                mSpinner.setVisibility(View.VISIBLE);
                mDirectoryBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any progress dialog is closed for every result, before the request code is checked.
        dismissProgressDialog();
        if (requestCode == 1280
                && resultCode == Activity.RESULT_OK) {
            // accountName is only stored if it was set before this result arrived.
            if (accountName != null) {
                DriveProvider.saveAccountName(getActivity(), accountName);
            }
            loadFiles();
        }

        // For request 1056 the account name comes from the result intent, and the early return
        // skips the request 912 check. A non-OK 1056 result resets the spinner to position 0.
        if (requestCode == 1056
                && resultCode == Activity.RESULT_OK) {
            Objects.toString(data);
            String authAccount = data
                    .getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            if (authAccount != null) {
                DriveProvider.saveAccountName(getActivity(), authAccount);
            }
            loadFiles();
            return;
        } else if (requestCode == 1056) {
            mSpinner.setSelection(0);
        }

        // Request 912 shows the unlock message whenever the user is now a paid member, whatever
        // the result code.
        if (requestCode == 912
                && AppUtils.isPaidMember(getActivity().getApplicationContext())) {
            showRewardUnlocked();
        }

    }

    public final void showRewardUnlocked() {
        // The saved time is what onCreateView later checks with isRewardExpired under the same
        // key.
        PreferenceUtil.putLong(
                System.currentTimeMillis(), "pref_reward_cloud_storage_date",
                getActivity().getApplicationContext());
        mViewAnimator.setDisplayedChild(2);
        mSpinner.setVisibility(View.VISIBLE);
        mDirectoryBar.setVisibility(View.VISIBLE);
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_unlock_function_completed)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request 896 is handled: a grant reloads the list, and a denial resets the spinner
        // to position 0.
        if (requestCode != 896) {
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadFiles();
        } else {
            mSpinner.setSelection(0);
        }
    }

    /**
     * Set by loadFiles when sign-in is pending with state 1, consumed and cleared by onResume, and
     * reset in onCreateView.
     */
    public boolean pendingReload;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cloud_storage, container, false);
        unbinder = ButterKnife.bind(this, view);

        mListViewFile.setEmptyView(view.findViewById(R.id.layoutNoItem));
        FragmentActivity activity = getActivity();
        MixedListAdapter adapter = new MixedListAdapter(activity, R.layout.list_item_cloud_files, 0);
        adapter.inflater = LayoutInflater.from(activity);
        fileAdapter = adapter;
        Context context = getActivity().getApplicationContext();
        ArrayAdapter directoryAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_expandable_list_item_1);
        mListViewFile.setAdapter(fileAdapter);
        mViewAnimator.setInAnimation(AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(), android.R.anim.fade_in));
        mViewAnimator.setOutAnimation(AnimationUtils.loadAnimation(
                getActivity().getApplicationContext(), android.R.anim.fade_out));

        spinnerAdapter = new ArrayAdapter<>(
                getActivity(), android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(spinnerAdapter);

        // The spinner and directory bar start hidden, and only the branches below that choose
        // child 2 show them again. The reward-expired and file-select cases therefore keep them
        // hidden.
        mSpinner.setVisibility(View.GONE);
        mDirectoryBar.setVisibility(View.GONE);

        spinnerAdapter.clear();
        // These ids are the values applyStorageType handles.
        spinnerAdapter.addAll(
                new SpinnerItem(Long.valueOf(0), getString(R.string.selection_no_select)),
                new SpinnerItem(Long.valueOf(1), getString(R.string.dropbox)),
                new SpinnerItem(Long.valueOf(2), getString(R.string.googledrive)));
        spinnerAdapter.notifyDataSetChanged();

        mTextPromptTitle.setText(getString(R.string.message_prompt_cloud_storage_gallery));
        mTextMessage1.setText(getString(R.string.message_recommend_unlock_reward_sub_1));
        mTextMessage2.setVisibility(View.GONE);
        mButtonNoItem.setText(R.string.message_comment_help_how_to_use_advanced);
        mTextViewMessageNoItem.setText(R.string.no_data);

        // Outside ArtworkListActivity's file-select mode, two groups see child 2: paid members,
        // and users whose reward has not expired. The expiry check uses 780 against the time saved
        // by showRewardUnlocked. Everyone else sees child 4. In file-select mode child 5 is shown.
        if (getActivity() == null || !(getActivity() instanceof ArtworkListActivity)
                || !((ArtworkListActivity) getActivity()).modeFileSelect) {
            if (AppUtils.isPaidMember(getActivity().getApplicationContext())) {
                mViewAnimator.setDisplayedChild(2);
                mSpinner.setVisibility(View.VISIBLE);
                mDirectoryBar.setVisibility(View.VISIBLE);
            } else if (PreferenceUtil.isRewardExpired(getActivity().getApplicationContext(),
                    780,
                    "pref_reward_cloud_storage_date")) {
                mViewAnimator.setDisplayedChild(4);
            } else {
                mViewAnimator.setDisplayedChild(2);
                mSpinner.setVisibility(View.VISIBLE);
                mDirectoryBar.setVisibility(View.VISIBLE);
            }
        } else {
            mViewAnimator.setDisplayedChild(5);
            mSpinner.setVisibility(View.GONE);
            mDirectoryBar.setVisibility(View.GONE);
        }

        mSwipeRefreshLayout.setOnRefreshListener(new CloudStorageRefreshListener(this));
        mSpinner.setOnItemSelectedListener(new SpinnerItemListener(this, 4));
        mListViewFile.setOnItemClickListener(new ItemClickRouter(this, 0));
        fileAdapter.state = new CloudStorageCallback(this);
        mButtonNetworkError.setOnClickListener(new ViewClickHandler(this, 0));
        mButtonNoItem.setOnClickListener(new CloudStorageClickListener(this, 2));
        mButtonParentDirectory.setOnClickListener(new CloudStorageClickListener(this, 3));
        mButtonCloudSettings.setOnClickListener(new CloudStorageClickListener(this, 4));
        mButtonUnlockPay.setOnClickListener(new CloudStorageClickListener(this, 5));
        mButtonUnlockReward.setOnClickListener(new CloudStorageClickListener(this, 0));
        mTextFunctionDescription.setOnClickListener(new CloudStorageClickListener(this, 1));

        // Starts at the root path; the field is set directly, so the path label keeps its inflated
        // text until setCurrentDirectory runs.
        currentDirectory = "";
        pendingReload = false;
        // The view model is scoped to this fragment, while its observer follows the view lifecycle
        // and stops once the view is destroyed.
        analyticsTracker = new ViewModelProvider(this).get(AdViewModel.class);
        analyticsTracker.adEvents().observe(getViewLifecycleOwner(),
                new ViewModelObserver(this, 0));
        return view;
    }

    public final void setCurrentDirectory(String path) {
        // Keeps the field that loadFiles reads in step with the visible path label.
        currentDirectory = path;
        mTextDirectoryPath.setText(path);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (storageSession != null) {
            // Marking the session not ready makes any later loadFiles call with it return early.
            storageSession.enabled = false;
        }
        unbinder.unbind();
    }

    @BindView(R.id.listViewComic)
    ListView mListViewFile;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.viewAnimator)
    ViewAnimator mViewAnimator;

    @BindView(R.id.button_network_error)
    Button	mButtonNetworkError;

    @BindView(R.id.button_no_item)
    Button 	mButtonNoItem;

    @BindView(R.id.spin_team_list)
    Spinner	mSpinner;

    @BindView(R.id.layout_directory)
    LinearLayout mDirectoryBar;

    @BindView(R.id.button_parent_directory)
    ImageButton mButtonParentDirectory;

    @BindView(R.id.text_directory)
    TextView mTextDirectoryPath;

    @BindView(R.id.button_cloud_settings)
    ImageButton mButtonCloudSettings;

    @BindView(R.id.button_unlock_pay)
    Button mButtonUnlockPay;

    @BindView(R.id.button_unlock_reward)
    Button mButtonUnlockReward;

    @BindView(R.id.text_function_description)
    TextView mTextFunctionDescription;

    @BindView(R.id.text_prompt_title)
    TextView mTextPromptTitle;

    @BindView(R.id.text_message_1)
    TextView mTextMessage1;

    @BindView(R.id.text_message_2)
    TextView mTextMessage2;

    @BindView(R.id.textView_message_no_item)
    TextView mTextViewMessageNoItem;

    /**
     * Null until applyStorageType handles id 1 or 2; a fresh session replaces it on each such
     * choice.
     */
    public SyncManager storageSession;
    public MixedListAdapter fileAdapter;

    /**
     * Saved through AccountHelper when request 1280 returns OK and this is non-null.
     */
    public String accountName;
    public String currentDirectory;

    /**
     * Holds the FolderViewModel created in onCreateView; onResume uses it for tracking.
     */
    public AdViewModel analyticsTracker;
    /**
     * Checked at the top of loadFiles.
     */
    public boolean refreshEnabled = true;

}
