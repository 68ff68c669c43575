/*
 * Lists three compensation functions (external storage gallery, cloud storage, paint functions)
 * under a toolbar. ButterKnife fills the toolbar and list view through the matching ViewBinding
 * class. A ListItemAdapter holds the fixed items, and taps go to ListItemClickListener.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.adapter.ListItemAdapter;

import com.brivoro.android.paint.tablet.R;

import java.util.Arrays;

/**
 * 補償機能のリストを表示するアクティビティ
 */
public class PaidFunctionsListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.listViewOthers)
    ListView mOthers;

    public ListItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_function_list);
        // Must run after setContentView so that both @BindView fields are non-null before they are
        // used below.
        ButterKnife.bind(this);

        mToolbar.setTitle(getString(R.string.compensation_functions_title));

        // リストビューを表示する
        adapter = new ListItemAdapter(this, R.layout.list_item_paid_function, 3);
        adapter.cache = LayoutInflater.from(this);
        // Items appear in this fixed order: position 0 is external storage, 1 is cloud storage and
        // 2 is paint functions.
        adapter.addAll(Arrays.asList(
                new IntPair(R.drawable.ic_folder_large, R.string.function_title_external_storage_gallery),
                new IntPair(R.drawable.ic_cloud_tab, R.string.function_title_cloud_storage),
                new IntPair(R.drawable.ic_home_continue, R.string.function_title_paint_functions)
        ));
        mOthers.setAdapter(adapter);

        mToolbar.setNavigationOnClickListener(new BaseActivityClickListener(this, 8));

        mOthers.setOnItemClickListener(new ListItemClickListener(this, 4));
    }
}
