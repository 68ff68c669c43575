/*
 * Main home screen. onCreateView binds the views, observes the activity-scoped HomeViewModel,
 * wires the toolbar, logo, avatar, ad-free link and announce button, and links a ViewPager2 to its
 * tabs. It also creates tmp and backup folders under the app's files directory, passes that
 * directory to PaintActivity and decides banner visibility. onStart hides the banner when ads are
 * off and offers a restore when the backup named in pref_last_backup exists. onResume resets the
 * avatar after logout, and loadAnnounce starts the announcement list request. Ad visibility is
 * decided first by AppUtils.isAdFree and then by BrivoroPaintApp.adFree, which
 * resetUserIcon clears.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.activity.BaseActivity;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.ApiRequestTask;
import com.brivoro.android.paint.tablet.api.ApiTaskCallback;
import com.brivoro.android.paint.tablet.api.ApiTaskHolder;
import com.brivoro.android.paint.tablet.model.announce.AnnounceListResponse;
import com.brivoro.android.paint.tablet.ui.activity.PaintActivity;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.ui.widget.ObservableScrollView;
import com.brivoro.android.paint.tablet.util.AdUtils;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.PreferenceUtil;
import com.squareup.picasso.Picasso;

import app.ui.BackupClickListener;

import com.brivoro.android.paint.tablet.ui.viewmodel.HomeViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * ホーム画面のフラグメント
 */
public class HomeFragment extends BaseAdFragment {

    public static final int DEFAULT_TYPE = 0;

