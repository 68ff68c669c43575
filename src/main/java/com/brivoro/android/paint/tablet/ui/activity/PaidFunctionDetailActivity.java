/*
 * Shows a swipeable walkthrough for one compensation function. Callers build the intent with
 * createIntent, which stores an int under "type". onCreate converts that value and picks a list of
 * WalkthroughItem pages from it. The pages go to a WalkthroughPagerAdapter on the view pager, and
 * a TabLayout is linked to the pager unless the converted type is 4. The bottom button gets a
 * ActivityFinishClickListener, which closes the screen.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.adapter.WalkthroughPagerAdapter;
import com.brivoro.android.paint.tablet.databinding.ActivityPaidFunctionDetailBinding;

import com.google.android.material.tabs.TabLayoutMediator;
import com.brivoro.android.paint.tablet.R;
import com.brivoro.android.paint.tablet.model.WalkthroughItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 補償機能詳細画面用アクティビティ
 */
public class PaidFunctionDetailActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityPaidFunctionDetailBinding binding;

    /**
     * インテントを生成する
     * @param context コンテキスト
     * @param type 補償機能の種別
     * @return 生成したインテント
     */
    public static Intent createIntent(Context context, int type) {
        // The key must match the one onCreate reads; if the extra is missing there, it is read as
        // 0.
        Intent intent = new Intent(context, PaidFunctionDetailActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_function_detail);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_paid_function_detail);

        Intent intent = getIntent();
        // The extra (0 if absent) is the function's type code, 1 to 4. The page choice, the
        // derived index and the tab check below all use it.
        int type = intent.getIntExtra("type", 0);

        ArrayList<WalkthroughItem> ticketItemList;
        // The type's ordinal (code - 1) picks the pages. Ordinal 0 gives six external storage
        // gallery pages, 1 gives six cloud storage pages, 2 gives four premium pages and 3 gives
        // one page. Any other ordinal gives an empty list, so the pager shows no pages.
        switch (type - 1) {
            case 0:
                ticketItemList = new ArrayList<>();
                ticketItemList.add(new WalkthroughItem(R.drawable.help_external_storage_1, getString(R.string.message_help_external_storage_gallery_1)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_external_storage_2, getString(R.string.message_help_external_storage_gallery_2)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_external_storage_3, getString(R.string.message_help_external_storage_gallery_3)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_external_storage_4, getString(R.string.message_help_external_storage_gallery_4)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_external_storage_5, getString(R.string.message_help_external_storage_gallery_5)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_external_storage_6, getString(R.string.message_help_external_storage_gallery_6)));
                break;
            case 1:
                ticketItemList = new ArrayList<>();
                ticketItemList.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_1, getString(R.string.message_help_cloud_storage_gallery_1)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_2, getString(R.string.message_help_cloud_storage_gallery_2)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_3, getString(R.string.message_help_cloud_storage_gallery_3)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_4, getString(R.string.message_help_cloud_storage_gallery_4)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_5, getString(R.string.message_help_cloud_storage_gallery_5)));
                ticketItemList.add(new WalkthroughItem(R.drawable.help_other_cloud_storage_6, getString(R.string.message_help_cloud_storage_gallery_6)));
                break;
            case 2:
                ticketItemList = new ArrayList<>();
                // This constructor takes only a message, so the first premium page has no image.
                ticketItemList.add(new WalkthroughItem(getString(R.string.message_help_paint_premium_function_1)));
                // Messages 3, 4 and 2 follow message 1 in that order, each paired with its own
                // image.
                ticketItemList.add(new WalkthroughItem(R.drawable.introduction_tone_curve, getString(R.string.message_help_paint_premium_function_3)));
                ticketItemList.add(new WalkthroughItem(R.drawable.introduction_custom_palette_add, getString(R.string.message_help_paint_premium_function_4)));
                ticketItemList.add(new WalkthroughItem(R.drawable.rate_app, getString(R.string.message_help_paint_premium_function_2)));
                break;
            case 3:
                ticketItemList = new ArrayList<>();
                // The single page here is the same text-only message that opens the premium list.
                ticketItemList.add(new WalkthroughItem(getString(R.string.message_help_paint_premium_function_1)));
                break;
            default:
                ticketItemList = new ArrayList<>();
                break;
        }

        // The same type code is passed to the adapter together with the page list; each page
        // fragment reads it back as its "type".
        int fixedPageIndex = type;

        WalkthroughPagerAdapter adapter = new WalkthroughPagerAdapter(this, ticketItemList, fixedPageIndex);
        binding.viewPager.setAdapter(adapter);
        // This check compares the type code itself with 4, not its ordinal.
        if (4 == type) {
            // 補償機能の数が1つしかないときはタブのインジケータを表示しない
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            // attach() creates one tab per adapter page and keeps the selected tab and the pager
            // position in step; the tabs are dots, so the per-tab configuration sets nothing.
            // Nothing is linked until attach() runs.
            binding.tabLayout.setVisibility(View.VISIBLE);
            // tablayoutにviewpagerを設定
            new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                    (tab, position) -> { }).attach();
        }
        binding.button.setOnClickListener(new ActivityFinishClickListener(this, 3));
    }
}
