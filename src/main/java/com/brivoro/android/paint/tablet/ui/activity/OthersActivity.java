/*
 * Builds the "Others" menu screen. It starts a consent information update and fills a list adapter
 * with menu entries. Two entries are optional: one depends on the current privacy-options status,
 * the other on whether posting is available. Item taps go to OthersItemClickListener. When a
 * result for request code 256 comes back, a post task runs, but only if the user is logged in.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import app.adapter.ListItemAdapter;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.brivoro.android.paint.tablet.BrivoroPaintApp;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.api.ApiAuthHelper;
import com.brivoro.android.paint.tablet.api.OpenWebUrlGetTask;
import com.brivoro.android.paint.tablet.databinding.ActivityOthersBinding;
import com.brivoro.android.paint.tablet.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * その他のメニュー用アクティビティ
 */
public class OthersActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityOthersBinding binding;
    Toolbar mToolbar;
    ListView mOthers;
    public ListItemAdapter listAdapter;
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Assigned before the list is built, because the privacy entry below reads its status.
     */
    public ConsentInformation consentInformation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_others);

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Uses the default builder parameters; success is passed to IndexedCallback(this, 6) and
        // failure to the second listener.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new IndexedCallback(this, 6),
                new IndexedCallback(this, 23)
        );

        binding.toolbar.setTitle(getString(R.string.other));

        // リストビューを表示する
        listAdapter = new ListItemAdapter(this, R.layout.list_item_others, 2);
        // The inflater is assigned before the adapter is attached to the list view below, so it is
        // ready for the first row.
        listAdapter.cache = LayoutInflater.from(this);
        // Base order, by index: 0 compensation functions, 1 tutorial, 2 tips, 3 making movie, 4
        // FAQ, 5 feedback, 6 contest info, 7 official SNS, 8 app share. The optional entries below
        // are placed relative to these positions.
        List<OthersItem> menuItemList = new ArrayList<>();
        menuItemList.add(new OthersItem(
                R.drawable.ic_home_continue,
                R.string.compensation_functions_title,
                R.string.compensation_functions_description));
        menuItemList.add(new OthersItem(
                R.drawable.ic_other_tutorial,
                R.string.tutorial_title,
                R.string.tutorial_description));
        menuItemList.add(new OthersItem(
                R.drawable.ic_home_canvas,
                R.string.show_how_to_use_tips,
                R.string.help_description));
        menuItemList.add(new OthersItem(
                R.drawable.ic_other_movie,
                R.string.making_movie,
                R.string.making_movie_description));
        menuItemList.add(new OthersItem(
                R.drawable.ic_other_help,
                R.string.faq,
                R.string.faq_description));
        menuItemList.add(new OthersItem(
                R.drawable.ic_other_report,
                R.string.feedback,
                R.string.bug_report_description));
        GoogleAnalytics googleAnalytics = BrivoroPaintApp.googleAnalytics;
        menuItemList.add(new OthersItem(
                R.drawable.ic_contest_info,
                R.string.other_contest_info_title,
                R.string.other_contest_info_description));
        menuItemList.add(new OthersItem(
                R.drawable.ic_other_sns,
                R.string.official_sns,
                R.string.official_sns_description));
        menuItemList.add(new OthersItem(
                R.drawable.ic_other_share,
                R.string.app_share,
                R.string.app_share_description));
        // Include a menu option for users to change their consent choices.
        if (consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            // Appended after app share, so it comes last; it appears only if the status reads
            // REQUIRED when this line runs.
            menuItemList.add(new OthersItem(
                    R.drawable.ic_drawer_login,
                    R.string.app_privacy,
                    R.string.app_privacy));
        }
        if (AppUtils.isPostToShueishaAvailable()) {
            // Inserted at index 6, between feedback and contest info, pushing contest info, SNS,
            // share and the privacy entry down one place. The list holds at least nine items here,
            // so the index is always valid. Positions after 5 therefore differ depending on
            // whether this entry is present.
            menuItemList.add(6, new OthersItem(
                    R.drawable.ic_work_white_24dp,
                    R.string.post_to_shueisha,
                    R.string.post_to_shueisha_description));
        }
        listAdapter.addAll(menuItemList);
        binding.listViewOthers.setAdapter(listAdapter);

        binding.toolbar.setNavigationOnClickListener(new ActivityFinishClickListener(this, 2));

        binding.listViewOthers.setOnItemClickListener(new OthersItemClickListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and login state are checked; resultCode and data are ignored.
        // Nothing runs when the user is not logged in.
        if (requestCode == 256) {
            if (ApiAuthHelper.isLoggedIn(this)) {
                OpenWebUrlGetTask.openWebWithSession(this, new OpenWebUrlGetTask.PostToShueishaArgument());
            }
        }
    }

}
