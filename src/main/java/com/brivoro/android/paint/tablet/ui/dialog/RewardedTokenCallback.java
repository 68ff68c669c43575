package com.brivoro.android.paint.tablet.ui.dialog;

import android.content.Context;

import com.brivoro.android.paint.tablet.api.BrivoroTask;
import com.brivoro.android.paint.tablet.model.FontTokenResponse;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.PrefUtils;

/**
 * Result of the font token request made after an earned reward: the token and its expiry are
 * stored (the premium fonts are usable until then), the listener is told and the dialog closes.
 */
final class RewardedTokenCallback implements BrivoroTask.Callback<FontTokenResponse> {
    private final FontPremiumInducementDialogFragment fragment;

    RewardedTokenCallback(FontPremiumInducementDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(FontTokenResponse result) {
        Context context = fragment.getActivity();
        // A response without body or expiry counts as a failure.
        if (context == null || result.getBody() == null || result.getBody().getExpiredAt() == null) {
            onFailure(null);
            return;
        }
        AppUtils.putStringPref(context, PrefUtils.KEY_PREF_FONT_TOKEN, result.getBody().getToken());
        AppUtils.putLongPref(result.getBody().getExpiredAt().getTime(), PrefUtils.KEY_PREF_FONT_TOKEN_EXPIRED_AT, context);
        if (fragment.listener != null) {
            fragment.listener.onRewarded(true);
        }
        fragment.dismissAllowingStateLoss();
    }

    @Override
    public void onFailure(String errorMessage) {
        if (fragment.listener != null) {
            fragment.listener.onRewarded(false);
        }
        fragment.dismissAllowingStateLoss();
    }
}
