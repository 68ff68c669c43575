/*
 * Handles a pull-to-refresh on the cloud storage screen by refilling its file list, but only while
 * the list child is showing and the spinner sits on position 1 or 2; in any other state the
 * gesture does nothing here. A fresh SyncManager replaces the fragment's session before loadFiles
 * runs, so the reload uses the storage that the spinner currently selects.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cloud2.SyncManager;

/**
 * Adapter class for {@link androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener}
 */
public final class CloudStorageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final CloudStorageFragment fragment;

    public CloudStorageRefreshListener(CloudStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {

        // リスト表示中で、スピナーの1番目か2番目を選択している時のみ処理する
        if (fragment.mViewAnimator.getDisplayedChild() == 1
                && (fragment.mSpinner.getSelectedItemPosition() == 1
                    || fragment.mSpinner.getSelectedItemPosition() == 2)) {

            // リストを1度全消去する。
            fragment.fileAdapter.setNotifyOnChange(false);
            fragment.fileAdapter.clear();
            fragment.fileAdapter.setNotifyOnChange(true);

            // 再度アイテムを取得する。
            fragment.storageSession = new SyncManager(fragment.mSpinner.getSelectedItemPosition() - 1);
            fragment.loadFiles();
        }
    }
}
