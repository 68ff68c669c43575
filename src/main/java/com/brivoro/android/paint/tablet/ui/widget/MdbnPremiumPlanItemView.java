/*
 * Shows one subscription plan as a card with its cloud storage quota, a buy button with price,
 * period and free-trial text, and an optional recommendation label. The constructors only build an
 * empty FrameLayout; init inflates the layout, finds the views and fills them from a SubsItem.
 * setAlreadySubscribed, setRecommend and getSubscribeButton all use views that init assigns, so
 * init must be called first. buildButtonText is a standalone helper that joins two lines of button
 * text.
 */
package com.brivoro.android.paint.tablet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.subs.SubsItem;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.DateUtils;

/**
 * メディバンプレミアムの1種類のプランを表示するviewです
 */
public class MdbnPremiumPlanItemView extends FrameLayout {

    // Public, because BillingActivity2.populatePlans inflates the layout and assigns them itself.
    public TextView mTxtCloudStorage;
    /**
     * These stay null until init assigns them.
     */
    public Button mBtnBuy;
    public TextView mTxtRecommendationPlan;
    public SubsItem mSubsItem;

    public MdbnPremiumPlanItemView(@NonNull Context context) {
        this(context, null);
    }

    public MdbnPremiumPlanItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MdbnPremiumPlanItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor needs API level 21 or higher.
     */
    public MdbnPremiumPlanItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SubsItem getSubsItem() {
        return mSubsItem;
    }

    public Button getSubscribeButton() {
        return mBtnBuy;
    }

    /**
     * Inflates into this view, so calling it twice adds a second copy of the layout.
     */
    public void init(Context context, SubsItem aItem) {
        View root = inflate(context, R.layout.layout_mdbn_premium_plan_item, this);

        mTxtCloudStorage = root.findViewById(R.id.cloud_storage);
        mBtnBuy = root.findViewById(R.id.buy);
        mTxtRecommendationPlan = root.findViewById(R.id.recommendation_plan);

        mSubsItem = aItem;

        // The quota comes in bytes and is turned into readable size text by
        // AppUtils.formatFileSize.
        mTxtCloudStorage.setText(AppUtils.formatFileSize(mSubsItem.getCloudStorageQuotaByte()));

        // The free-trial line is always built and shown, using the item's trial period.
        String free = context.getString(
                R.string.subs_free_trial_in_button,
                DateUtils.toReadablePeriod(mSubsItem.getFreeTrialPeriod(), context)
                );
        // Two lines: price, " / " and the subscription period, then the free-trial text under it.
        mBtnBuy.setText(
                mSubsItem.getPrice() + " / " + DateUtils.toReadablePeriod(mSubsItem.getSubscPeriod(), context) + "\n" + free
            );
    }

    /**
     * このプランに加入済みの時に呼び出します
     */
    public void setAlreadySubscribed() {
        // Disables the button and replaces its whole text, including the trial line.
        mBtnBuy.setEnabled(false);
        mBtnBuy.setText(R.string.subs_already_subscribed);
    }

    /**
     * GONE also removes the label's space from the layout, not just its drawing.
     */
    public void setRecommend(boolean recommendation) {
        if (recommendation) {
            mTxtRecommendationPlan.setVisibility(View.VISIBLE);
        } else {
            mTxtRecommendationPlan.setVisibility(View.GONE);
        }
    }

    /**
     * The buy button's text: the first line, and the second line under it when there is one.
     */
    public static String buildButtonText(String firstLine, String secondLine) {
        // A null or empty second line gives just the first: ("A", "") is "A" and ("A", "B") is
        // "A\nB".
        if (secondLine == null || secondLine.isEmpty()) {
            return firstLine;
        }
        return firstLine + "\n" + secondLine;
    }
}
