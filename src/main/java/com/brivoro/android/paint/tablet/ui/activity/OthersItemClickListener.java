/*
 * Routes taps on the Others menu rows to their actions: each row's title resource decides whether
 * to start another screen, open a help, support or feedback URL through AppUtils.openUrl, show the
 * official SNS dialog, share the app text, show the consent form or start a post. The listener
 * keeps only the OthersActivity it was built with and runs every action through it, so it belongs
 * to that activity's list.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.ump.UserMessagingPlatform;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.ui.dialog.OfficialSnsDialog;
import com.brivoro.android.paint.tablet.util.AppUtils;
import com.brivoro.android.paint.tablet.util.SocialShareHelper;

/**
 * Row taps of the "Others" menu. Rows are told apart by their title, because the optional rows
 * move the positions of the rows after them.
 */
public final class OthersItemClickListener implements AdapterView.OnItemClickListener {

    public final OthersActivity activity;

    public OthersItemClickListener(OthersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at the tapped position is cast to OthersItem; a null item ends the
        // tap with no action.
        OthersItem item = (OthersItem) parent.getItemAtPosition(position);
        if (item == null) {
            return;
        }
        OthersActivity activity = this.activity;
        // Each case matches a title resource id, so it keeps pointing at its row when optional
        // rows are missing; a title with no case falls to default and the tap does nothing.
        switch (item.title) {
            case R.string.compensation_functions_title:
                activity.startActivity(new Intent(activity, PaidFunctionsListActivity.class));
                break;
            case R.string.tutorial_title:
                // クイックツアー
                activity.startActivity(WalkthroughActivity.createIntent(activity, 5));
                break;
            case R.string.show_how_to_use_tips:
                AppUtils.openUrl(activity, activity.getString(R.string.help_url));
                break;
            case R.string.making_movie:
                activity.startActivity(new Intent(activity, MovieListActivity.class));
                break;
            case R.string.faq:
                AppUtils.openUrl(activity, activity.getString(R.string.brivoro_support_url));
                break;
            case R.string.feedback:
                AppUtils.openUrl(activity, activity.getString(R.string.brivoro_paint_feedback_url));
                break;
            case R.string.other_contest_info_title:
                activity.startActivity(new Intent(activity, ContestsActivity.class));
                break;
            case R.string.official_sns:
                // The dialog goes through the platform fragment manager under the tag
                // official_sns.
                new OfficialSnsDialog().show(activity.getFragmentManager(), "official_sns");
                break;
            case R.string.app_share:
                SocialShareHelper.shareText(activity, activity.getString(R.string.share_text));
                break;
            case R.string.app_privacy:
                // 同意内容の変更
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissHandler(activity, 1));
                break;
            case R.string.post_to_shueisha:
                // 投稿にはログインが必要: ログイン後は onActivityResult(256) で投稿画面を開く
                if (ApiAuthHelper.isLoggedIn(activity)) {
                    // A logged-in user goes straight to the post page, which OpenWebUrlGetTask
                    // opens with the current session.
                    OpenWebUrlGetTask.openWebWithSession(activity, new OpenWebUrlGetTask.PostToShueishaArgument());
                } else {
                    // Request code 256 must match the result handler named in the note above, or
                    // the post page will not open after login.
                    activity.startActivityForResult(new Intent(activity, WelcomeActivity.class), 256);
                }
                break;
            default:
                break;
        }
    }
}
