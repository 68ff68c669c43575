/*
 * Shows a comic's item list by hosting one ComicItemListFragment in the content area. onCreate
 * copies four launch extras into the fragment's arguments under the same keys, and it creates the
 * fragment only when none with the tag exists yet.
 */
package com.brivoro.android.paint.tablet.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivoro.android.paint.tablet.ui.fragment.ComicItemListFragment;

/**
 * 漫画中のカットの一覧を表示するためのActivity
 *
 */
public class ComicItemListActivity extends BaseActivity {
    public static final int INITIAL_STATE = 0;

    /** ComicItemListFragmentのTAG */
    private static final String COMIC_ITEM_LIST_FRAGMENT_TAG = "comicItemlist_fragment";

    /** デフォルト値 */
    private static final long DEFAULT_VALUE = 0L;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Fragments saved with the activity are restored inside super.onCreate, so the tag lookup
        // below must come after it to see them; otherwise a recreated activity would add a second
        // list.
        super.onCreate(savedInstanceState);

        // ComicItemListFragmentがまだ無い場合だけ新規作成
        if (getSupportFragmentManager().findFragmentByTag(COMIC_ITEM_LIST_FRAGMENT_TAG) == null) {
            // パラメータ取得
            long comicId = getIntent().getLongExtra("comic_id", DEFAULT_VALUE);
            // Missing extras fall back to 0 for the ids and false for the flags, and are passed on
            // unchanged.
            long ownerId = getIntent().getLongExtra("owner_id", DEFAULT_VALUE);
            boolean isExceeded = getIntent().getBooleanExtra("is_exceeded", false);
            boolean isOwner = getIntent().getBooleanExtra("is_owner", false);
            // Fragment作成
            Fragment fragment = new ComicItemListFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("comic_id", comicId);
            bundle.putLong("owner_id", ownerId);
            bundle.putBoolean("is_exceeded", isExceeded);
            bundle.putBoolean("is_owner", isOwner);
            fragment.setArguments(bundle);
            // 表示
            getSupportFragmentManager()
                    .beginTransaction().replace(android.R.id.content, fragment, COMIC_ITEM_LIST_FRAGMENT_TAG).commit();
        }
    }


}
