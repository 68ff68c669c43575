/*
 * One click listener serves three screens, and actionId picks both what a tap does and how host
 * and payload are cast: 0 opens a favorite URL in the skill-up web view, 1 buys a premium plan,
 * and any other value opens a work from a creator's grid in the works pager.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.ui.widget.MdbnPremiumPlanItemView;
import com.brivoro.extstore.api.json.status.detail.response.StatusDetailResponseBody;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * This value picks the branch in onClick; host and payload must have the types that branch
     * casts to, or the cast throws ClassCastException.
     */
    public final int actionId;
    public final Object host;
    public final Object payload;

    public MultiActionClickListener(int actionId, Object host, Object payload) {
        this.actionId = actionId;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        boolean providedByOtherChannel;
        Object payload = this.payload;
        Object host = this.host;
        switch (this.actionId) {
            case 0:
                // Here host is the favorites adapter and payload is the URL string; the list is
                // hidden (8 is View.GONE) and the web view shown (0 is View.VISIBLE).
                SkillUpWebViewActivity skillUpWebViewActivity = ((SkillUpFavoriteAdapter) host).activity;
                skillUpWebViewActivity.mWebViewFavorite.loadUrl((String) payload, false);
                skillUpWebViewActivity.mLayoutFavoriteList.setVisibility(8);
                skillUpWebViewActivity.mWebViewFavorite.setVisibility(0);
                return;
            case 1:
                BillingActivity2 billingActivity2 = (BillingActivity2) host;
                String sku = ((MdbnPremiumPlanItemView) payload).getSubsItem().getSku();
                StatusDetailResponseBody statusDetailResponseBody = billingActivity2.statusDetail;
                // A missing status detail or a null flag counts as not provided by another
                // channel, so the purchase starts at once.
                if (statusDetailResponseBody == null || statusDetailResponseBody.getCurrentPlanIsProvidedByOtherChannel() == null || !billingActivity2.statusDetail.getCurrentPlanIsProvidedByOtherChannel()) {
                    providedByOtherChannel = false;
                } else {
                    providedByOtherChannel = true;
                }
                if (providedByOtherChannel) {
                    // A plan held through another channel needs confirmation first: Buy hands the
                    // sku to DialogActionListener2 with action 0, Cancel only closes, and back or
                    // outside taps cannot dismiss the dialog.
                    new AlertDialog.Builder(billingActivity2).setMessage(R.string.message_subs_EM_PA_01).setPositiveButton(billingActivity2.getApplicationContext().getResources().getString(R.string.buy), new DialogActionListener2(0, billingActivity2, sku)).setNegativeButton(billingActivity2.getApplicationContext().getResources().getString(R.string.cancel), (DialogInterface.OnClickListener) null).setCancelable(false).show();
                    return;
                } else {
                    billingActivity2.startPurchase(sku);
                    return;
                }
            default:
                // Here payload is one of the adapter's contents, and its position in that list
                // becomes the pager's start index; with no item listener the tap does nothing.
                ContentGridAdapter contentGridAdapter = (ContentGridAdapter) host;
                CreatorInfoCallback contentItemClickListener = contentGridAdapter.itemClickListener;
                if (contentItemClickListener != null) {
                    // The tapped work opens in the creator's works pager.
                    CreatorInfoActivity creatorInfoActivity = contentItemClickListener.activity;
                    creatorInfoActivity.startActivity(UserContentPagerActivity.createIntent(creatorInfoActivity,
                            contentGridAdapter.contents.indexOf(payload), contentGridAdapter.contents));
                    return;
                }
                return;
        }
    }
}
