/*
 * Screen for the subscription plans: it lists the plans, shows the signed-in user's cloud usage
 * and current plan, and runs the purchase and restore flows as RxJava chains built on the billing
 * and API helpers of the base activity. Each onResume covers the screen with a progress dialog,
 * hides every section and calls init. When logged in, init loads profile, status, the server plan
 * list and the store SKU details; when logged out, only the plans and SKU details. The results go
 * into mProfile, mStatusDetail, mPlans and mSkuDetails, and onInitDone then rebuilds the user
 * info, plan list and active plan from those fields. Buying and restoring both finish by uploading
 * a receipt and read mPlans, so they rely on an earlier init having stored it.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiUtils;
import com.brivoro.android.paint.tablet.api.MdbnTask;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.model.billing.BillingItem;
import com.brivoro.android.paint.tablet.model.subs.SubsItem;
import com.brivoro.android.paint.tablet.ui.widget.MdbnPremiumPlanItemView;
import com.brivoro.android.paint.tablet.util.DateUtils;
import com.brivoro.android.paint.tablet.util.DeviceUtils;
import com.brivoro.android.paint.tablet.util.IntentUtils;
import com.brivoro.android.paint.tablet.util.MdbnUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.request.CloudSubscrPlansGoogleListRequest;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.request.CloudSubscrPlansGoogleListRequestBody;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response.CloudSubscrPlansGoogleListResponse;
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response.CloudSubscrPlansGoogleListResponseBody;
import com.brivoro.extstore.api.json.receipts.google.put.response.ReceiptsGooglePutResponseBody;
import com.brivoro.extstore.api.json.receipts.precheck.response.ReceiptsPrecheckResponseBody;
import com.brivoro.extstore.api.json.resources.Plan;
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponseBody;
import com.squareup.picasso.Picasso;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Billing activity with API call
 *
 */
public class BillingActivity2 extends BaseGoogleActivity {

    /**
     * Shown by updateActivePlan only when the server reports no current plan but a restore has set
     * mActivePlanSkuId.
     */
    @BindView(R.id.active_plan)
    LinearLayout mLayoutActivePlan;
    /**
     * Shown together with mTxtActivePlan2 when the status detail carries a current plan.
     */
    @BindView(R.id.layout_active_plan2)
    LinearLayout mLayoutActivePlan2;
    /**
     * Filled with the restored product id, then replaced by the plan title when mPlans has a
     * matching product.
     */
    @BindView(R.id.text_active_plan)
    TextView mTxtActivePlan;
    @BindView(R.id.text_active_plan2)
    TextView mTxtActivePlan2;
    @BindView(R.id.text_plan_list_terms)
    TextView mTxtPlanListTerms;
    @BindView(R.id.what_brivoro_premium)
    FrameLayout mLayoutWhatsMdbnPremium;

    @BindView(R.id.button_restore_item)
    Button mBtnRestoreItem;
    @BindView(R.id.button_login)
    Button mBtnLogin;
    @BindView(R.id.button_signup)
    Button mBtnSignup;

