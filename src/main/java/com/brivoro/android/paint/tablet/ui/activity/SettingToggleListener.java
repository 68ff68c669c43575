/*
 * Checked-change listener whose `mode` picks which activity it drives and what the toggle
 * controls. It shows one size layout and hides the other, or enables or disables a sign-up button.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final BaseActivity activity;

    public SettingToggleListener(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The held activity must be the subclass matching the mode, or the cast throws
        // ClassCastException. That is ComicProjectSettingActivity for 0, NewAccountActivity for 1,
        // and SnsSignUpActivity for any other value.
        switch (mode) {
            case 0:
                ComicProjectSettingActivity comicProjectSettingActivity = (ComicProjectSettingActivity) activity;
                // Checked shows the comic guide size layout and hides the default one. Unchecked
                // does the reverse, so exactly one layout is visible.
                if (isChecked) {
                    comicProjectSettingActivity.mLinearLayoutSizeDefault.setVisibility(View.GONE);
                    comicProjectSettingActivity.mLinearLayoutSizeComicGuide.setVisibility(View.VISIBLE);
                } else {
                    comicProjectSettingActivity.mLinearLayoutSizeDefault.setVisibility(View.VISIBLE);
                    comicProjectSettingActivity.mLinearLayoutSizeComicGuide.setVisibility(View.GONE);
                }
                break;
            case 1:
                ((NewAccountActivity)activity).mNewAccountButton.setEnabled(isChecked);
                break;
            default:
                ((SnsSignUpActivity)activity).mButtonRegister.setEnabled(isChecked);
                break;
        }
    }
}
