package com.brivoro.android.paint.tablet.ui.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.util.AnalyticsTracker;
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponseBody;

import io.reactivex.functions.Consumer;

/**
 * Fills the creator page's plan line from a subscription status (action 0) or hides it on an error
 * (any other action); also the toolbar menu handler that asks for a login before editing the profile.
 */
public final class CreatorPlanStatusConsumer implements Consumer<Object>, Toolbar.OnMenuItemClickListener {
    public final int action;
    public final CreatorInfoActivity activity;

    public CreatorPlanStatusConsumer(CreatorInfoActivity creatorInfoActivity, int action) {
        this.action = action;
        this.activity = creatorInfoActivity;
    }

    @Override
    public void accept(Object obj) {
        CreatorInfoActivity creatorInfoActivity = this.activity;
        switch (this.action) {
            case 0:
                StatusDetailResponseBody statusDetailResponseBody = (StatusDetailResponseBody) obj;
                int requestCode = CreatorInfoActivity.DEFAULT_CODE;
                creatorInfoActivity.getClass();
                // Without a current plan, the plan name and the expiry notice are both hidden.
                if (statusDetailResponseBody.getCurrentPlan() != null) {
                    creatorInfoActivity.mTextCurPlanName.setText(String.format(creatorInfoActivity.getString(R.string.message_subs_subscribed_to), statusDetailResponseBody.getCurrentPlan().getTitle()));
                    // The expiry notice shows only for a plan that will soon expire and will not
                    // renew.
                    if (statusDetailResponseBody.getCurrentPlanWillSoonExpireAndIsNotRenewal()) {
                        creatorInfoActivity.mTextCurPlanWillSoonExpire.setVisibility(0);
                        return;
                    } else {
                        creatorInfoActivity.mTextCurPlanWillSoonExpire.setVisibility(8);
                        return;
                    }
                }
                creatorInfoActivity.mTextCurPlanName.setVisibility(8);
                creatorInfoActivity.mTextCurPlanWillSoonExpire.setVisibility(8);
                return;
            default:
                Throwable error = (Throwable) obj;
                creatorInfoActivity.mTextCurPlanName.setVisibility(8);
                creatorInfoActivity.mTextCurPlanWillSoonExpire.setVisibility(8);
                return;
        }
    }

    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem menuItem) {
        int requestCode = CreatorInfoActivity.DEFAULT_CODE;
        CreatorInfoActivity creatorInfoActivity = this.activity;
        AnalyticsTracker.trackWebPageById(2);
        creatorInfoActivity.loginHelper.fetch(creatorInfoActivity, "profile_edit", new CreatorInfoCallback(creatorInfoActivity, 4));
        return false;
    }
}