    @BindView(R.id.login_guidance)
    FrameLayout mLayoutLoginGuidance;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.cloud_status)
    FrameLayout mLayoutCloudStatus;
    @BindView(R.id.cloud_status_disabled)
    FrameLayout mLayoutCloudStatusDisabled;


    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * buy refuses to start a purchase while this is unchecked, and onResume unticks it each time,
     * so agreement is asked again after every reload.
     */
    @BindView(R.id.chk_agree_to_the_terms)
    CheckBox mChkAgreeTerms;

    @BindView(R.id.plan_list)
    FrameLayout mLayoutPlanList;
    @BindView(R.id.user_info)
    FrameLayout mLayoutUserInfo;

    @BindView(R.id.text_whats_brivoro_account)
    TextView mTxtWhatsBrivoRoAccount;
    @BindView(R.id.text_user_name)
    TextView mTxtUserName;
    @BindView(R.id.text_not_connected_to_account)
    TextView mTxtNotConnectedToAccount;

    @BindView(R.id.text_contact_us)
    TextView mTxtContactUs;
    @BindView(R.id.text_terms)
    TextView mTxtTerms;
    @BindView(R.id.text_privacy)
    TextView mTxtPrivacy;
    @BindView(R.id.text_asct)
    TextView mTxtAsct;
    @BindView(R.id.text_free_trial)
    TextView mTxtFreeTrial;
    @BindView(R.id.text_about_fees)
    TextView mTxtAboutFees;
    /**
     * Visible only while the status detail marks the current plan as provided by another channel.
     */
    @BindView(R.id.text_purchased_another_store)
    TextView mTxtPurchasedAnotherStore;

    @BindView(R.id.what_brivoro_premium_web_link)
    Button mBtnWhatsMdbnPremimuWebLink;
    @BindView(R.id.text_what_cloud_web_link)
    TextView mTxtWhatCloudWebLink;
    @BindView(R.id.text_what_teams_web_link)
    TextView mTxtWhatTeamsWebLink;

    @BindView(R.id.text_cannot_restore_check_here)
    TextView mTxtCannotRestoreCheckHere;
    @BindView(R.id.text_footer_store_guideline1)
    TextView mTxtFooterStoreGuideline1;
    @BindView(R.id.footer)
    FrameLayout mLayoutFooter;

    // cloud status
    @BindView(R.id.text_storage_usage)
    TextView mTxtStorageUsage;
    /**
     * Opens the owned-teams web page through openOwnedTeams.
     */
    @BindView(R.id.text_storage_usage_web_link)
    TextView mTxtStorageUsageWebLink;
    @BindView(R.id.text_num_of_teams)
    TextView mTxtNumOfTeams;
    /**
     * Opens the participating-teams web page through openParticipatingTeams.
     */
    @BindView(R.id.text_num_of_teams_web_link)
    TextView mTxtNumOfTeamsWebLink;
    @BindView(R.id.icon_storage_usage)
    ImageView mImgStorageUsage;
    @BindView(R.id.icon_num_of_teams)
    ImageView mImgNumOfTeams;
    /**
     * Filled by setProgressValue, with a tint that reflects the quota warning and exceeded flags.
     */
    @BindView(R.id.progress_storage_usage)
    ProgressBar mProgressStorageUsage;
    @BindView(R.id.progress_num_of_teams)
    ProgressBar mProgressNumOfTeams;

    @BindView(R.id.image_user_icon)
    ImageView mImgUserIcon;

    private static final String TAG = "BillingActivity2";

    /**
     * Created in onCreate and released in onDestroy, which clears the bound view references.
     */
    private Unbinder mUnbinder;

    /**
     * Set by fetchStatusAfterProfile and cleared when logged out or when init fails;
     * updateUserInfo needs it when logged in and otherwise shows an error and closes.
     */
    private ProfileResponseBody mProfile;
    /**
     * Source of the current plan, the recommended plan id and the other-channel flag; every reader
     * checks it for null first.
     */
    private StatusDetailResponseBody mStatusDetail;
    /**
     * Store details for the product ids in mPlans; updatePlanList draws nothing while it is null.
     */
    private List<SkuDetails> mSkuDetails;
    /**
     * Server plan list in display order, giving titles, ranks and storage quotas to the purchase,
     * restore and list-building code.
     */
    private CloudSubscrPlansGoogleListResponseBody mPlans;

    /**
     * Shown only for a restore started by the user; while it is showing, a second tap on restore
     * returns at once.
     */
    private ProgressDialog mRestoreProgress;
    /**
     * Covers the screen during init; scrollToTopAndDismiss, or disposal of the logged-in chain,
     * dismisses it.
     */
    private ProgressDialog mResumeProgress;

    /**
     * Cleared at the start of every restore and set from the receipt response when it succeeds;
     * updateActivePlan only tests whether it is empty.
     */
    private String mActivePlanSkuId;

    /**
     * Create an Intent to launch this Activity.
     *
     * @param context the source Context
     * @return the Intent created
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, BillingActivity2.class);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // direct download builds open the guide page on the web instead
        if (DeviceUtils.isStoreDirectDL()) {
            IntentUtils.openWebPage(BillingActivity2.this, "https://paint-app.example/zh_CN/22ndrncdkw6bksx/");
            finish();
        }

        setContentView(R.layout.activity_billing2);
        // Binding must come before setupListeners, because the listeners are attached to the bound
        // fields.
        mUnbinder = ButterKnife.bind(this);

        // Listeners are attached once here; the data itself is reloaded in every onResume.
        setupListeners();
    }

    /**
     * Releases the dialogs and the view bindings.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // restore request dialog
        if (null != mRestoreProgress) {
            // Dismissing here keeps the dialog windows from outliving the destroyed activity.
            mRestoreProgress.dismiss();
            mRestoreProgress = null;
        }
        // resume request dialog
        if (null != mResumeProgress) {
            mResumeProgress.dismiss();
            mResumeProgress = null;
        }

        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both dialogs are created once and made non-cancelable, so the user cannot close them
        // while requests are still running.
        if (mRestoreProgress == null) {
            mRestoreProgress = new ProgressDialog(this);
            mRestoreProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mRestoreProgress.setCanceledOnTouchOutside(false);
            mRestoreProgress.setCancelable(false);
            mRestoreProgress.setTitle(R.string.subs_processing);
        }
        if (mResumeProgress == null) {
            mResumeProgress = new ProgressDialog(this);
            mResumeProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mResumeProgress.setCanceledOnTouchOutside(false);
            mResumeProgress.setCancelable(false);
            mResumeProgress.setTitle(R.string.subs_processing);
        }
        // Shown before init so the hidden sections are covered while loading; init checks
        // isShowing and does not show it a second time.
        mResumeProgress.show();
        mChkAgreeTerms.setChecked(false);
        // Sections stay hidden until onInitDone re-shows those that have data, so a reload never
        // mixes stale and fresh content.
        hideUi();
        init();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 256 comes from openLoginScreen and 1152 from onReceiptPut after a purchase
        // made while logged out.
        if (256 == requestCode || 560 == requestCode) {
            //user logged in, re-init billing
            if (ApiUtils.isLogined(getApplicationContext())) {
                // Calling onResume directly reloads profile, status and plans for the account that
                // has just logged in.
                onResume();
            }
        } else if(1152 == requestCode) {
            if (ApiUtils.isLogined(getApplicationContext())) {
                // The true flag skips the restore progress and result dialogs, so this restore
                // runs silently.
                boolean isAfterReceiptPut = true;
                restoreItem(isAfterReceiptPut, true);
                // The reload starts at once, while the asynchronous restore is still running;
                // onRestoreSuccess later updates the active plan on its own.
                onResume();
            }
        }
    }

    private void init() {
        if (ApiUtils.isLogined(getApplicationContext())) {
            // logged in: load profile and status before the plans
            if (!mResumeProgress.isShowing()) {
                mResumeProgress.show();
            }
            // Profile is fetched on an io thread, and each step stores its result before
            // requesting the next: profile, status, plans, then SKU details on the main thread.
            // doFinally schedules the UI update after both success and failure.
            profile()
            .subscribeOn(Schedulers.io())
            .doOnDispose(() -> mResumeProgress.dismiss())
            .flatMap(this::fetchStatusAfterProfile)
            .flatMap(this::fetchPlansAfterStatus)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(this::fetchSkuDetailsForPlans)
            .doFinally(this::scrollToTopAndDismiss)
            .subscribe(this::setSkuDetailsList, this::showInitErrorDialog);
        } else {
            // not logged in: only the plans are loaded
            mProfile = null;
            // Clearing these makes updateUserInfo show the login guidance and keeps updatePlanList
            // from marking a recommendation taken from an earlier session.
            mStatusDetail = null;
            if (!mResumeProgress.isShowing()) {
                mResumeProgress.show();
            }
            // Logged-out path: plans, then SKU details. A failure here only clears the plan data
            // and shows a toast instead of a dialog.
            getSubscPlans()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(this::fetchPlanSkus)
            .doFinally(this::scrollToTopAndDismiss)
            .subscribe(this::updateSkuDetails, this::onInitError);
        }
    }

    /**
     * Runs from the main looper after every init, whether it succeeded or failed; each update
     * checks its own fields, and updatePlanList builds the rows that later restores mark.
     */
    private void onInitDone() {
        updateUserInfo();
        updatePlanList();
        updateActivePlan();
    }

    /**
     * Clears all four loaded fields. When logged in, the posted onInitDone then finds no profile,
     * shows the system error dialog and closes the screen when it is confirmed.
     */
    private void showInitErrorDialog(Throwable throwable) throws Exception {
        mProfile = null;
        mStatusDetail = null;
        mSkuDetails = null;
        mPlans = null;

        new AlertDialog.Builder(this)
                .setMessage(throwable.getMessage())
                .setPositiveButton(getApplicationContext().getResources().getString(R.string.ok), (dialog, which) -> {})
                .setCancelable(false)
                .show();
    }

    /**
     * Only the plan data is cleared here, because the logged-out path had already cleared the
     * profile and status before it started.
     */
    private void onInitError(Throwable throwable) throws Exception {
        mSkuDetails = null;
        mPlans = null;

        // Posted to the main looper so the toast is shown on the UI thread, whatever thread
        // reports the error.
        new Handler(Looper.getMainLooper()).post(() -> showInitToast(throwable));
    }

    /**
     * Single.create defers the request until something subscribes, so each subscription sends its
     * own request.
     */
    private Single<CloudSubscrPlansGoogleListResponseBody> getSubscPlans() {
        return Single.create(this::requestSubscPlans);
    }

    private void requestSubscPlans(SingleEmitter<CloudSubscrPlansGoogleListResponseBody> emitter) throws JsonProcessingException {

        // The emitter is passed to BillingSubscPlansCallback, the callback handed to the task,
        // which receives the response.
        MdbnTask task = new MdbnTask<>(CloudSubscrPlansGoogleListResponse.class, BillingActivity2.this,
                new BillingSubscPlansCallback(emitter));

        // no request once the subscriber is gone
        if (emitter.isDisposed()) {
            return;
        }

        // Relative API path of the Google plan list, sent with an empty request body.
        String content = "/extstore-api/v1/cloud_subscription_plans/google/";
        CloudSubscrPlansGoogleListRequest body = new CloudSubscrPlansGoogleListRequest();
        body.setBody(new CloudSubscrPlansGoogleListRequestBody());
        // Jackson serializes the wrapper into the JSON content. A JsonProcessingException thrown
        // here reaches the Single as an error.
        task.execute(content, new ObjectMapper().writeValueAsString(body));
    }

    final void restoreItem(boolean isAfterReceiptPut, boolean isRestore) {

        // the progress and the result dialogs are only used for a restore started by the user
        if (!isAfterReceiptPut) {
            // Returns without doing anything while an earlier user restore is still running.
            if (mRestoreProgress.isShowing()) {
                return;
            }
            mRestoreProgress.show();
        }

        // Emptied so that, unless this restore succeeds, updateActivePlan hides the restored-plan
        // section.
        mActivePlanSkuId = "";
        // Collects display names for the result dialog: filterRestoreItems adds one entry per
        // in-app purchase and onRestoreSuccess adds the plan name.
        ArrayList<String> success = new ArrayList<>();

        // zip waits for both the in-app and the subscription purchase lists. One subscription is
        // then acknowledged, its receipt is uploaded on io, and the result is handled on the main
        // thread. doFinally runs after the subscriber's callbacks, so showRestoreResult sees the
        // filled list.
        Observable.zip(fetchPurchase(BillingClient.SkuType.INAPP).toObservable(),
                fetchPurchase(BillingClient.SkuType.SUBS).toObservable(),
                (consumables, purchases) -> filterRestoreItems(isAfterReceiptPut, success, consumables, purchases))
        .flatMap(this::acknowledgeRestored)
        .observeOn(Schedulers.io())
        .flatMap(purchases -> putRestoredReceipt(isRestore, purchases))
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally(() -> showRestoreResult(isAfterReceiptPut, success))
        .subscribe(item -> onRestoreSuccess(success, isAfterReceiptPut, item),
                throwable -> onRestoreError(isAfterReceiptPut, throwable));
    }

    private ObservableSource<ReceiptsGooglePutResponseBody> putRestoredReceipt(boolean isRestore, List<Purchase> purchases) throws Exception {
        // acknowledgeRestored builds its list from a single purchase, so the first element is the
        // one chosen by rank.
        Purchase purchase = purchases.get(0);
        return putReceipt(isRestore, purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getSignature())
                .toObservable();
    }

    private void showRestoreResult(boolean isAfterReceiptPut, List<String> success) {
        // if success, show success message
        if (!isAfterReceiptPut) {
            mRestoreProgress.dismiss();
            // get detail of restored items
            String message = "";
            // An empty list gives no dialog here; the empty and error paths show their own
            // messages instead.
            if (success.size() > 0) {
                for (String str : success) {
                    // For example, entries A and B build the message "・A\n・B\n" under the restore
                    // caption.
                    message += "・" + str + "\n";
                }
                new AlertDialog.Builder(BillingActivity2.this)
                        .setMessage(getString(R.string.message_subs_restore_item) + "\n" + message)
                        .setPositiveButton(getApplicationContext().getResources().getString(R.string.ok), (dialog, button) -> {})
                        .setCancelable(false)
                        .show();
            }
        }
    }

    private void onRestoreError(boolean isAfterReceiptPut, Throwable throwable) throws Exception {
        // Refreshes the active plan section, which now reflects the emptied mActivePlanSkuId.
        updateActivePlan();
        // a BillingException ends the restore without an error dialog
        if (!isAfterReceiptPut && !(throwable instanceof BillingException)) {
            new AlertDialog.Builder(this)
                    .setMessage(throwable.getMessage())
                    .setPositiveButton(getApplicationContext().getResources().getString(R.string.ok), (dialog, button) -> {})
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * When mPlans is null, the first purchase is acknowledged unchanged.
     */
    private ObservableSource<List<Purchase>> acknowledgeRestored(List<Purchase> purchases) {

        // only the purchase of the highest ranked plan is acknowledged

        Purchase currentPurchase = purchases.get(0);
        // Ranks are compared with >= starting from 0. With X at rank 1 and Y at rank 3, Y is
        // chosen, and on a tie the later purchase in the list wins. Purchases whose product is not
        // in mPlans are never selected over the default first one.
        Long currentSubscPlanRank = Long.valueOf(0);

        if (null != mPlans) {
            for (Purchase purchase : purchases) {
                for (Plan plan : mPlans.getPlans()) {
                    if (plan.getExtstoreProductId().equals(purchase.getSkus().get(0))) {
                        if (plan.getRank().compareTo(currentSubscPlanRank) >= 0) {
                            currentPurchase = purchase;
                            currentSubscPlanRank = plan.getRank();
                        }
                    }
                }
            }
        }

        final List<Purchase> item = new ArrayList<Purchase>();
        item.add(currentPurchase);
        return acknowledge(item).toObservable();
    }

    private List<Purchase> filterRestoreItems(boolean isAfterReceiptPut, List<String> success, List<Purchase> consumables, List<Purchase> purchases) throws Exception {
        // Throwing BillingException ends the chain, and onRestoreError shows no second dialog for
        // it.
        if (consumables.size() == 0 && purchases.size() == 0) {

            // If you come from receipt put api complete, no dialog is necessary
            if (!isAfterReceiptPut) {
                // The FAQ button opens the restore FAQ page; cancel only closes the dialog.
                new AlertDialog.Builder(this)
                .setMessage(R.string.message_subs_EM_PA_02)
                .setPositiveButton(getApplicationContext().getResources().getString(R.string.subs_for_faq),
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                openUrl(getString(R.string.web_subsc_restore_faq));
                            }
                        })
                .setNegativeButton(getApplicationContext().getResources().getString(R.string.cancel), null)
                .setCancelable(false)
                .show();
            }
            throw new BillingException("no restore item");
        }
        // Each in-app purchase sets the preference flag of every BillingItem with the same SKU id,
        // and adds one no-ad entry to success even if no BillingItem matches.
        if (consumables.size() > 0) {
            for (Purchase purchase : consumables) {
                for (BillingItem item : BillingItem.values()) {
                    if (purchase.getSkus().get(0).equals(item.getSkuId())) {
                        PrefUtils.setBoolean(getApplicationContext(), item.getPreferenceKey(), true);
                    }
                }
                success.add(getString(R.string.no_ad_option_title));
            }
        }
        List<Purchase> item = new ArrayList<Purchase>();
        if (purchases.size() > 0) {
            // The subscription list is passed on unchanged for acknowledgeRestored to choose from.
            item = purchases;
        } else {
            // when 0 items, clear the saved subscription plan
            PrefUtils.setString(BillingActivity2.this, "pref_subsc_valid_plan", "");
            throw new BillingException("subsc item count is 0");
        }
        return item;
    }

    private void scrollToTopAndDismiss() throws Exception {
        // Posting lets onInitDone run on the main thread after the current success or error
        // handler has stored or cleared the fields.
        new Handler(Looper.getMainLooper()).post(this::onInitDone);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        // The scroll and the dismiss run whether init succeeded or failed.
        mResumeProgress.dismiss();
    }

    /**
     * Success handler of the logged-in init; the posted onInitDone reads this list.
     */
    private void setSkuDetailsList(List<SkuDetails> skuDetails) throws Exception {
        mSkuDetails = skuDetails;
    }

    private void showInitToast(Throwable throwable) {
        Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Success handler of the logged-out init, storing the list for the posted onInitDone.
     */
    private void updateSkuDetails(List<SkuDetails> skuDetails) throws Exception {
        mSkuDetails = skuDetails;
    }

    private SingleSource<List<SkuDetails>> fetchPlanSkus(CloudSubscrPlansGoogleListResponseBody plans) throws Exception {
        // mPlans is stored before the SKU query, and an error in that query clears it again in
        // onInitError.
        mPlans = plans;

        ArrayList<String> skuList = new ArrayList<String> ();
        // Product ids are collected in server plan order and queried as subscription SKUs.
        for (int i = 0; i < plans.getPlans().size(); i++) {
            skuList.add(plans.getPlans().get(i).getExtstoreProductId());
        }
        return fetchSkuDetails(skuList, BillingClient.SkuType.SUBS);
    }

    private SingleSource<StatusDetailResponseBody> fetchStatusAfterProfile(ProfileResponseBody profile) throws Exception {
        // The profile is stored before status is requested, so it is available even if the status
        // request fails.
        mProfile = profile;
        return extstoreStatus();
    }

    private SingleSource<CloudSubscrPlansGoogleListResponseBody> fetchPlansAfterStatus(StatusDetailResponseBody statusDetail) throws Exception {
        // The status is stored before the plan list is requested.
        mStatusDetail = statusDetail;
        return getSubscPlans();
    }

    private SingleSource<List<SkuDetails>> fetchSkuDetailsForPlans(CloudSubscrPlansGoogleListResponseBody plans) throws Exception {
        // Same as fetchPlanSkus, for the logged-in chain; showInitErrorDialog clears mPlans if the
        // SKU query fails.
        mPlans = plans;

        ArrayList<String> skuList = new ArrayList<String> ();
        for (int i = 0; i < plans.getPlans().size(); i++) {
            skuList.add(plans.getPlans().get(i).getExtstoreProductId());
        }
        return fetchSkuDetails(skuList, BillingClient.SkuType.SUBS);
    }


    private SingleSource<List<Purchase>> fetchPurchaseAfterPrecheck(ReceiptsPrecheckResponseBody precheck) throws Exception {
        // The precheck body is not read; only its success lets the purchase go on, and its failure
        // ends in showBuyError.
        return fetchPurchase(BillingClient.SkuType.SUBS);
    }

    private SingleSource<List<Purchase>> acknowledgePurchases(List<Purchase> purchases) throws Exception {
        return acknowledge(purchases);
    }

    private SingleSource<ReceiptsGooglePutResponseBody> putPurchaseReceipt(List<Purchase> purchases) throws Exception {
        // Takes the first acknowledged purchase and uploads its receipt with the flag set to true.
        Purchase purchase = purchases.get(0);
        return putReceipt(true, purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getSignature());
    }

    private void onReceiptPut(ReceiptsGooglePutResponseBody response) throws Exception {

        // Stays 0 when no plan matches the purchased product, so the next screen then shows the
        // formatted size of 0.
        Long quota = 0L;

        if (!ApiUtils.isLogined(getApplicationContext())) {
            // storage quota of the purchased plan
            for (Plan plan : mPlans.getPlans()) {
                if (response.getSubscriptionProduct().getExtstoreProductId().equals(plan.getExtstoreProductId())) {
                    quota = plan.getStorageQuota();
                }
            }
            Intent intent = BillingAfterLoginActivity.createIntent(this);
            intent.putExtra("StorageQuota", MdbnUtils.prettyStorageSize(quota));
            // Request code 1152 brings control back to onActivityResult, which runs a silent
            // restore once the user has logged in.
            startActivityForResult(intent, 1152);
        }
        // Reloads the screen in both cases, even while BillingAfterLoginActivity is being started.
        onResume();
    }

    private void onRestoreSuccess(List<String> success, boolean isAfterPut, ReceiptsGooglePutResponseBody item) throws Exception {
        // update contents of active plan from the restored purchase
        String actualRestoredPlan = null;
        // The raw product id is shown first and stays if no plan in mPlans matches it.
        mActivePlanSkuId = item.getSubscriptionProduct().getExtstoreProductId();
        mTxtActivePlan.setText(mActivePlanSkuId);
        mTxtActivePlan2.setText(mActivePlanSkuId);
        actualRestoredPlan = mActivePlanSkuId;
        // check plan item
        for (Plan plan : mPlans.getPlans()) {
            if (plan.getExtstoreProductId().equals(item.getSubscriptionProduct().getExtstoreProductId())) {
                mTxtActivePlan.setText(plan.getTitle());
                mTxtActivePlan2.setText(plan.getTitle());
                actualRestoredPlan = plan.getTitle();
                // Marks the matching row in the plan list, if updatePlanList has already built it.
                alreadySubscribeItemButtonDisabled(plan.getExtstoreProductId()); // initial already subscribed item
                break;
            }
        }
        // The plan title, or else the product id, is what the restore result dialog lists.
        success.add(actualRestoredPlan);
        updateActivePlan();

        // Only user restores reload here; silent restores are followed by a reload that
        // onActivityResult starts itself.
        if (!isAfterPut) {
            onResume();
        }
    }

    private void buy_(String sku) {
        // Precheck, current subscriptions, a new purchase or a plan change, acknowledgement, and
        // then the receipt upload on io. Success goes to onReceiptPut and every error to
        // showBuyError.
        precheck()
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(this::fetchPurchaseAfterPrecheck)
        .flatMap(purchases -> {
            if (mPlans == null) {
                throw new BillingException("Plan List is Null");
            }

            // With no existing subscription, a new purchase starts with no old purchase and -1.
            if (null == purchases || purchases.size() == 0) {
                // nothing subscribed yet: start a new subscription
                return purchase(this, sku, BillingClient.SkuType.SUBS, null, -1);
            }

            // check the target purchase plan
            Purchase currentPurchase = purchases.get(0);
            Long subcPlanRank = null;

            for (Plan plan : mPlans.getPlans()) {
                if (currentPurchase.getSkus().get(0).equals(plan.getExtstoreProductId())) {
                    plan.getRank();
                }
                if (sku.equals(plan.getExtstoreProductId())) {
                    subcPlanRank = plan.getRank();
                }
            }

            // Stops when the selected SKU is not in mPlans.
            if (subcPlanRank == null) {
                // the selected plan is not in the plan list
                throw new BillingException("Plan list is invalid.");
            }

            // change the current subscription to the selected plan
            return purchase(this, sku, BillingClient.SkuType.SUBS, currentPurchase, 1);
        })
        .flatMap(this::acknowledgePurchases)
        .observeOn(Schedulers.io())
        .flatMap(this::putPurchaseReceipt)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onReceiptPut, this::showBuyError);
    }

    /**
     * Shows the error message and then reloads everything, so the screen matches the current store
     * and server state.
     */
    private void showBuyError(Throwable throwable) throws Exception {
        new AlertDialog.Builder(this)
                .setMessage(throwable.getMessage())
                .setPositiveButton(getApplicationContext().getResources().getString(R.string.ok), null)
                .setCancelable(false)
                .show();

        onResume();
    }

    /**
     * Called from the Buy button of the other-channel warning; it goes straight to buy_ and skips
     * the checks in buy.
     */
    private void retryBuy(String sku, DialogInterface dialogInterface, int which) {
        buy_(sku);
    }

    private void alreadySubscribeItemButtonDisabled(String alreadySubscServiceSkuId) {
        String extstoreProductId = "";
        // Rows are cast to MdbnPremiumPlanItemView, the only type updatePlanList adds; the loop
        // stops at the first row whose SKU matches.
        LinearLayout layout = findViewById(R.id.sku_list);
        for (int i = 0; i < layout.getChildCount(); i++) {
            MdbnPremiumPlanItemView item = (MdbnPremiumPlanItemView) layout.getChildAt(i);
            extstoreProductId = item.getSubsItem().getSku();
            if (extstoreProductId.equals(alreadySubscServiceSkuId)) {
                item.setAlreadySubscribed();
                break;
            }
        }
    }

    private void buy(String sku) {

        // Checked first, so without agreement nothing else is checked or requested.
        if (!mChkAgreeTerms.isChecked()) {
            new AlertDialog.Builder(BillingActivity2.this)
                    .setMessage(R.string.message_need_terms_agree)
                    .setPositiveButton(getApplicationContext().getResources().getString(R.string.ok), null)
                    .setCancelable(false)
                    .show();
            return;
        }

        // the current plan is provided by another channel
        if (null != mStatusDetail && null != mStatusDetail.getCurrentPlanIsProvidedByOtherChannel()) {
            if (mStatusDetail.getCurrentPlanIsProvidedByOtherChannel()) {
                new AlertDialog.Builder(BillingActivity2.this)
                        .setMessage(R.string.message_subs_EM_PA_01)
                        .setPositiveButton(getApplicationContext().getResources().getString(R.string.buy),
                                (dialog, which) -> retryBuy(sku, dialog, which))
                        .setNegativeButton(getApplicationContext().getResources().getString(R.string.cancel), null)
                        .setCancelable(false)
                        .show();
                return;
            }
        }

        buy_(sku);
    }

    /**
     * Sets the plan to be recommended.
     * @param skuId the recommendation plan
     */
    private void setRecommendItem(String skuId) {
        String extstoreProductId = "";
        // Each row is reset, so calling this again moves the highlight; a null skuId matches no
        // row and leaves nothing highlighted.
        LinearLayout layout = findViewById(R.id.sku_list);
        for (int i = 0; i < layout.getChildCount(); i++) {
            MdbnPremiumPlanItemView item = (MdbnPremiumPlanItemView) layout.getChildAt(i);
            extstoreProductId = item.getSubsItem().getSku();
            if (extstoreProductId.equals(skuId)) {
                item.setRecommend(true);
            } else {
                item.setRecommend(false);
            }
        }
    }

    private void setupListeners() {
        mToolbar.setNavigationOnClickListener(view -> finish());
        mTxtContactUs.setOnClickListener(this::openSupportUrl);
        mTxtTerms.setOnClickListener(this::openTermsUrl);
        mTxtPrivacy.setOnClickListener(this::openPrivacyUrl);
        mTxtAsct.setOnClickListener(this::openTransactionLawUrl);

        mTxtWhatCloudWebLink.setOnClickListener(this::openWhatsCloudUrl);
        mTxtWhatTeamsWebLink.setOnClickListener(this::openWhatsTeamUrl);

        mTxtPlanListTerms.setOnClickListener(this::openTermsLink);

        mBtnLogin.setOnClickListener(this::openLoginScreen);
        // The sign-up button only closes the screen.
        mBtnSignup.setOnClickListener(v -> {
            finish();
        });
        mTxtCannotRestoreCheckHere.setOnClickListener(this::openRestoreFaq);
        mTxtWhatsBrivoRoAccount.setOnClickListener(this::openGuideLink);

        mTxtStorageUsageWebLink.setOnClickListener(this::openOwnedTeams);
        mTxtNumOfTeamsWebLink.setOnClickListener(this::openParticipatingTeams);

        mBtnWhatsMdbnPremimuWebLink.setOnClickListener(this::openPremiumUrl);

        mChkAgreeTerms.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // nothing to do on change, the state is read on purchase
        });

        // A restore started by this button shows both the progress and the result dialogs.
        mBtnRestoreItem.setOnClickListener(this::restorePurchases);
    }

    // --------------------------------------------------------------------
    // UI
    // --------------------------------------------------------------------

    /**
     * Updates the display of the plan.
     */
    final void updatePlanList() {
        // With either list missing the plan section stays hidden, as hideUi left it.
        if (mSkuDetails == null || mPlans == null) {
            return;
        }

        final LinearLayout layout = findViewById(R.id.sku_list);
        // Old rows are removed so that repeated resumes do not duplicate them.
        layout.removeAllViews();

        ArrayList<SubsItem> items = new ArrayList<>();

        String planDetail = "";
        // Rows follow the server plan order, and plans with no store details are skipped. For
        // example, plans A, B, C with store details only for A and C give two rows.
        for (Plan plan: mPlans.getPlans()) {
            SkuDetails skuDetail = null;
            for (SkuDetails sku: mSkuDetails) {
                if (sku.getSku().equals(plan.getExtstoreProductId())) {
                    skuDetail = sku;
                    break;
                }
            }

            if (skuDetail != null) {
                SubsItem subsItem = new SubsItem();
                subsItem.setName(plan.getTitle());
                subsItem.setSku(skuDetail.getSku());
                subsItem.setPrice(skuDetail.getPrice());
                subsItem.setSubscPeriod(skuDetail.getSubscriptionPeriod());
                subsItem.setPriceUnit(skuDetail.getPriceCurrencyCode());
                subsItem.setCloudStorageQuotaByte(plan.getStorageQuota());
                subsItem.setFreeTrialPeriod(skuDetail.getFreeTrialPeriod());
                items.add(subsItem);
            }
        }

        for (SubsItem item: items) {
            MdbnPremiumPlanItemView view = new MdbnPremiumPlanItemView(this);
            view.init(this, item);
            layout.addView(view);

            // To display the premium pricing details
            planDetail = new StringBuilder(planDetail).append("[").append(item.getName())
                    .append("]\n")
                    .append(getString(R.string.subs_price_caption))
                    .append(": ")
                    .append(item.getPrice())
                    .append(" / ")
                    .append(MdbnUtils.subscPeriod(this, item.getSubscPeriod()))
                    .append("\n")
                    .append(getString(R.string.subs_cloud_storage_caption))
                    .append(": ")
                    .append(MdbnUtils.prettyStorageSize(item.getCloudStorageQuotaByte()))
                    .append("\n\n")
                    .toString();

            // subscribe processing
            view.getSubscribeButton().setOnClickListener(button -> buyPlanItem(view, button));
        }

        // highlight the plan that the server recommends
        if (null != mStatusDetail) {
            String recommendPlanId = mStatusDetail.getRecommendPlanId();
            setRecommendItem(recommendPlanId); // initial recommend plan item
        }

        mTxtAboutFees.setText(getString(R.string.subs_footer_store_guideline4) + "\n" + planDetail);

        mLayoutPlanList.setVisibility(View.VISIBLE);

        if (!items.isEmpty()) {
            // Only the first item's free trial period decides the trial texts; an empty readable
            // period hides both of them.
            final String freeTrialReadable = DateUtils.toReadablePeriod(items.stream().findFirst().get().getFreeTrialPeriod(), this);
            if (!freeTrialReadable.isEmpty()) {
                mTxtFreeTrial.setText(getString(R.string.subs_free_trial, freeTrialReadable));
                mTxtFreeTrial.setVisibility(View.VISIBLE);

                mTxtFooterStoreGuideline1.setText(getString(R.string.subs_footer_store_guideline1, freeTrialReadable));
                mTxtFooterStoreGuideline1.setVisibility(View.VISIBLE);
            } else {
                mTxtFreeTrial.setVisibility(View.GONE);
                mTxtFooterStoreGuideline1.setVisibility(View.GONE);
            }
        } else {
            mTxtFreeTrial.setVisibility(View.GONE);
            mTxtFooterStoreGuideline1.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the display of the user information.
     */
    final void updateUserInfo() {

        boolean isLogin = ApiUtils.isLogined(getApplicationContext());

        // All four sections are hidden first, so exactly the branch below decides what is shown.
        mLayoutLoginGuidance.setVisibility(View.GONE);
        mLayoutUserInfo.setVisibility(View.GONE);
        mLayoutCloudStatusDisabled.setVisibility(View.GONE);
        mLayoutCloudStatus.setVisibility(View.GONE);

        if (!isLogin) {
            mLayoutCloudStatusDisabled.setVisibility(View.VISIBLE);
            mLayoutLoginGuidance.setVisibility(View.VISIBLE);
        } else {
            // profile or status could not be loaded
            if (mProfile == null || mStatusDetail == null) {
                // Confirming this dialog closes the screen, because the user sections cannot be
                // drawn without both responses.
                new AlertDialog.Builder(BillingActivity2.this)
                        .setMessage(R.string.system_error)
                        .setPositiveButton(getApplicationContext().getResources().getString(R.string.ok), this::closeAfterUserInfoError)
                        .setCancelable(false)
                        .show();
                return;
            }

            // These defaults stay in place when the profile has no cloud option.
            boolean isStorageQuotaExceeded = false;
            boolean isStorageQuotaWarning = false;
            Long storageQuotaBytes = null;
            Long storageUsageBytes = null;

            boolean isNMembershipQuotaExceeded = false;
            boolean isNMembershipWarning = false;
            Long nMemberships = null;
            Long nMembershipsLimit = null;

            if (mProfile.getCloudOption() != null) {
                isStorageQuotaExceeded = mProfile.getCloudOption().getIsStorageQuotaExceeded();
                isStorageQuotaWarning = mProfile.getCloudOption().getIsStorageQuotaWarning();
                storageQuotaBytes = mProfile.getCloudOption().getStorageQuotaBytes();
                storageUsageBytes = mProfile.getCloudOption().getStorageUsageBytes();

                isNMembershipQuotaExceeded = mProfile.getCloudOption().getIsNMembershipsLimitExceeded();
                isNMembershipWarning = mProfile.getCloudOption().getIsNMembershipsLimitWarning();
                nMemberships = mProfile.getCloudOption().getNMemberships();
                nMembershipsLimit = mProfile.getCloudOption().getNMembershipsLimit();
            }

            mLayoutUserInfo.setVisibility(View.VISIBLE);

            // The thumbnail is cropped to the view, and the no-avatar drawable is shown if loading
            // fails.
            Picasso.get().load(mProfile.getThumbnail().getUrl().toString()).fit().centerCrop()
                    .error(R.drawable.ic_no_avatar)
                    .into(mImgUserIcon);
            mTxtUserName.setText(mProfile.getName());

            mLayoutCloudStatus.setVisibility(View.VISIBLE);
            // The storage bytes are shown in GB with a formatted quota, and the team count is
            // shown as a plain number.
            setProgressValue(mProgressStorageUsage, mTxtStorageUsage,
                    storageUsageBytes, storageQuotaBytes,
                    isStorageQuotaWarning, isStorageQuotaExceeded,
                    "GB");
            setProgressValue(mProgressNumOfTeams, mTxtNumOfTeams,
                    nMemberships, nMembershipsLimit,
                    isNMembershipWarning, isNMembershipQuotaExceeded, "");
        }
    }

    /**
     * Sets the progress bar to show cloud storage capacity, number of teams, etc.
     * @param progressBar progress bar
     * @param textView displayed text
     * @param used amount in use
     * @param total limit, null when unlimited
     * @param isWarning warning necessity
     * @param isError error necessity
     * @param unit unit label, empty for plain counts
     */
    private void setProgressValue(ProgressBar progressBar, TextView textView,
            Long used, Long total,
            boolean isWarning, boolean isError,
            String unit) {

        // Only layer 1 of the progress drawable is tinted, so the drawable must be a LayerDrawable
        // with at least two layers.
        Drawable drawable = ((LayerDrawable) progressBar.getProgressDrawable()).getDrawable(1);

        String displayUsed = used.toString();

        if (!unit.isEmpty()) {
            // Bytes become GB with two decimals; for example, 1610612736 bytes gives "1.50".
            displayUsed = String.format("%1$.2f", used / 1024f / 1024f / 1024f);
        }

        // default bar color
        drawable.setColorFilter(0xFF4F9BD1, PorterDuff.Mode.SRC_IN);

        // With no limit the bar is drawn full and the total reads as unlimited.
        if (total == null) {
            progressBar.setProgress(100);
            textView.setText(displayUsed + unit + " / " + getString(R.string.subs_unlimited));
        } else {
            String displayTotal = total.toString();
            if (!unit.isEmpty()) {
                displayTotal = MdbnUtils.prettyStorageSize(total);
            }

            // Integer percentage with truncation: used 3 of 10 gives 30, and 1 of 3 gives 33.
            int percent = (int) (100 * used / total);
            progressBar.setProgress(percent);

            // The exceeded colour wins over the warning colour; with neither flag set, the default
            // tint from above stays.
            if (isError) {
                drawable.setColorFilter(0xFFCE0E2D, PorterDuff.Mode.SRC_IN);
            } else if (isWarning && !isError) {
                drawable.setColorFilter(0xFFCF682F, PorterDuff.Mode.SRC_IN);
            }

            textView.setText("" + displayUsed + unit + " / " + displayTotal);
        }
    }

    /**
     * Updates the display of the current plan.
     */
    private void updateActivePlan() {

        // When logged in, the server's current plan wins; only without one does a restored SKU
        // decide what is shown.
        if (ApiUtils.isLogined(getApplicationContext())) {
            // status detail is missing when the status API failed
            if (null == mStatusDetail) {
                // Without status detail, the visibilities that hideUi or an earlier call left are
                // kept.
                return;
            }

            // display current plan
            if (mStatusDetail.getCurrentPlan() != null) {
                mTxtActivePlan.setText(mStatusDetail.getCurrentPlan().getTitle());
                mTxtActivePlan2.setText(mStatusDetail.getCurrentPlan().getTitle());
                mLayoutActivePlan.setVisibility(View.GONE);
                mTxtActivePlan2.setVisibility(View.VISIBLE);

                if (mStatusDetail.getCurrentPlanIsProvidedByOtherChannel()) {
                    mTxtPurchasedAnotherStore.setVisibility(View.VISIBLE);
                } else {
                    mTxtPurchasedAnotherStore.setVisibility(View.GONE);
                }
                mLayoutActivePlan2.setVisibility(View.VISIBLE);
            } else {
                // An empty restored SKU hides every active-plan view.
                if (StringUtils.isEmpty(mActivePlanSkuId)) {
                    mLayoutActivePlan.setVisibility(View.GONE);
                    mTxtActivePlan2.setVisibility(View.GONE);
                    mTxtPurchasedAnotherStore.setVisibility(View.GONE);
                } else {
                    mLayoutActivePlan.setVisibility(View.VISIBLE);
                    mTxtActivePlan2.setVisibility(View.GONE);
                    mTxtPurchasedAnotherStore.setVisibility(View.GONE);
                }
            }
        } else {
            // not logged in: only the restored plan is known
            if (!StringUtils.isEmpty(mActivePlanSkuId)) {
                mLayoutActivePlan.setVisibility(View.VISIBLE);
            } else {
                mLayoutActivePlan.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the sections until their data are loaded.
     */
    private void hideUi() {
        // Every data-driven section is hidden; updateUserInfo, updatePlanList and updateActivePlan
        // each re-show their own.
        mLayoutActivePlan.setVisibility(View.GONE);
        mLayoutActivePlan2.setVisibility(View.GONE);
        mLayoutLoginGuidance.setVisibility(View.GONE);
        mLayoutUserInfo.setVisibility(View.GONE);
        mLayoutCloudStatus.setVisibility(View.GONE);
        mLayoutCloudStatusDisabled.setVisibility(View.GONE);
        mLayoutPlanList.setVisibility(View.GONE);
    }

    // --------------------------------------------------------------------
    // Dialog Functions
    // --------------------------------------------------------------------

    /**
     * Opens the login screen.
     * @param v View
     */
    private void openLoginScreen(View v) {
        // Request code 256 makes onActivityResult reload the screen once the login has succeeded.
        startActivityForResult(LoginActivity.createIntent(this), 256);
    }

    /**
     * Opens the restoration purchase FAQ.
     * @param v View
     */
    private void openRestoreFaq(View v) {
        // Uses the same FAQ page that the no-restore-item dialog opens.
        openUrl(getString(R.string.web_subsc_restore_faq));
    }

    // --------------------------------------------------------------------
    // Action Functions
    // --------------------------------------------------------------------

    /**
     * Opens the given URL in a browser.
     * @param url URL to open
     */
    private void openUrl(String url) {
        // Every link on this screen goes through IntentUtils.openWebPage with this activity as the
        // context.
        IntentUtils.openWebPage(this, url);
    }

    /**
     * Opens the guide page.
     * @param v View
     */
    private void openGuideLink(View v) {
        openUrl("https://company.example/guide/");
    }

    /**
     * Restores the purchases.
     * @param v View
     */
    private void restorePurchases(View v) {
        boolean isAfterReceiptPut = false;
        // The false flag turns on the progress dialog, the result dialog and the error dialogs.
        restoreItem(isAfterReceiptPut, true);
    }

    /**
     * Buys the plan of the given item.
     * @param v plan item view
     * @param button clicked button
     */
    private void buyPlanItem(MdbnPremiumPlanItemView v, View button) {
        // The row's SKU enters buy, so the terms check applies to every plan button.
        buy(v.getSubsItem().getSku());
    }

    /**
     * Close the screen after user information error.
     * @param dialog dialog
     * @param which clicked button
     */
    private void closeAfterUserInfoError(DialogInterface dialog, int which) {
        // Used by the system error dialog of updateUserInfo.
        finish();
    }

    /**
     * Open the online support page.
     * @param v View
     */
    private void openSupportUrl(View v) {
        openUrl(getString(R.string.brivoro_support_url));
    }

    /**
     * Open the terms of the service.
     * @param v View
     */
    private void openTermsUrl(View v) {
        openUrl(getString(R.string.web_terms_url));
    }

    /**
     * Open the privacy policy.
     * @param v View
     */
    private void openPrivacyUrl(View v) {
        openUrl(getString(R.string.web_privacy_url));
    }

    /**
     * Open Japan's Specific Trading Act.
     * @param v View
     */
    private void openTransactionLawUrl(View v) {
        openUrl(getString(R.string.web_transaction_law_url));
    }

    /**
     * Open cloud contents.
     * @param v View
     */
    private void openWhatsCloudUrl(View v) {
        openUrl(getString(R.string.web_whats_cloud_url));
    }

    /**
     * Open the team content.
     * @param v View
     */
    private void openWhatsTeamUrl(View v) {
        openUrl(getString(R.string.web_whats_team_url));
    }

    /**
     * Opens the terms of subscription.
     * @param v View
     */
    private void openTermsLink(View v) {
        // Opens the same terms page as openTermsUrl, from the plan list link.
        openUrl(getString(R.string.web_terms_url));
    }

    /**
     * Opens the premium plan page.
     * @param v View
     */
    private void openPremiumUrl(View v) {
        openUrl("https://company.example/premium/?device=android");
    }

    /**
     * Open the web page that displays the list of projects owned.
     * @param v View
     */
    private void openOwnedTeams(View v) {
        // Passes the page key to OpenWebUrlGetTask.openWebWithSession; the storage usage link
        // leads here.
        OpenWebUrlGetTask.openWebWithSession(this, "owned_teams");
    }

    /**
     * Open the web page that displays projects involved.
     * @param v View
     */
    private void openParticipatingTeams(View v) {
        // Same as openOwnedTeams with the participating-teams key; the team count link leads here.
        OpenWebUrlGetTask.openWebWithSession(this, "participating_teams");
    }

}
