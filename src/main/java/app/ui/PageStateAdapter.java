/*
 * Supplies ViewPager2 pages in three modes, selected by kind. The Fragment constructor fixes kind
 * 2, which builds two fresh home pages each time a page is requested. The activity constructor
 * with kind 1 prebuilds a MaterialGroupTabFragment and a MaterialListFragment. With kind 0 the
 * constructor leaves pages unset, so pages must be assigned a list of MaterialGroupFragment from
 * outside before createFragment or setPageOwner runs.
 */
package app.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivoro.android.paint.tablet.ui.fragment.HomeCommunityFragment;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 素材ページ切替ビューアの管理
 */
public final class PageStateAdapter extends FragmentStateAdapter {
    /**
     * Holds a page list for kinds 0 and 1; for kind 2, createFragment overwrites it with the most
     * recent HomeFragment2.
     */
    public Object pages;
    public final int kind;

    /**
     * コンストラクタ
     *
     * @param fragment フラグメント
     */
    public PageStateAdapter(@NonNull Fragment fragment) {
        super(fragment);

        kind = 2;
    }

    /**
     * コンストラクタ
     *
     * @param activity アクティビティフラグメント
     */
    public PageStateAdapter(@NonNull FragmentActivity activity, int kind) {
        super(activity);

        this.kind = kind;
        switch (kind) {
            case 1: {
                ArrayList<Fragment> list = new ArrayList<>();
                this.pages = list;
                list.add(new MaterialGroupTabFragment());
                list.add(new MaterialListFragment());
                break;
            }
        }
    }
    /**
     * @return 一番目のページ
     */
    public MaterialGroupTabFragment getFirstPage() {
        // Valid only when pages is a list whose first element is a MaterialGroupTabFragment, which
        // the kind 1 constructor guarantees.
        return (MaterialGroupTabFragment) ((ArrayList) this.pages).get(0);
    }

    /**
     * MaterialListenerのオーナーのセッター
     *
     * @param owner オーナー
     */
    public void setPageOwner(MaterialGroupTabFragment owner) {
        ArrayList<MaterialGroupFragment> pageList = (ArrayList<MaterialGroupFragment>) this.pages;
        for (MaterialGroupFragment page : pageList) {
            page.hashCode();
            Objects.toString(page.materialType);
            // Gives every page the same owner as its listener.
            page.listener = owner;
        }


    }


    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment;
        switch (this.kind) {
            case 0:
                // For kind 0, the stored page starts loading its materials before ViewPager2
                // receives it.
                MaterialGroupFragment page = ((ArrayList<MaterialGroupFragment>) this.pages).get(position);
                if (page != null) {
                    page.loadMaterials();
                }
                return page;
            case 1:
                return ((ArrayList<Fragment>) this.pages).get(position);
            default:

                // For kind 2, position 1 is the community page; any other position creates a
                // HomeFragment2, which is also stored in pages.
                if (position != 1) {
                    fragment = new HomeFragment2();
                    fragment.setArguments(new Bundle());
                    this.pages = fragment;
                } else {
                    fragment = new HomeCommunityFragment();
                    fragment.setArguments(new Bundle());
                }
                return fragment;
        }

    }

    @Override
    public final int getItemCount() {
        // Kind 0 reports three pages, and every other kind reports two.
        switch (this.kind) {
            case 0:
                return 3;
            case 1:
                return 2;
            default:
                return 2;
        }
    }
}
