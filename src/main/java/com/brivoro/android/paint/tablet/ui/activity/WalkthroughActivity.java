/*
 * Runs a paged walkthrough whose pages are picked from the integer type in the launching intent.
 * onCreate converts that type, chooses a fixed list of image and text pairs for it, and hands the
 * list to a ViewPager2 adapter with a tab indicator bound to the pager. Page changes and the next
 * and skip buttons go to separate listener classes that receive this activity, whose public fields
 * hold the page count, next button and pager.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import app.adapter.WalkthroughPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.WalkthroughItem;
import com.brivoro.android.paint.tablet.util.DeviceUtils;

import com.brivoro.android.paint.tablet.enums.WalkthroughType;

import java.util.ArrayList;

/**
 * 画面ツアー表示画面です。
 */
public class WalkthroughActivity extends BaseActivity {
    /**
     * Number of pages built in onCreate; 0 when the type matches none of the cases.
     */
    public int pageCount;
    public Button nextButton;

    public ViewPager2 viewPager;


    /**
     * 画面表示のためのIntentを作成
     *
     * @param context コンテキスト
     * @param type    タイプ
     * @return Intent
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, WalkthroughActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DeviceUtils.applyScreenOrientation(this);

        // The raw extra is turned into its WalkthroughType, and the switch below runs on its
        // ordinal; the type's value reaches the adapter.
        WalkthroughType type = WalkthroughType.fromValue(getIntent().getIntExtra("type", 0));
        ArrayList<WalkthroughItem> items;
        // Each case fills the list in display order, one page per entry: the cloud storage help
        // gives six pages, the quick tour four, the tool tour five and the external storage help
        // six.
        switch (type.ordinal()) {
            case 1:
                items = new ArrayList<>();
                items.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_1, getString(R.string.message_help_cloud_storage_gallery_1)));
                items.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_2, getString(R.string.message_help_cloud_storage_gallery_2)));
                items.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_3, getString(R.string.message_help_cloud_storage_gallery_3)));
                items.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_4, getString(R.string.message_help_cloud_storage_gallery_4)));
                items.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_5, getString(R.string.message_help_cloud_storage_gallery_5)));
                items.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_6, getString(R.string.message_help_cloud_storage_gallery_6)));
                break;
            case 4:
                items = new ArrayList<>();
                // Smartphones get their own images for these pages, while the texts match those on
                // larger screens.
                if (DeviceUtils.isSmartphone(getApplicationContext())) {
                    items.add(new WalkthroughItem(R.drawable.quick_tour_01_smartphone, getString(R.string.message_quick_tour_text_1)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_02_smartphone, getString(R.string.message_quick_tour_text_2)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_03_smartphone, getString(R.string.message_quick_tour_text_3)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_04_smartphone, getString(R.string.message_quick_tour_text_5)));
                } else {
                    items.add(new WalkthroughItem(R.drawable.quick_tour_01, getString(R.string.message_quick_tour_text_1)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_02, getString(R.string.message_quick_tour_text_2)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_03, getString(R.string.message_quick_tour_text_3)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_04, getString(R.string.message_quick_tour_text_5)));
                }
                break;
            case 5:
                items = new ArrayList<>();
                // Only the fifth tool page differs between smartphones and other devices; the
                // first four images are shared.
                if (DeviceUtils.isSmartphone(getApplicationContext())) {
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_01, getString(R.string.message_quick_tour_tool_text_1)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_02, getString(R.string.message_quick_tour_tool_text_2)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_03, getString(R.string.message_quick_tour_tool_text_3)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_04, getString(R.string.message_quick_tour_tool_text_4)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_05_smartphone, getString(R.string.message_quick_tour_tool_text_5)));
                } else {
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_01, getString(R.string.message_quick_tour_tool_text_1)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_02, getString(R.string.message_quick_tour_tool_text_2)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_03, getString(R.string.message_quick_tour_tool_text_3)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_04, getString(R.string.message_quick_tour_tool_text_4)));
                    items.add(new WalkthroughItem(R.drawable.quick_tour_tool_05, getString(R.string.message_quick_tour_tool_text_5)));
                }
                break;
            case 0:
                items = new ArrayList<>();
                items.add(new WalkthroughItem(R.drawable.help_external_storage_1, getString(R.string.message_help_external_storage_gallery_1)));
                items.add(new WalkthroughItem(R.drawable.help_external_storage_2, getString(R.string.message_help_external_storage_gallery_2)));
                items.add(new WalkthroughItem(R.drawable.help_external_storage_3, getString(R.string.message_help_external_storage_gallery_3)));
                items.add(new WalkthroughItem(R.drawable.help_external_storage_4, getString(R.string.message_help_external_storage_gallery_4)));
                items.add(new WalkthroughItem(R.drawable.help_external_storage_5, getString(R.string.message_help_external_storage_gallery_5)));
                items.add(new WalkthroughItem(R.drawable.help_external_storage_6, getString(R.string.message_help_external_storage_gallery_6)));
                break;
            default:
                // An unmatched type gives an empty list, so the pager shows no pages and pageCount
                // is 0.
                items = new ArrayList<>();
                break;
        }
        setContentView(R.layout.activity_walkthrough);

        pageCount = items.size();
        // nextButton is kept in a field, while the skip button is only looked up to attach its
        // listener.
        nextButton = (Button) findViewById(R.id.button_next);
        viewPager = (ViewPager2) findViewById(R.id.viewPager);
        // The adapter receives this activity, the chosen pages and the converted type.
        WalkthroughPagerAdapter walkthroughPagerAdapter = new WalkthroughPagerAdapter(this, items, type.getValue());
        viewPager.setAdapter(walkthroughPagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.indicator);
        // The configuration lambda leaves each tab without text or icon, so the tab row shows one
        // plain tab per adapter page.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

        }).attach();
        viewPager.registerOnPageChangeCallback(new WalkthroughPageChangeCallback(this));
        findViewById(R.id.button_next).setOnClickListener(new WalkthroughClickListener(this, 0));
        findViewById(R.id.button_skip).setOnClickListener(new WalkthroughClickListener(this, 1));
    }
}
