/*
 * A subscription screen shows the store's plan list, the signed-in user's cloud usage and the
 * current plan. onResume hides every section, shows a modal spinner and starts an asynchronous
 * chain of BrushItem and BillingScrollDismissRunnable steps. The logged-in chain is longer and begins with
 * BaseActivityInsetsListener 3 (the profile). The companion functions populatePlans and updateCloudStatus render from the
 * activity's nullable fields skuDetails, plansResponse, statusDetail and profile, so those fields
 * must be filled before either is called. Every subscription is added to disposables, which
 * onDestroy releases before it unbinds the views. onActivityResult re-runs onResume after
 * login-related requests, so the whole screen reloads.
 */
package com.brivoro.android.paint.tablet.ui.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.brivoro.android.paint.tablet.BrivoroPaintApp
import com.brivoro.android.paint.tablet.R
import com.android.billingclient.api.ProductDetails
import com.brivoro.android.paint.tablet.api.ApiRequestFactory
import com.brivoro.android.paint.tablet.model.subs.SubsItem
import com.brivoro.android.paint.tablet.ui.view.LinkedTextView
import com.brivoro.android.paint.tablet.ui.widget.MdbnPremiumPlanItemView
import com.brivoro.android.paint.tablet.util.AppUtils
import com.brivoro.android.paint.tablet.util.DateUtils
import com.brivoro.auth.api.json.profile.response.ProfileResponseBody
import com.brivoro.extstore.api.json.cloud_subscription_plans.google.list.response.CloudSubscrPlansGoogleListResponseBody
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponseBody
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.exceptions.Exceptions
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.apache.commons.lang.StringUtils
import java.util.Objects

