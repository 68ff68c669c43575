/*
 * Shows one walkthrough page, an image and a message taken from the arguments, with an optional
 * purchase button and an optional rewarded-ad area. onCreateView registers a rewarded-video
 * listener unless the type is QUICK_TOUR_TOOL, and reads the arguments before setupView uses them.
 * It then loads a rewarded ad by placement name. The Reward button is enabled when an ad loads,
 * and disabled and reloaded when one closes. A granted reward stores the current time under a
 * preference key chosen by walkthrough type, and the purchase button opens one of two billing
 * screens depending on the store build.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ironsource.mediationsdk.IronSource;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.databinding.FragmentWalkthroughBinding;
import com.brivoro.android.paint.tablet.enums.WalkthroughType;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity;
import com.brivoro.android.paint.tablet.ui.activity.BillingActivity2;
import com.brivoro.android.paint.tablet.ui.widget.BannerAdFrameLayout;
import com.brivoro.android.paint.tablet.util.AdUtils;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.GAUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.android.paint.tablet.util.ToastUtils;
import com.brivoro.android.paint.tablet.util.ViewUtils;

public class WalkthroughFragment extends BaseRewardAdFragment {

    private static final String TAG = WalkthroughFragment.class.getSimpleName();

    private static final String ARG_RESOURCE_ID = "resource_id";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_IS_REWARD_TARGET = "is_reward_target";
    private static final String ARG_TYPE = "type";

    /**
     * Placement name set by createAndLoadRewardedAd and shown by the Reward button; it is null
     * until the first load.
     */
    private String mIronSourceName;
    private boolean isRewardTarget;
    private WalkthroughType walkthroughType;

    private int mResourceId;

    private AlertDialog progressDialog;


    public static Fragment newInstance(int resourceId, String message, boolean isRewardTarget, int type) {
        Fragment fragment = new WalkthroughFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_RESOURCE_ID, resourceId);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_IS_REWARD_TARGET, isRewardTarget);
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentWalkthroughBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing type argument reads as 0 before fromValue maps it.
        WalkthroughType walkthroughType = WalkthroughType.fromValue(getArguments().getInt(ARG_TYPE, 0));
        switch (walkthroughType) {
            case QUICK_TOUR_TOOL:
                break;
            default:
                // リワード広告
                IronSource.setLevelPlayRewardedVideoListener(new RewardedVideoListener(this, 1));
                break;
        }

        // ViewBindingの利用
        binding = FragmentWalkthroughBinding.inflate(inflater, container, false);
        // The view returned by super is not used, since this method returns the binding root.
        super.onCreateView(inflater, container, savedInstanceState);
        // 引数の取得
        isRewardTarget = getArguments().getBoolean(ARG_IS_REWARD_TARGET);
        this.walkthroughType = WalkthroughType.fromValue(getArguments().getInt(ARG_TYPE, 0));

        progressDialog = ViewUtils.createLoadingDialog(getActivity());

        // setupView reads isRewardTarget and walkthroughType, so it runs after they are assigned.
        // The ad load runs last, after the rewarded listener above is registered.
        setupView();
        setupListener();

        // iron source
        createAndLoadRewardedAd();

        return binding.getRoot();
    }

    private void createAndLoadRewardedAd() {
        // ウォークスルーフラグメントのウォークスルー区分
        WalkthroughType walkthroughType = WalkthroughType.fromValue(getArguments().getInt(ARG_TYPE, 0));
        // Both branches assign the same placement name, so every walkthrough type loads the same
        // ad.
        switch (walkthroughType) {
            case PAINT_LOCK_MULTI_LAYER:
                mIronSourceName = "MPaint_プレミアム_Function_Rewared";
                break;
            default:
                mIronSourceName = "MPaint_プレミアム_Function_Rewared";
                break;
        }
        setupRewardAd(mIronSourceName);
    }

    @Override
    public BannerAdFrameLayout getBannerAdFrameLayout() {
        // This screen has no banner: the banner layout is null and the network is None.
        return null;
    }

    @Override
    public BrivoroPaintApp.AdNetworkType getAdNetworkTypeBanner() {
        return BrivoroPaintApp.AdNetworkType.None;
    }

    private static void handleImageClick(View v) {
        // イメージクリック時は何もしない
    }

    private void setupListener() {
        // 有償版へのボタン
        binding.buttonPurchase.setOnClickListener(this::handlePurchaseClick);

        // イメージ表示
        binding.imageViewWalkthrough.setOnClickListener(WalkthroughFragment::handleImageClick);

        // リワードボタン
        binding.buttonReward.setOnClickListener(this::handleRewardClick);

    }

    private void setupView() {

        // The reward area is shown only when the argument flag is set and
        // AdUtils.needSendRequestAd also returns true for this activity; otherwise GONE removes it
        // from the layout.
        if (this.isRewardTarget && AdUtils.needSendRequestAd(getActivity(), true)) {
            // 報酬広告関連領域の表示
            binding.linearLayoutRewardContainer.setVisibility(View.VISIBLE);
        } else {
            // 報酬広告関連領域の非表示
            binding.linearLayoutRewardContainer.setVisibility(View.GONE);
        }

        // Both quick tour types hide the purchase button, and every other type shows it.
        switch (this.walkthroughType) {
            case QUICK_TOUR:
            case QUICK_TOUR_TOOL:
                // 充実版ボタンの非表示
                binding.buttonPurchase.setVisibility(View.GONE);
                break;
            default:
                // 充実版ボタンの表示
                binding.buttonPurchase.setVisibility(View.VISIBLE);
                break;
        }
        mResourceId = getArguments().getInt(ARG_RESOURCE_ID);
        binding.imageViewWalkthrough.setImageResource(getArguments().getInt(ARG_RESOURCE_ID));
        binding.textViewWalkthrough.setText(getArguments().getString(ARG_MESSAGE));
    }

    private void handlePurchaseClick(View v) {

        // The click is logged before branching, and only the Google Play path also logs the
        // billing screen opening with the type name. Google Play and direct-download builds open
        // BillingActivity2, any other store opens BillingActivity, and all use request code 912.
        GAUtils.sendClickNoAdOption(8);
        if (DeviceUtils.isStoreGoogle()) {
            GAUtils.sendOpenBillingActivity2("ウォークスルー", "" + WalkthroughType.fromValue(getArguments().getInt(ARG_TYPE, 0)));

            // Google Play
            startActivityForResult(BillingActivity2.createIntent(getActivity()), 912);
        } else if (DeviceUtils.isStoreDirectDL()) {
            // Directlink
            startActivityForResult(BillingActivity2.createIntent(getActivity()), 912);
        } else {
            // 非Google Play
            startActivityForResult(BillingActivity.createIntent(getActivity()), 912);
        }
    }

    private void handleRewardClick(View v) {
        showCanvasRewardAd(mIronSourceName);
    }

    // 報酬広告関連
    private void showCanvasRewardAd(String adName) {
        // With no placement name a toast is shown instead of an ad.
        if (adName != null) {
            IronSource.showRewardedVideo(adName);
        } else {
            // 広告を表示できません。
            ToastUtils.showMessage(R.string.message_publish_error);
        }

    }

    /**
     * The button is enabled here and disabled in onRewardedAdClosedInner, so it is active only
     * while a loaded ad is waiting.
     */
    @Override
    public void onRewardedAdLoadedInner() {
        // ボタンの活性化
        binding.buttonReward.setEnabled(true);
    }

    public void onRewardedAdClosedInner() {
        // ボタンの非活性化
        binding.buttonReward.setEnabled(false);
        // Requests the next ad right away, so the button comes back when that load completes.
        createAndLoadRewardedAd();
    }

    public void unlockFunctionInner() {

        // The reward time is saved in milliseconds under a key chosen by type.
        // PAINT_PREMIUM_FUNCTION and PAINT_LOCK_MULTI_LAYER share one key, and any other type
        // stores nothing, although the completion toast still shows.
        WalkthroughType type = WalkthroughType.fromValue(getArguments().getInt(ARG_TYPE, 0));
        long currentTimeMillis = System.currentTimeMillis();
        switch (type) {
            case EXTERNAL_STORAGE_GALLERY:
                PrefUtils.setLong(getActivity(), "pref_reward_external_storage_date", currentTimeMillis);
                break;
            case CLOUD_STORAGE_GALLERY:
                PrefUtils.setLong(getActivity(), "pref_reward_cloud_storage_date", currentTimeMillis);
                break;
            case PAINT_PREMIUM_FUNCTION:
            case PAINT_LOCK_MULTI_LAYER:
                PrefUtils.setLong(getActivity(), "pref_reward_paint_premium_function_date", currentTimeMillis);
                break;
        }

        Toast.makeText(getActivity(), R.string.message_unlock_function_completed, Toast.LENGTH_SHORT).show();
    }

    /**
     * 広告リロード処理
     */
    @Override
    public void scheduleRefresh(int refreshIntervalSeconds) {
        // Seconds become milliseconds for postDelayed on the main looper, so 30 seconds posts
        // RefreshRunnable after 30000 ms.
        new Handler(Looper.getMainLooper())
                .postDelayed(new RefreshRunnable(this, 0), refreshIntervalSeconds * 1000);
    }


}