    /**
     * Set in onAttach and null after onDetach.
     */
    public HomeCallbacks callbacks;
    public HomePagerAdapter pagerAdapter;
    public List items;
    /**
     * An empty string means the default avatar is shown. resetUserIcon stores "", and onResume
     * treats null and "" alike through TextUtils.isEmpty.
     */
    public String userIconUrl;
    /**
     * Id of the signed-in user, set when the profile arrives.
     */
    public String userId;
    /**
     * Holds the main tab's views that the home coach marks point at.
     */
    public final HomeContentHolder contentHolder = new HomeContentHolder();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.observableScrollView) ObservableScrollView mObservableScrollView;

    @BindView(R.id.image_user_icon)
    CircleImageView mImageUserIcon;

    @BindView(R.id.image_app_logo)
    ImageView mImageAppLogo;

    @BindView(R.id.textRestrictedMode)
    TextView mTxtRestrictedMode;

    @BindView(R.id.button_announce)
    ImageButton mButtonAnnounce;

    @BindView(R.id.layout_user_info)
    LinearLayout mLayoutUserInfo;

    @BindView(R.id.layoutAdFreeMessage)
    LinearLayout mLayoutAdFreeMessage;

    @BindView(R.id.textAdFreeMessageLink)
    TextView mTextAdFreeMessageLink;

    @BindView(R.id.adViewBottom)
    BannerAdFrameLayout mBannerFrame;

    @BindView(R.id.adViewBottomBackground)
    FrameLayout mBannerFrameBackground;

    public Unbinder unbinder;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attaching to an activity that does not implement HomeCallbacks throws at once, so
            // callbacks is never null between onAttach and onDetach.
            callbacks = (HomeCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement DraftListCallbacks.");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, ret);
        super.onCreateView(inflater, container, savedInstanceState);

        // ViewModelProvider on the activity returns the activity's shared HomeViewModel. The
        // observer is tied to the view lifecycle, so it stops with onDestroyView, just as the
        // bindings are released.
        HomeViewModel model = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        model.data.observe(getViewLifecycleOwner(), new FragmentChangeObserver(this, 0));

        // HomeClickListener picks its action from the index: 0 toolbar navigation, 1 logo, 2
        // avatar, 3 ad-free link.
        mToolbar.setNavigationOnClickListener(new HomeToolbarClickListener(this, 0));
        mImageAppLogo.setOnClickListener(new HomeToolbarClickListener(this, 1));
        mImageUserIcon.setOnClickListener(new HomeToolbarClickListener(this, 2));
        mTextAdFreeMessageLink.setOnClickListener(new HomeToolbarClickListener(this, 3));

        mButtonAnnounce.setOnClickListener(new AnnounceButtonClickListener(this));

        pagerAdapter = new HomePagerAdapter(this);
        // The pager starts with no items.
        pagerAdapter.items = null;
        ViewPager2 viewPager = (ViewPager2) ret.findViewById(R.id.home_viewpager);
        viewPager.setAdapter(pagerAdapter);

        TabLayout tabLayout = (TabLayout) ret.findViewById(R.id.home_tab);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                new HomeTabConfiguration());
        // TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet, so setAdapter must
        // come first.
        mediator.attach();

        // 内部ストレージにtmpフォルダとbackupフォルダを用意する
        AppUtils.makeDirectory( getActivity().getApplicationContext().getFilesDir().toString() + "/tmp" );
        AppUtils.makeDirectory( getActivity().getApplicationContext().getFilesDir().toString() + "/backup" );
        // If getFilesDir() is F, the folders are F/tmp and F/backup, and PaintActivity receives F/
        // with a trailing slash.
        PaintActivity.nSetTmpFolder(getActivity().getApplicationContext().getFilesDir().toString() + "/" );

        // Needs the bound banner and message views, so it must follow ButterKnife.bind.
        updateAdVisibility();

        // Ad Free Version のリンクを下線付きに設定
        Spannable content = Spannable.Factory.getInstance().newSpannable(mTextAdFreeMessageLink.getText());
        UnderlineSpan us = new UnderlineSpan();
        // getSpanFlags returns 0 for a span that is not attached yet, so the underline covers the
        // whole text with flags 0.
        content.setSpan(us, 0, mTextAdFreeMessageLink.getText().length(), content.getSpanFlags(us));
        mTextAdFreeMessageLink.setText(content, TextView.BufferType.SPANNABLE);

        GoogleAnalytics googleAnalytics = BrivoroPaintApp.googleAnalytics;

        return ret;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public final void onDetach() {
        callbacks = null;
        super.onDetach();
    }

    @Override
    public final void onResume() {
        // Only when online: if the user is logged out but an icon URL is still remembered, the
        // avatar returns to the default, which also clears adFreeMember and re-evaluates the ads.
        if (PreferenceUtil.isNetworkAvailable(getActivity())) {
            if (!ApiAuthHelper.isLoggedIn(getActivity()) && !TextUtils.isEmpty(userIconUrl)) {
                resetUserIcon();
            }
            // visitor key, plan status and profile (the profile reaches the view model observed above)
            ((BaseActivity) getActivity()).checkSubscription(true);
        }

        super.onResume();
    }

    @Override
    public final void onStart() {

        // needSendRequestAd is asked for a non-interstitial ad. The null check skips the banner when no
        // view is bound.
        if (!AdUtils.needSendRequestAd(getActivity().getApplicationContext(), false)) {
            if (null != mBannerFrame) {
                if (mBannerFrame.getVisibility() == View.VISIBLE) {
                    mBannerFrame.setVisibility(View.GONE);
                }
            }
        }

        // バックアップファイルが存在する場合はダイアログを表示する
        String backupFileName = PreferenceUtil.getString(getActivity(), "pref_last_backup", null);
        String backupDir = getActivity().getFilesDir().toString() + "/backup/";
        if (backupFileName != null) {
            if (AppUtils.exists(backupDir + backupFileName)) {
                //　ダイアログを表示して、バックアップファイルがあるよ、という旨のメッセージとOK, Cancelのボタンを表示
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.message_backup_transition)
                        .setPositiveButton(R.string.ok, new BackupClickListener(this, 1))
                        .setNegativeButton(R.string.cancel, new BackupClickListener(this, 0))
                        .show();
            }
        }

        super.onStart();
    }

    @Override
    public final BannerAdFrameLayout getBannerAdFrame() {
        return mBannerFrame;
    }

    /**
     * Returns false without requesting when the announce button is unbound or the fragment has no
     * activity. Otherwise it returns true once the task is started, not when the task finishes.
     */
    public final boolean loadAnnounce() {
        GoogleAnalytics googleAnalytics = BrivoroPaintApp.googleAnalytics;

        if (mButtonAnnounce == null || getActivity() == null) {
            return false;
        }

        items = null;

        // Hidden before the request starts; nothing in this method shows it again.
        mButtonAnnounce.setVisibility(View.GONE);

        ApiTaskHolder holder = new ApiTaskHolder(2);
        FragmentActivity activity = getActivity();
        LoginStateListener listener = new LoginStateListener(this, 3);
        // Under the holder's lock the method refuses a second task, requires a context, then
        // stores the listener and the task. The ApiTaskCallback built with this holder reaches
        // them through it.
        synchronized (holder) {
            if (holder.task != null) {
                throw new IllegalStateException("This task can't run concurrently.");
            }
            if (activity == null) {
                throw new IllegalArgumentException("context must not be null.");
            }
            holder.listener = listener;
            ApiRequestTask task = new ApiRequestTask(AnnounceListResponse.class, 1,
                    new ApiTaskCallback(holder, 1));
            // THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of queuing it
            // on the serial default executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, "/pub-api/v1/announces/", "");
            holder.task = task;
        }

        return true;
    }

    /**
     * Uses the unread icon when unreadFlag is true and the plain icon otherwise. The null check
     * turns the call into a no-op after the views are unbound.
     */
    public final void updateAnnounceIcon(boolean unreadFlag) {
        Drawable icon = BrivoroPaintApp.appContext.getResources().getDrawable(R.drawable.ic_home_announce);
        if (unreadFlag) {
            icon = BrivoroPaintApp.appContext.getResources().getDrawable(R.drawable.ic_home_announce_unread);
        }
        if (mButtonAnnounce != null) {
            mButtonAnnounce.setImageDrawable(icon);
        }
    }

    /**
     * Marks the user as having no icon and loads the bundled avatar; Picasso's fit() waits until
     * the view has a size. It then clears adFreeMember and re-runs the ad decision.
     */
    public final void resetUserIcon() {
        userIconUrl = "";
        getActivity().getApplicationContext();
        Picasso.get().load(R.drawable.ic_no_avatar)
                .fit()
                .centerCrop()
                .error(R.drawable.ic_no_avatar)
                .into(mImageUserIcon);

        BrivoroPaintApp.adFree = false;

        updateAdVisibility();
    }

    /**
     * Shows the restricted-mode notice when access to the service is restricted, then re-runs the
     * ad decision.
     */
    public final void updateUserViews() {
        if (mTxtRestrictedMode != null) {
            mTxtRestrictedMode.setVisibility(BrivoroPaintApp.isRestrictedAccessToBrivoro() ? View.VISIBLE : View.GONE);
        }
        if (mBannerFrame != null) {
            updateAdVisibility();
        }
    }

    /**
     * Three cases: when isAdFree is true, the banner, its background and the message are all
     * hidden. Otherwise, when adFreeMember is true, the banner is hidden and the ad-free message
     * is shown. Otherwise the banner is shown and the message hidden. The bound views must be
     * present when this runs.
     */
    public final void updateAdVisibility() {
        // update ad status
        if (AppUtils.isAdFree(getActivity())) {
            mBannerFrame.setVisibility(View.GONE);
            mBannerFrameBackground.setVisibility(View.GONE);
            mLayoutAdFreeMessage.setVisibility(View.GONE);
        } else if (BrivoroPaintApp.adFree) {
            mBannerFrame.setVisibility(View.GONE);
            mBannerFrameBackground.setVisibility(View.GONE);
            mLayoutAdFreeMessage.setVisibility(View.VISIBLE);
        } else {
            mBannerFrame.setVisibility(View.VISIBLE);
            mBannerFrameBackground.setVisibility(View.VISIBLE);
            mLayoutAdFreeMessage.setVisibility(View.GONE);
        }

        GoogleAnalytics googleAnalytics = BrivoroPaintApp.googleAnalytics;
    }
}