class BillingActivity2: BaseGoogleActivity() {
    companion object {
        const val INITIAL_CODE = 0

        /**
         * インテントを作成します
         *
         * @param context
         * @return
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, BillingActivity2::class.java)
        }

        /**
         * Rebuilds the plan rows in sku_list from plansResponse, keeping the server's plan order.
         * Each plan is matched by product id to an entry in skuDetails, and its price and free
         * trial come from that entry's pricing phases. A plan is dropped if it has no matching
         * entry or no paid phase. The function then marks the recommended plan, fills the footer
         * guideline and attaches the terms links. It returns with nothing changed until both
         * skuDetails and plansResponse are non-null, so it is safe to call after either one
         * arrives.
         */
        @JvmStatic
        fun populatePlans(activity: BillingActivity2) {
            val skuDetails = activity.skuDetails
            val plans = activity.plansResponse
            if (skuDetails == null || plans == null) {
                return
            }

            // 既存項目をクリア
            val skuList = activity.findViewById<LinearLayout>(R.id.sku_list)!!
            // Clearing first lets this run again on every reload without duplicating rows, and
            // keeps the recommendation loop below seeing only rows added here.
            skuList.removeAllViews()

            // サーバー上の商品一覧を元に表示するコンテンツを決定する
            val itemList = ArrayList<SubsItem>()
            for (plan in plans.plans) {
                var freeTrialPeriod = ""
                var p: ProductDetails? = null
                // A linear search in which the first entry whose product id equals the plan's
                // extstoreProductId wins. Any later duplicate is ignored.
                for (skuDetail in skuDetails) {
                    val details = skuDetail as ProductDetails
                    if (details.productId == plan.extstoreProductId) {
                        p = details
                        break
                    }
                }
                // A server plan that the store list does not contain is not shown at all.
                if (p == null) {
                    continue
                }

                val pricingPhases = ArrayList<PriceInfo>()
                // If this returns null, pricingPhases stays empty and the plan is dropped below
                // for having no paid phase.
                val pricingPhase = BaseGoogleActivity.findFirstZeroQuantityPurchase(p.subscriptionOfferDetails)
                if (pricingPhase != null) {
                    val offerPhases = pricingPhase.pricingPhases
                    if (offerPhases != null) {
                        val phaseList = offerPhases.pricingPhaseList
                        if (phaseList != null) {
                            // Phase order is kept and null phases are skipped. The later loops
                            // depend on this order, because they take the last paid phase and the
                            // first free phase.
                            for (phaseObj in phaseList) {
                                if (phaseObj == null) {
                                    continue
                                }
                                val pricingPhaseObj = phaseObj as ProductDetails.PricingPhase
                                pricingPhases.add(
                                    PriceInfo(
                                        pricingPhaseObj.recurrenceMode,
                                        pricingPhaseObj.priceAmountMicros,
                                        pricingPhaseObj.formattedPrice,
                                        pricingPhaseObj.billingPeriod,
                                        pricingPhaseObj.priceCurrencyCode))
                            }
                        }
                    }
                }

                // 有料フェーズのうち recurrenceMode が 1 のものを優先し、なければ最後の有料フェーズを使う
                var finiteRecurring: PriceInfo? = null
                // finiteRecurring ends as the last paid phase with recurrenceMode 1, and
                // infiniteRecurring as the last paid phase of any mode. For phases [price 0, paid
                // mode 1, paid mode 3] the mode-1 phase is chosen. For [price 0, paid mode 2, paid
                // mode 3] no phase has mode 1, so the mode-3 phase is chosen.
                var infiniteRecurring: PriceInfo? = null
                for (pricingPhaseObj in pricingPhases) {
                    if (pricingPhaseObj.priceAmount > 0) {
                        if (pricingPhaseObj.recurrenceMode == 1) {
                            finiteRecurring = pricingPhaseObj
                        }
                        infiniteRecurring = pricingPhaseObj
                    }
                }
                val pricingPhaseItem = finiteRecurring ?: infiniteRecurring
                // An offer made only of free phases gives no row.
                if (pricingPhaseItem == null) {
                    continue
                }
                // The row shows the server's title and storage quota, but the store's product id
                // and the chosen phase's price, period and unit.
                val item = SubsItem().apply {
                    setName(plan.title)
                    setSku(p.productId)
                    setPrice(pricingPhaseItem.price)
                    setSubscPeriod(pricingPhaseItem.billingPeriod)
                    setPriceUnit(pricingPhaseItem.priceUnit)
                    setCloudStorageQuotaByte(plan.storageQuota)
                }

                // 価格0のフェーズの期間を無料お試し期間とする
                for (pricingPhaseObj in pricingPhases) {
                    // Only the first zero-price phase counts. If its billingPeriod is null, the
                    // loop still stops and freeTrialPeriod stays empty, which later means no
                    // trial.
                    if (pricingPhaseObj.priceAmount != 0L) {
                        continue
                    }
                    val period = pricingPhaseObj.billingPeriod
                    if (period != null) {
                        freeTrialPeriod = period
                    }
                    break
                }
                item.setFreeTrialPeriod(freeTrialPeriod)
                itemList.add(item)
            }

            // 商品毎の表示領域の実装
            for (item in itemList) {
                // The layout is inflated into the custom view itself. Its child views and
                // mSubsItem are assigned by hand, because nothing binds them automatically here.
                val view = MdbnPremiumPlanItemView(activity, null)
                val itemRoot = View.inflate(activity, R.layout.layout_mdbn_premium_plan_item, view)
                view.mTxtCloudStorage = itemRoot.findViewById<TextView>(R.id.cloud_storage)
                view.mBtnBuy = itemRoot.findViewById<Button>(R.id.buy)
                view.mTxtRecommendationPlan = itemRoot.findViewById<TextView>(R.id.recommendation_plan)
                view.mSubsItem = item

                view.mTxtCloudStorage.text = AppUtils.formatFileSize(item.cloudStorageQuotaByte)
                val price = view.mSubsItem.price
                // The period is lowercased so that "P1M" and "p1m" both match. An unrecognised
                // period gives an empty period name, but the price text is still built.
                val period = view.mSubsItem.subscPeriod.lowercase()
                val periodName = when (period) {
                    "p1m" -> {
                        activity.getString(R.string.subs_period_p1m)
                    }

                    "p3m" -> {
                        activity.getString(R.string.subs_period_p3m)
                    }

                    "p6m" -> {
                        activity.getString(R.string.subs_period_p6m)
                    }

                    "p1y" -> {
                        activity.getString(R.string.subs_period_p1y)
                    }

                    else -> {
                        ""
                    }
                }
                val priceText = activity.getString(
                    R.string.subs_price_per_period,
                    price,
                    periodName)
                val freeTrialPeriod = view.mSubsItem.freeTrialPeriod
                // ボタン上段の表示項目の優先順位
                // 1. その商品がお試し無料の場合はお試し無料期間を優先で表示
                // 2. お試し無料期間がない場合は商品の購入価格と単位を表示
                // ボタン下段は無料お試し期間がある場合に商品の購入価格と単位を表示
                if (freeTrialPeriod != null && !freeTrialPeriod.trim().isEmpty()) {
                    val freeTrialPeriodFormatted = DateUtils.toReadablePeriod(view.mSubsItem.freeTrialPeriod, activity)
                    view.mBtnBuy.text = MdbnPremiumPlanItemView.buildButtonText(
                        activity.getString(
                            R.string.subs_free_trial_in_button,
                            freeTrialPeriodFormatted),
                        priceText)
                } else {
                    view.mBtnBuy.text = MdbnPremiumPlanItemView.buildButtonText(priceText, null)
                }

                // 商品の表示領域を追加
                skuList.addView(view)
                // 商品購入ボタンの処理を追加
                view.subscribeButton.setOnClickListener(MultiActionClickListener(1, activity, view))
            }

            // 推奨プランの情報を表示
            val statusDetail = activity.statusDetail
            // The cast assumes every child is an MdbnPremiumPlanItemView, which holds because the
            // list was cleared above and only such rows were added. Without statusDetail,
            // setRecommend is never called, so every row keeps its default recommendation state.
            if (statusDetail != null) {
                val recommendPlanId = statusDetail.recommendPlanId
                val itemListView = activity.findViewById<LinearLayout>(R.id.sku_list)!!
                for (i in 0 until itemListView.childCount) {
                    val planItemView = itemListView.getChildAt(i) as MdbnPremiumPlanItemView
                    planItemView.setRecommend(planItemView.subsItem.sku == recommendPlanId)
                }
            }

            // プランの表示領域を表示
            activity.mLayoutPlanList.visibility = View.VISIBLE

            // The footer guideline uses only the first plan's trial period. It is hidden when
            // there are no plans or when the formatted period is empty.
            if (itemList.isNotEmpty()) {
                // 先頭プランの無料お試し期間をフッターの説明文に表示
                val freeTrialPeriod = DateUtils.toReadablePeriod(itemList.first().freeTrialPeriod, activity)
                if (freeTrialPeriod.isNotEmpty()) {
                    activity.mTxtFooterStoreGuideline1.text = activity.getString(
                        R.string.subs_footer_store_guideline1,
                        freeTrialPeriod)
                    activity.mTxtFooterStoreGuideline1.visibility = View.VISIBLE
                } else {
                    activity.mTxtFooterStoreGuideline1.visibility = View.GONE
                }
            } else {
                activity.mTxtFooterStoreGuideline1.visibility = View.GONE
            }
            // The text is set before the two links are added. Each addLink call passes a phrase
            // from string resources with a TermsLinkListener, index 0 for the terms and 1 for the
            // privacy policy.
            activity.mTxtTermsAndPrivacyPolicy.text = activity.getString(R.string.subs_login_you_agree_to_terms_and_privacy_policy)
            activity.mTxtTermsAndPrivacyPolicy.addLink(
                activity.getString(R.string.subs_terms),
                TermsLinkListener(activity, 0)::invoke)
            activity.mTxtTermsAndPrivacyPolicy.addLink(
                activity.getString(R.string.subs_privacy_policy),
                TermsLinkListener(activity, 1)::invoke)
        }

        /**
         * Hides all four account sections first, then shows only those that fit the login state.
         * When the user is logged in but profile or statusDetail is missing, it shows a
         * network-error toast and returns with all four sections still hidden.
         */
        @JvmStatic
        fun updateCloudStatus(activity: BillingActivity2) {
            val context = activity.applicationContext
            val isLoggedIn = ApiRequestFactory.isLoggedIn(context)
            activity.mLayoutLoginGuidance.visibility = View.GONE
            activity.mLayoutUserInfo.visibility = View.GONE
            activity.mLayoutCloudStatusDisabled.visibility = View.GONE
            activity.mLayoutCloudStatus.visibility = View.GONE
            if (isLoggedIn) {
                if (activity.profile == null || activity.statusDetail == null) {
                    Toast.makeText(
                        BrivoroPaintApp.appContext,
                        activity.getString(R.string.message_network_error),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // These defaults, with no flags and no numbers, are used when the profile has no
                // cloudOption.
                var isStorageQuotaExceeded = false
                var isStorageQuotaWarning = false
                var storageQuotaBytes: Long? = null
                var storageUsageBytes: Long? = null
                var isNMembershipsLimitExceeded = false
                var isNMembershipsLimitWarning = false
                var nMemberships: Long? = null
                var nMembershipsLimit: Long? = null
                if (activity.profile!!.cloudOption != null) {
                    isStorageQuotaExceeded = activity.profile!!.cloudOption.isStorageQuotaExceeded
                    isStorageQuotaWarning = activity.profile!!.cloudOption.isStorageQuotaWarning
                    storageQuotaBytes = activity.profile!!.cloudOption.storageQuotaBytes
                    storageUsageBytes = activity.profile!!.cloudOption.storageUsageBytes
                    isNMembershipsLimitExceeded = activity.profile!!.cloudOption.isNMembershipsLimitExceeded
                    isNMembershipsLimitWarning = activity.profile!!.cloudOption.isNMembershipsLimitWarning
                    nMemberships = activity.profile!!.cloudOption.getNMemberships()
                    nMembershipsLimit = activity.profile!!.cloudOption.getNMembershipsLimit()
                }
                activity.mLayoutUserInfo.visibility = View.VISIBLE
                // Picasso loads the thumbnail sized to the ImageView and falls back to
                // ic_no_avatar if the load fails.
                Picasso
                    .get()
                    .load(activity.profile!!.thumbnail.url.toString())
                    .fit()
                    .centerCrop()
                    .error(R.drawable.ic_no_avatar)
                    .into(activity.mImgUserIcon)
                activity.mTxtUserName.text = activity.profile!!.name
                activity.mLayoutCloudStatus.visibility = View.VISIBLE
                // Storage usage is passed with the unit "GB", so bindUsage converts it from bytes.
                // The team count below passes an empty unit, so it shows raw counts.
                activity.bindUsage(
                    activity.mProgressStorageUsage,
                    activity.mTxtStorageUsage,
                    storageUsageBytes,
                    storageQuotaBytes,
                    isStorageQuotaWarning,
                    isStorageQuotaExceeded,
                    "GB")
                activity.bindUsage(
                    activity.mProgressNumOfTeams,
                    activity.mTxtNumOfTeams,
                    nMemberships,
                    nMembershipsLimit,
                    isNMembershipsLimitWarning,
                    isNMembershipsLimitExceeded,
                    "")
            } else {
                activity.mLayoutCloudStatusDisabled.visibility = View.VISIBLE
                activity.mLayoutLoginGuidance.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Set by ButterKnife.bind in onCreate and released in onDestroy.
     */
    @JvmField
    var unbinder: Unbinder? = null

    /**
     * Read by populatePlans, which casts each entry to ProductDetails. An entry
     * of any other type throws ClassCastException there.
     */
    @JvmField
    var skuDetails: List<*>? = null

    /**
     * Read by updateCloudStatus with !!. onResume sets it to null when no account is logged in.
     */
    @JvmField
    var profile: ProfileResponseBody? = null

    /**
     * The server's plan list. Its order decides the row order in populatePlans.
     */
    @JvmField
    var plansResponse: CloudSubscrPlansGoogleListResponseBody? = null

    /**
     * Gives the recommended plan id, the current plan and the cloud status. It is cleared when the
     * user is logged out, and updateActivePlanViews leaves the views untouched while it is null.
     */
    @JvmField
    var statusDetail: StatusDetailResponseBody? = null

    /** 最後に購入した商品のプロダクトID  */
    @JvmField
    var lastPurchaseSku: String? = null

    /** アカウントやプランの最新情報を取得する際に使うダイアログ  */
    @JvmField
    var subsProgressDialog: ProgressDialog? = null

    /**
     * Created in onResume. loadPurchases dereferences it with !! and uses isShowing to refuse a
     * second concurrent load, so onResume must have run first.
     */
    @JvmField
    var progressDialog: ProgressDialog? = null

    /**
     * Every lateinit field with BindView is filled by ButterKnife.bind in onCreate. Reading one
     * before that throws UninitializedPropertyAccessException.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.composePremium)
    lateinit var mComposePremium: ComposeView

    // Cloud 状態
    @BindView(R.id.cloud_status)
    lateinit var mLayoutCloudStatus: ConstraintLayout

    @BindView(R.id.progress_storage_usage)
    lateinit var mProgressStorageUsage: ProgressBar

    @BindView(R.id.progress_num_of_teams)
    lateinit var mProgressNumOfTeams: ProgressBar

    @BindView(R.id.text_storage_usage)
    lateinit var mTxtStorageUsage: TextView

    @BindView(R.id.text_num_of_teams)
    lateinit var mTxtNumOfTeams: TextView

    @BindView(R.id.icon_storage_usage)
    lateinit var mImgStorageUsage: ImageView

    @BindView(R.id.icon_num_of_teams)
    lateinit var mImgNumOfTeams: ImageView

    @BindView(R.id.text_what_cloud_web_link)
    lateinit var mTxtWhatCloudWebLink: TextView

    @BindView(R.id.text_what_teams_web_link)
    lateinit var mTxtWhatTeamsWebLink: TextView

    // アクティブなプラン
    @BindView(R.id.active_plan)
    lateinit var mLayoutActivePlan: ConstraintLayout

    @BindView(R.id.text_active_plan)
    lateinit var mTxtActivePlan: TextView

    @BindView(R.id.layout_active_plan2)
    lateinit var mLayoutActivePlan2: LinearLayout

    @BindView(R.id.text_active_plan2)
    lateinit var mTxtActivePlan2: TextView

    @BindView(R.id.text_purchased_another_store)
    lateinit var mTxtPurchasedAnotherStore: TextView

    /**
     * Hidden by every onResume and shown again only by populatePlans.
     */
    @BindView(R.id.plan_list)
    lateinit var mLayoutPlanList: FrameLayout

    @BindView(R.id.footer)
    lateinit var mLayoutFooter: FrameLayout

    // Cloud説明文
    @BindView(R.id.cloud_status_disabled)
    lateinit var mLayoutCloudStatusDisabled: ConstraintLayout

    // ユーザー情報
    @BindView(R.id.user_info)
    lateinit var mLayoutUserInfo: ConstraintLayout

    @BindView(R.id.image_user_icon)
    lateinit var mImgUserIcon: ImageView

    @BindView(R.id.text_user_name)
    lateinit var mTxtUserName: TextView

    // 説明文
    @BindView(R.id.text_terms_and_privacy_policy)
    lateinit var mTxtTermsAndPrivacyPolicy: LinkedTextView

    @BindView(R.id.scroll_view)
    lateinit var scrollView: ScrollView

    // ログインガイダンス
    @BindView(R.id.login_guidance)
    lateinit var mLayoutLoginGuidance: ConstraintLayout
    @BindView(R.id.button_login)
    lateinit var mBtnLogin: Button
    @BindView(R.id.button_signup)
    lateinit var mBtnSignup: Button

    // "What’s BrivoroPaint Premium?" ボタン
    @BindView(R.id.what_brivoro_premium)
    lateinit var mLayoutWhatsMdbnPremium: FrameLayout

    // MediBangアカウント説明
    @BindView(R.id.text_whats_brivoro_account)
    lateinit var mTxtWhatsBrivoRoAccount: TextView

    // フッタ部分
    @BindView(R.id.button_restore_item)
    lateinit var mBtnRestoreItem: Button
    @BindView(R.id.text_asct)
    lateinit var mTxtAsct: TextView
    @BindView(R.id.text_contact_us)
    lateinit var mTxtContactUs: TextView
    @BindView(R.id.text_cannot_restore_check_here)
    lateinit var mTxtCannotRestoreCheckHere: TextView
    @BindView(R.id.text_footer_store_guideline1)
    lateinit var mTxtFooterStoreGuideline1: TextView

    @BindView(R.id.text_storage_usage_web_link)
    lateinit var mTxtStorageUsageWebLink: TextView

    @BindView(R.id.text_num_of_teams_web_link)
    lateinit var mTxtNumOfTeamsWebLink: TextView

    @BindView(R.id.text_not_connected_to_account)
    lateinit var mTxtNotConnectedToAccount: TextView

    /**
     * Every observer created in onResume, restorePurchase and loadPurchases is passed to
     * disposables.add. onDestroy calls disposables.dispose before the rest of its teardown.
     */
    @JvmField
    val disposables = CompositeDisposable()

    /**
     * Fills a usage bar and its caption. Progress is value*100/quota, computed in Long and
     * truncated, so 2 of 3 gives 66. With a non-empty unit the value is taken as bytes and shown
     * in units of 1024³ with two decimals. For example, 536870912 bytes of 2147483648 shows
     * "0.50GB / " followed by the formatted quota, with progress 25. A null quota sets the bar to
     * 100 and shows the unlimited string. value must be non-null.
     */
    fun bindUsage(
        bar: ProgressBar,
        title: TextView,
        value: Long?,
        quota: Long?,
        isWarning: Boolean,
        isExceeded: Boolean,
        rawAcquiringSymbolUnit: String) {
        val resources = resources
        val progressDrawable = bar.progressDrawable
        // Requires progressDrawable to be a LayerDrawable with at least two layers. Only layer 1
        // is tinted.
        val drawable = (progressDrawable as LayerDrawable).getDrawable(1)
        var acquiringSymbolValue = value!!.toString()
        val acquiringSymbolUnit = rawAcquiringSymbolUnit
        if (acquiringSymbolUnit.isNotEmpty()) {
            acquiringSymbolValue = String.format("%1\$.2f", value.toFloat() / 1024f / 1024f / 1024f)
        }

        // The default tint is applied on every call, so a bar that was tinted for warning or
        // exceeded before goes back to the default when the state clears. The exceeded tint takes
        // precedence over the warning tint.
        drawable.setColorFilter(-0xb0642f, PorterDuff.Mode.SRC_IN)
        if (quota == null) {
            bar.progress = 100
            title.text = acquiringSymbolValue + acquiringSymbolUnit +
                " / " + resources.getString(R.string.subs_unlimited)
        } else {
            var acquiringSymbolQuota = quota.toString()
            if (acquiringSymbolUnit.isNotEmpty()) {
                acquiringSymbolQuota = AppUtils.formatFileSize(quota)
            }
            bar.progress = (value * 100 / quota).toInt()
            if (isExceeded) {
                drawable.setColorFilter(-0x31f1d3, PorterDuff.Mode.SRC_IN)
            } else if (isWarning && !isExceeded) {
                drawable.setColorFilter(-0x3097d1, PorterDuff.Mode.SRC_IN)
            }
            title.text = "" +
                acquiringSymbolValue +
                acquiringSymbolUnit +
                " / " +
                acquiringSymbolQuota
        }
    }

    /**
     * Shows the current plan. When logged in with a currentPlan, both title views get the title,
     * the plain active-plan layout is hidden and layout_active_plan2 is shown, with the
     * other-store note only if currentPlanIsProvidedByOtherChannel. With no currentPlan, the plain
     * layout is shown only when lastPurchaseSku is non-empty, and when logged out that is the only
     * rule. StringUtils.isEmpty treats null and "" alike. Nothing changes while a logged-in user's
     * statusDetail is still null.
     */
    fun updateActivePlanViews() {
        // 現行プランを表示
        if (ApiRequestFactory.isLoggedIn(applicationContext)) {
            if (statusDetail == null) {
                return
            }
            if (statusDetail!!.currentPlan != null) {
                mTxtActivePlan.text = statusDetail!!.currentPlan.title
                mTxtActivePlan2.text = statusDetail!!.currentPlan.title

                mLayoutActivePlan.visibility = View.GONE
                mTxtActivePlan2.visibility = View.VISIBLE

                if (!statusDetail!!.currentPlanIsProvidedByOtherChannel) {
                    mTxtPurchasedAnotherStore.visibility = View.GONE
                } else {
                    mTxtPurchasedAnotherStore.visibility = View.VISIBLE
                }
                mLayoutActivePlan2.visibility = View.VISIBLE
            } else if (StringUtils.isEmpty(lastPurchaseSku)) {
                mLayoutActivePlan.visibility = View.GONE
                mTxtActivePlan2.visibility = View.GONE
                mTxtPurchasedAnotherStore.visibility = View.GONE
            } else {
                // 最後に購入したアイテムがあれば、それを表示
                mLayoutActivePlan.visibility = View.VISIBLE
                mTxtActivePlan2.visibility = View.GONE
                mTxtPurchasedAnotherStore.visibility = View.GONE
            }
        } else {
            if (!StringUtils.isEmpty(lastPurchaseSku)) {
                mLayoutActivePlan.visibility = View.VISIBLE
            } else {
                mLayoutActivePlan.visibility = View.GONE
            }
        }
    }

    /**
     * Request codes 256 and 560 reload the screen through onResume, but only if an account is now
     * logged in. Request code 1152 first calls loadPurchases with both flags true, which skips its
     * progressDialog guard, then reloads. Calling onResume directly repeats the full reload,
     * including the spinner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((256 == requestCode || 560 == requestCode) &&
            ApiRequestFactory.isLoggedIn(applicationContext)) {
            onResume()
        } else if (1152 == requestCode &&
            ApiRequestFactory.isLoggedIn(applicationContext)) {
            loadPurchases(true, true)
            onResume()
        }
    }

    /**
     * setContentView must come before ButterKnife.bind, and bind must come before any lateinit
     * view is used. The integer passed to each listener selects which action that listener
     * performs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing2)
        unbinder = ButterKnife.bind(this)
        mToolbar.setNavigationOnClickListener(BillingActivity2ClickListener(this, 0))
        mTxtContactUs.setOnClickListener(BillingClickListener(this, 6))
        mTxtAsct.setOnClickListener(BillingClickListener(this, 7))
        mTxtWhatCloudWebLink.setOnClickListener(BillingClickListener(this, 8))
        mTxtWhatTeamsWebLink.setOnClickListener(BillingClickListener(this, 9))
        mBtnLogin.setOnClickListener(BillingClickListener(this, 0))
        mBtnSignup.setOnClickListener(BillingActivity2ClickListener(this, 1))
        mTxtCannotRestoreCheckHere.setOnClickListener(BillingClickListener(this, 1))
        mTxtWhatsBrivoRoAccount.setOnClickListener(BillingClickListener(this, 2))
        mTxtStorageUsageWebLink.setOnClickListener(BillingClickListener(this, 3))
        mTxtNumOfTeamsWebLink.setOnClickListener(BillingClickListener(this, 4))
        mBtnRestoreItem.setOnClickListener(BillingClickListener(this, 5))

        // 表示エリアをセット
        mComposePremium.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        mComposePremium.setContent { MdbnPremiumContent() }
    }

    /**
     * disposables.dispose runs before the dialogs are dismissed and the views are unbound. The
     * dialog fields are set to null so that onResume's null checks would build new ones.
     */
    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        if (subsProgressDialog != null) {
            subsProgressDialog!!.dismiss()
            subsProgressDialog = null
        }
        unbinder?.unbind()
    }

    /**
     * Both dialogs are created once, lazily, and cannot be cancelled by touch or back, so the user
     * waits for the reload. The spinner is shown and every section is hidden before loading, so no
     * stale content shows during a refresh.
     */
    override fun onResume() {
        super.onResume()

        if (null == progressDialog) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog!!.setCanceledOnTouchOutside(false)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setTitle(R.string.subs_processing)
        }
        if (null == subsProgressDialog) {
            subsProgressDialog = ProgressDialog(this)
            subsProgressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            subsProgressDialog!!.setCanceledOnTouchOutside(false)
            subsProgressDialog!!.setCancelable(false)
            subsProgressDialog!!.setTitle(R.string.subs_processing)
        }

        // 全表示をいったん消してステータス情報を再読み込み
        subsProgressDialog!!.show()
        mLayoutActivePlan.visibility = View.GONE
        mLayoutActivePlan2.visibility = View.GONE
        mLayoutLoginGuidance.visibility = View.GONE
        mLayoutUserInfo.visibility = View.GONE
        mLayoutCloudStatus.visibility = View.GONE
        mLayoutCloudStatusDisabled.visibility = View.GONE
        mLayoutPlanList.visibility = View.GONE

        val isLoggedIn = ApiRequestFactory.isLoggedIn(this.applicationContext)
        if (isLoggedIn) {
            if (!subsProgressDialog!!.isShowing) {
                subsProgressDialog!!.show()
            }
            // The logged-in chain is built in the order BaseActivityInsetsListener 3, BillingScrollDismissRunnable 2 (on
            // dispose), BrushItem 2, BrushItem 3. Only the source part is subscribed on
            // the io scheduler, and the result is observed on the main thread once all three
            // steps are chained; BrushItem 5 then queries the store's product details.
            val loader = BaseActivityInsetsListener(this, 3)
            val loadSource = Single.create(loader)
            val ioScheduler = Schedulers.io()
            Objects.requireNonNull(ioScheduler, "scheduler is null")
            val subscribedOnIo = loadSource.subscribeOn(ioScheduler)
            val profileStep = BillingScrollDismissRunnable(this, 2)
            val afterProfile = subscribedOnIo.doOnDispose(profileStep)
            val statusStep = BrushItem<SingleSource<Any>>(this, 2)
            val afterStatus = afterProfile.flatMap(statusStep)
            val plansStep = BrushItem<SingleSource<Any>>(this, 3)
            val onMain = afterStatus.flatMap(plansStep).observeOn(AndroidSchedulers.mainThread())
            val subscribeCallback = BrushItem<SingleSource<Any>>(this, 5)
            val finallyAction = BillingScrollDismissRunnable(this, 0)
            val onSuccess = BrushItem<Any>(this, 6)
            val onError = BrushItem<Any>(this, 7)
            // A NullPointerException is rethrown unchanged. Any other Throwable is passed to
            // Exceptions.throwIfFatal and rethrown as a NullPointerException with the original as
            // its cause, so callers only ever see an NPE from here.
            val observer = try {
                onMain.flatMap(subscribeCallback).doFinally(finallyAction).subscribe(onSuccess, onError)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                val npe = NullPointerException("subscribeActual failed")
                npe.initCause(e)
                throw npe
            }
            // Registered so that onDestroy covers this chain as well.
            disposables.add(observer)
        } else {
            // Clearing these stops updateCloudStatus and updateActivePlanViews from showing a
            // previous account's data after logout.
            profile = null
            statusDetail = null
            // アカウント設定がない場合はCloud非対応状態で画面表示
            if (!subsProgressDialog!!.isShowing) {
                subsProgressDialog!!.show()
            }
            // Without an account the chain is just BrushItem 10 (the plan list), observed on
            // the main thread, then BrushItem 8 (the store's product details). It uses the
            // same wrapping and registration as the logged-in branch.
            val statusTask = BrushItem<Any>(this, 10)
            val onMain = Single.create(statusTask).observeOn(AndroidSchedulers.mainThread())
            val subscribeCallback = BrushItem<SingleSource<Any>>(this, 8)
            val finallyAction = BillingScrollDismissRunnable(this, 1)
            val onSuccess = BrushItem<Any>(this, 9)
            val onError = BrushItem<Any>(this, 1)
            val observer = try {
                onMain.flatMap(subscribeCallback).doFinally(finallyAction).subscribe(onSuccess, onError)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                val npe = NullPointerException("subscribeActual failed")
                npe.initCause(e)
                throw npe
            }
            disposables.add(observer)
        }
    }

    /**
     * 商品の購入処理用
     *
     * @param productId
     */
    fun startPurchase(productId: String) {
        // productId reaches only the BillingPurchaseHandler step, which sits between steps 11 and
        // 12. The part up to step 12 is observed on the io scheduler and step 13 onward on the
        // main thread. Unlike onResume there is no exception wrapping, so a throw from subscribe
        // propagates to the caller.
        val startTask = BrushItem<Any>(this, 0)
        val started = Single.create(startTask).observeOn(AndroidSchedulers.mainThread())
        val firstStep = BrushItem<SingleSource<Any>>(this, 11)
        val afterFirst = started.flatMap(firstStep)
        val restoreStep = BillingPurchaseHandler<SingleSource<Any>>(this, productId, 4)
        val afterRestore = afterFirst.flatMap(restoreStep)
        val ioStep = BrushItem<SingleSource<Any>>(this, 12)
        val onIo = afterRestore.flatMap(ioStep).observeOn(Schedulers.io())
        val resultStep = BrushItem<SingleSource<Any>>(this, 13)
        val onMain = onIo.flatMap(resultStep).observeOn(AndroidSchedulers.mainThread())
        val onSuccess = BrushItem<Any>(this, 14)
        val onError = BrushItem<Any>(this, 15)
        val observer = onMain.subscribe(onSuccess, onError)
        disposables.add(observer)
    }

    /**
     * When hasProcessedAnyPurchase is false, the call returns at once if progressDialog is already
     * showing, and otherwise shows it. This keeps two user-started loads from overlapping. When it
     * is true, neither the guard nor the dialog is used.
     */
    fun loadPurchases(
        hasProcessedAnyPurchase: Boolean,
        hasToGetProfile: Boolean) {
        if (!hasProcessedAnyPurchase) {
            if (progressDialog!!.isShowing) {
                return
            }
            progressDialog!!.show()
        }

        // Reset so that updateActivePlanViews hides the last-purchase layout until a new value is
        // stored.
        lastPurchaseSku = ""
        // The same list instance is shared by the zip step, onNext and onComplete, so all three
        // see the same collected purchases.
        val purchases = ArrayList<Any>()

        // inapp と subs の購入履歴をまとめて処理し、結果をメインスレッドで受け取る
        // Both purchase-history queries, "inapp" and "subs", are built before either is combined,
        // and zipped in that order.
        val inappSource = queryPurchaseHistory("inapp").toObservable()
        val subsSource = queryPurchaseHistory("subs").toObservable()
        val zipper = BillingRestoreHandler(this, hasProcessedAnyPurchase, purchases)
        Objects.requireNonNull(inappSource, "source1 is null")
        Objects.requireNonNull(subsSource, "source2 is null")
        val zipped = Observable.zip(inappSource, subsSource, zipper).flatMap(BrushItem<ObservableSource<Any>>(this, 4))
        val ioScheduler = Schedulers.io()
        Objects.requireNonNull(ioScheduler, "scheduler is null")
        val processed = zipped.observeOn(ioScheduler).flatMap(BillingCallback<ObservableSource<Any>>(this, hasToGetProfile, 0))
        val mainScheduler = AndroidSchedulers.mainThread()
        val onComplete = PurchaseListRxAction(this, hasProcessedAnyPurchase, purchases)
        val onNext = BillingRestoreHandler(this, purchases, hasProcessedAnyPurchase)
        val onError = BillingCallback<Any>(this, hasProcessedAnyPurchase, 1)
        val observer = try {
            // The results are delivered on the main thread.
            processed.observeOn(mainScheduler).subscribe(onNext, onError, onComplete)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
        // Registered like the other chains, so onDestroy covers the purchase load too.
        disposables.add(observer)
    }
}
