/*
 * Looks up seven views by id under a source view and stores each in a field of the given activity,
 * then sets those fields back to null on unbind. The constructor must run before unbind, and
 * unbind works only once per instance.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivoro.android.paint.tablet.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Class representing the relationship between {@link PaidFunctionDetailActivity}
 * and the view objects that will be bound by Butter Knife.
 */
public class PaidFunctionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private PaidFunctionDetailActivity target;

    @UiThread
    public PaidFunctionDetailActivity_ViewBinding(PaidFunctionDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it to the given class. The quoted field
        // name is used in the error raised if the view is missing or has another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mCirclePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'mCirclePageIndicator'", CirclePageIndicator.class);
        target.mButtonUnlockPay = Utils.findRequiredViewAsType(source, R.id.button_unlock_pay, "field 'mButtonUnlockPay'", Button.class);
        target.mButtonUnlockReward = Utils.findRequiredViewAsType(source, R.id.button_unlock_reward, "field 'mButtonUnlockReward'", Button.class);
        target.mButtonBuy = Utils.findRequiredViewAsType(source, R.id.button_buy, "field 'mButtonBuy'", Button.class);
        // The close control is looked up as an ImageButton, unlike the three Button lookups.
        target.mButtonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'mButtonClose'", ImageButton.class);
        target.mViewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'mViewAnimator'", ViewAnimator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied locally and the field nulled first, so a second unbind call fails
        // the check instead of clearing the fields twice.
        PaidFunctionDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references leaves the activity holding no views after unbinding.
        target.mViewPager = null;
        target.mCirclePageIndicator = null;
        target.mButtonUnlockPay = null;
        target.mButtonUnlockReward = null;
        target.mButtonBuy = null;
        target.mButtonClose = null;
        target.mViewAnimator = null;
    }
}
