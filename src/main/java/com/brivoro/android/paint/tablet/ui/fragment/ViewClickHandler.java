/*
 * Click listener for retry buttons and the up-directory button. Kinds 0 to 3 each switch a list
 * fragment back to its loading child and restart its load: cloud storage through applyStorageType
 * with the current spinner position, comic items, comics and illustrations. Any other kind moves
 * the SD storage fragment one directory up, clearing the list and showing child 4 when no path is
 * set or the path is already the root.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * Adapter class for View.OnClickListener
 */
public final class ViewClickHandler implements View.OnClickListener {

    public final Fragment fragment;
    public final int kind;

    public ViewClickHandler(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                CloudStorageFragment cloudStorageFragment = (CloudStorageFragment)fragment;

                //再試行パネルを非表示にし、ローディングを表示
                cloudStorageFragment.mViewAnimator.setDisplayedChild(0);
                // The spinner position passed in chooses which storage the fragment sets up again.
                CloudStorageFragment.applyStorageType(cloudStorageFragment,
                        cloudStorageFragment.mSpinner.getSelectedItemPosition());

                break;
            case 1:
                ComicItemListFragment comicItemFragment = (ComicItemListFragment)fragment;

                comicItemFragment.mViewAnimator.setDisplayedChild(0);
                comicItemFragment.loadComicItems();

                break;
            case 2:
                // 再試行パネルを非表示にし、ローディングを表示
                ComicListFragment comicListFragment = (ComicListFragment)fragment;

                comicListFragment.mViewAnimator.setDisplayedChild(0);
                comicListFragment.loadComics();

                break;
            case 3:
                //再試行パネルを非表示にし、ローディングを表示
                IllustrationListFragment illustrationListFragment = (IllustrationListFragment)fragment;

                illustrationListFragment.mViewAnimator.setDisplayedChild(0);
                illustrationListFragment.loadIllustrations();

                break;
            default:
                //一つ親のディレクトリに移動
                SdStorageFragment sdStorageFragment = (SdStorageFragment)fragment;
                // A break to this label skips the rest of the block, and because nothing follows
                // the block, the click handling ends there.
                reset:
                {
                    //ディレクトリが設定されていない場合、全て消してリセット
                    if (sdStorageFragment.currentPath == null) {
                        sdStorageFragment.mViewAnimator.setDisplayedChild(4);
                        sdStorageFragment.mAreaDirectory.setVisibility(View.GONE);
                        // The path becomes an empty string rather than null, so the next click
                        // goes past the null check.
                        sdStorageFragment.currentPath = "";
                        sdStorageFragment.clearFileList();
                        break reset;
                    }

                    //すでにルートディレクトリを指している場合、全て消してリセット
                    String rootDirectory = sdStorageFragment.getCurrentRootPath();
                    // The root matches with or without a trailing slash; with root /storage/sd,
                    // both /storage/sd and /storage/sd/ reset the view.
                    if (sdStorageFragment.currentPath.equals(rootDirectory) ||
                            sdStorageFragment.currentPath.equals(rootDirectory + "/")
                            ) {
                        sdStorageFragment.mViewAnimator.setDisplayedChild(4);
                        sdStorageFragment.mAreaDirectory.setVisibility(View.GONE);
                        sdStorageFragment.currentPath = "";
                        sdStorageFragment.clearFileList();
                        break reset;
                    }

                    //parentから親フォルダ名を作成
                    File file = new File(sdStorageFragment.currentPath);
                    // Nothing happens when the path has no parent or the parent is made only of
                    // slashes; for example /storage has parent /, which is empty once slashes are
                    // removed.
                    if (StringUtils.isEmpty(file.getParent()) ||
                            StringUtils.isEmpty(file.getParent().replaceAll("/", ""))
                            ) {
                        break reset;
                    }

                    // File drops a trailing separator, so /storage/sd/pics/ has parent /storage/sd
                    // and the fragment is shown /storage/sd/.
                    sdStorageFragment.showDirectory(file.getParent() + "/");
                }
        }
    }
}
